/*
 * Holds one menu entry: image URL, path, name and second title. Gson fills the fields by
 * reflection, since the class has no setters.
 */
package com.woyaou.bean;

/**
 * 首页菜单、轮播、租车弹窗的一项
 */
public class MenuBean {
    private String head_url;
    private String path;
    private String name;
    private String title2;

    public String getHead_url() {
        return head_url;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTitle2() {
        return title2;
    }
}
