/*
 * Describes one template: its id, name, folder, description, cover and video names, frame size and
 * type, plus a download flag. getCoverUrl and getVideoUrl join the stored names to two different
 * fixed base addresses, and isLandscape compares the stored width and height. FavInfo and
 * VideoInfo build instances of it through their getPreviewBean methods.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TemplatePreviewBean implements Serializable {

    private int id;

    private String name;

    private String folder;

    private String description;

    private String cover;

    private String video;

    /**
     * The frame defaults to 720 by 1280, so a bean whose size is never set reports portrait.
     */
    private int width = 720;

    private int height = 1280;


    @Expose
    private int type;

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return "https://img.media.example/release/v1/" + cover;
    }

    public String getDescription() {
        return description;
    }

    public String getFolder() {
        return folder;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return "https://video.media.example/release/v1/" + video;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The comparison is strict: 1920 by 1080 is landscape, while a square 1080 by 1080 is not.
     */
    public boolean isLandscape() {
        return width > height;
    }

    // 是否已经下载
    @Expose
    public boolean hasDownLoaded = false;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "TemplatePreviewBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", folder='" + folder + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", video='" + video + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", type=" + type +
                ", hasDownLoaded=" + hasDownLoaded +
                '}';
    }
}
