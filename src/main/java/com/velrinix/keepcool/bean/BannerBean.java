/*
 * Pairs a url string with a boolean video flag. The flag defaults to false, so an entry counts as
 * non-video until setVideo(true) is called.
 */
package com.velrinix.keepcool.bean;

public class BannerBean {

    private String url;
    private boolean video;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
