/*
 * Carries the description of one asset: its text, a set of resource addresses for audio, cover,
 * color, mask, image, music, video, json, background and preview, plus its duration, size, shot
 * count and id. Every field is public and mirrored by a plain getter and setter, so direct access
 * and accessor calls read and write the same value. It implements Serializable and holds only
 * Strings and ints, so a whole instance can be written into a serialized stream.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AssetsBean implements Serializable{

    public String text;

    public String mp3url;

    public String coverurl;

    public String colorurl;

    public String maskurl;

    public String imageurl;

    @Expose
    public int duration;

    @Expose
    public String musicurl;

    @Expose
    public String videourl;

    // 素材id
    public int assetid;

    /**
     * width, height and shot are ints, so they read 0 when no value was given, and code cannot
     * tell a missing value from a real zero.
     */
    public int width;

    public int height;

    public int shot;

    public String jsonurl;

    public String bgurl;

    public String previewurl;

    /**
     * notPreview is kept as a String, not a boolean, so any test on it must compare text or check
     * for null.
     */
    public String notPreview;

    /**
     * The getter and setter apply no check, and assetid is 0 until a value is stored.
     */
    public int getAssetid() {
        return assetid;
    }

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getColorurl() {
        return colorurl;
    }

    public void setColorurl(String colorurl) {
        this.colorurl = colorurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getJsonurl() {
        return jsonurl;
    }

    public void setJsonurl(String jsonurl) {
        this.jsonurl = jsonurl;
    }

    public String getMaskurl() {
        return maskurl;
    }

    public void setMaskurl(String maskurl) {
        this.maskurl = maskurl;
    }

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public String getMusicurl() {
        return musicurl;
    }

    public void setMusicurl(String musicurl) {
        this.musicurl = musicurl;
    }

    public String getNotPreview() {
        return notPreview;
    }

    public void setNotPreview(String notPreview) {
        this.notPreview = notPreview;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public int getShot() {
        return shot;
    }

    public void setShot(int shot) {
        this.shot = shot;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order; a null String prints inside quotes as
        // 'null', so a missing value and the literal text null look alike.
        return "AssetsBean{" +
                "text='" + text + '\'' +
                ", mp3url='" + mp3url + '\'' +
                ", coverurl='" + coverurl + '\'' +
                ", colorurl='" + colorurl + '\'' +
                ", maskurl='" + maskurl + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", duration=" + duration +
                ", musicurl='" + musicurl + '\'' +
                ", videourl='" + videourl + '\'' +
                ", assetid=" + assetid +
                ", width=" + width +
                ", height=" + height +
                ", shot=" + shot +
                ", jsonurl='" + jsonurl + '\'' +
                ", bgurl='" + bgurl + '\'' +
                ", previewurl='" + previewurl + '\'' +
                ", notPreview='" + notPreview + '\'' +
                '}';
    }
}
