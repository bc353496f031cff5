/*
 * Describes one attachment with a type, a url, size values and several alternative url fields, and
 * is Serializable with a fixed serialVersionUID of 1L. Getters mostly return fields as stored,
 * except getUrl and getOrigin_url, which turn null into an empty string. isChooseForPreview is
 * selection state kept out of fastjson output, and toString prints a subset of the fields.
 */
package com.lormero.forum.entity.common;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String url;
    private int length;
    private int width;
    private int height;
    private String origin_url;
    private String down_url;
    private int aid;




    /**
     * serialize = false keeps this flag out of fastjson output, so the selection state stays in
     * memory and is not written when the entity is turned into JSON.
     */
    @JSONField( serialize = false )
    private boolean isChooseForPreview;//是否是选中预览的图片

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    private String thumb_url;

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public String getUrl_little() {
        return url_little;
    }

    public void setUrl_little(String url_little) {
        this.url_little = url_little;
    }

    private String url_little;

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    private String play_url;

    public boolean isChooseForPreview() {
        return isChooseForPreview;
    }

    public void setChooseForPreview(boolean chooseForPreview) {
        isChooseForPreview = chooseForPreview;
    }


    /**
     * Covers type, url, width, height, origin_url, play_url, down_url, aid and isChooseForPreview;
     * length, thumb_url, url_little and response do not appear in the string.
     */
    @Override
    public String toString() {
        return "CommonAttachEntity{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", origin_url='" + origin_url + '\'' +
                ", play_url='" + play_url + '\'' +
                ", down_url='" + down_url + '\'' +
                ", aid=" + aid +
                ", isChooseForPreview=" + isChooseForPreview +
                '}';
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null maps to "", so callers can call string methods on the result without a null check;
     * getDown_url, getThumb_url, getUrl_little and getPlay_url return null when unset.
     */
    public String getUrl() {
        return url != null ? url : "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Same null-to-empty rule as getUrl.
     */
    public String getOrigin_url() {
        return origin_url != null ? origin_url : "";
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    private String response;


}
