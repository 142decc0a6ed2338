/*
 * Carries an integer code in what and an arbitrary payload in data; subscribers switch on what.
 */
package com.woyaou.base;

/**
 * EventBus上传递的事件
 */
public class Event {
    public int what;
    public Object data;
}
