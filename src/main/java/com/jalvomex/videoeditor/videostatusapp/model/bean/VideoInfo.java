/*
 * Stores a video entry as a LitePal record that is also Serializable: a name, a file path, an
 * orientation flag and a copy of one template's id, name, folder, description, cover, video name
 * and size. getPreviewBean rebuilds a TemplatePreviewBean from that copy in the same way
 * FavInfo.getPreviewBean does.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class VideoInfo extends LitePalSupport implements Serializable {

    /**
     * LitePal maps a field named id to the primary key and assigns it on save, so it is 0 until
     * then.
     */
    private long id;

    private String mName;

    private String mPath;

    /**
     * isLandscape is stored on its own and set only through setLandscape. It is not computed from
     * templateWidth and templateHeight, so it can differ from getPreviewBean().isLandscape().
     */
    private boolean isLandscape;

    private int templateId;

    private String templateName;

    private String templateFolder;

    private String templateDesc;

    private String templateCover;

    private String templateVideo;

    private int templateWidth;

    private int templateHeight;


    public long getId() {
        return id;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Returns a new TemplatePreviewBean on every call, with type and hasDownLoaded left at 0 and
     * false. Its isLandscape comes from templateWidth and templateHeight, so 720 by 1280 gives
     * false whatever this object's own flag says.
     */
    public TemplatePreviewBean getPreviewBean() {
        TemplatePreviewBean previewBean = new TemplatePreviewBean();
        previewBean.setId(templateId);
        previewBean.setName(templateName);
        previewBean.setCover(templateCover);
        previewBean.setDescription(templateDesc);
        previewBean.setFolder(templateFolder);
        previewBean.setVideo(templateVideo);
        previewBean.setWidth(templateWidth);
        previewBean.setHeight(templateHeight);
        return previewBean;
    }

    public String getTemplateCover() {
        return templateCover;
    }

    public String getTemplateDesc() {
        return templateDesc;
    }

    public String getTemplateFolder() {
        return templateFolder;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateVideo() {
        return templateVideo;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setTemplateCover(String templateCover) {
        this.templateCover = templateCover;
    }

    public void setTemplateDesc(String templateDesc) {
        this.templateDesc = templateDesc;
    }

    public void setTemplateFolder(String templateFolder) {
        this.templateFolder = templateFolder;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateVideo(String templateVideo) {
        this.templateVideo = templateVideo;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }
}
