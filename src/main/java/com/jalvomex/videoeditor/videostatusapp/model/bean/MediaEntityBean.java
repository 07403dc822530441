/*
 * Describes one media item: its address, local path, name, resolution, size, date, duration and an
 * optional Android Bitmap, plus mutable selection, download and cut state. Fields are public with
 * no accessors, so callers change them directly.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import android.graphics.Bitmap;

public class MediaEntityBean {

    public String url;

    public String path;

    public String name;

    public String resolution;

    public long size = 0;

    public long date = 0;

    public long duration = 0;

    public Bitmap bitmap;

    // 是否选中
    public boolean selected = false;

    /**
     * -1 is the starting value and lies outside any non-negative position until one is assigned.
     */
    public int selectedPosition = -1;

    public boolean added = false;

    /**
     * type starts as an empty string rather than null, so calling methods on it does not throw
     * before it is set.
     */
    public String type = "";

    public long id;

    public String author;

    // 是否从本地读取
    public boolean hasLocal = false;

    // 是否下载中
    public boolean hasDownLoading = false;

    public boolean hasCutDuration = false;

    /**
     * The cut bounds start at 0 and are plain floats; hasCutDuration is a separate flag and is not
     * derived from them.
     */
    public float cutStartTime = 0;
    public float cutEndTime = 0;

    @Override
    public String toString() {
        return "MediaEntityBean{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", resolution='" + resolution + '\'' +
                ", size=" + size +
                ", date=" + date +
                ", duration=" + duration +
                ", bitmap=" + bitmap +
                ", selected=" + selected +
                ", selectedPosition=" + selectedPosition +
                ", added=" + added +
                ", type='" + type + '\'' +
                ", id=" + id +
                ", author='" + author + '\'' +
                ", hasLocal=" + hasLocal +
                ", hasDownLoading=" + hasDownLoading +
                ", hasCutDuration=" + hasCutDuration +
                ", cutStartTime=" + cutStartTime +
                ", cutEndTime=" + cutEndTime +
                '}';
    }
}
