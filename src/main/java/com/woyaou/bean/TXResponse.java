/*
 * Wraps a server reply; Gson fills content using the full generic type given when parsing.
 */
package com.woyaou.bean;

public class TXResponse<T> {
    private T content;

    public T getContent() {
        return content;
    }
}
