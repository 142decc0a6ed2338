/*
 * Holds one ad image: its name, the image URL that BannerViewPager.setData loads, and two redirect
 * URLs. Gson fills the fields from the ad list reply.
 */
package com.woyaou.bean;

import java.io.Serializable;

/**
 * 首页广告图
 */
public class Picture implements Serializable {
    private String picName;
    private String picUrl;
    private String picRedirectUrl;
    private String picRedirectUrl114;

    public String getPicName() {
        return picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicRedirectUrl() {
        return picRedirectUrl;
    }

    public String getPicRedirectUrl114() {
        return picRedirectUrl114;
    }
}
