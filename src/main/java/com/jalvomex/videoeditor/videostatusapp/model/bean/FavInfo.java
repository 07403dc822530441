/*
 * Stores a favourite flag for one template as a LitePal record, next to a copy of the template's
 * id, name, folder, description, cover, video name and size. getPreviewBean turns a stored row
 * back into a TemplatePreviewBean. getCoverUrl builds the cover address the same way
 * TemplatePreviewBean.getCoverUrl does, so both return the same string for the same cover value.
 */
package com.jalvomex.videoeditor.videostatusapp.model.bean;

import org.litepal.crud.LitePalSupport;

public class FavInfo extends LitePalSupport {

    /**
     * LitePal treats a field named id as the table's primary key and fills it in when the record
     * is saved, so it reads 0 on an object that was never saved.
     */
    private long id;

    private int templateId;

    private boolean isFav;

    private String templateName;

    private String templateFolder;

    private String templateDesc;

    private String templateCover;

    private String templateVideo;

    private int templateWidth;

    private int templateHeight;

    /**
     * Prefixes templateCover with a fixed base address; a null templateCover gives the base
     * followed by the text null.
     */
    public String getCoverUrl() {
        return "https://img.media.example/release/v1/" + templateCover;
    }

    public long getId() {
        return id;
    }

    /**
     * Builds a fresh TemplatePreviewBean on each call from the stored template fields. isFav is
     * not carried over, and type and hasDownLoaded keep their defaults of 0 and false. The stored
     * width and height replace the bean's 720 by 1280 defaults even when they are 0. A record
     * saved with 1280 by 720 therefore gives isLandscape true, while one saved without sizes gives
     * 0 by 0 and false.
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

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setId(long id) {
        this.id = id;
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

    @Override
    public String toString() {
        return "FavInfo{" +
                "id=" + id +
                ", templateId=" + templateId +
                ", isFav=" + isFav +
                ", templateName='" + templateName + '\'' +
                ", templateFolder='" + templateFolder + '\'' +
                ", templateDesc='" + templateDesc + '\'' +
                ", templateCover='" + templateCover + '\'' +
                ", templateVideo='" + templateVideo + '\'' +
                ", templateWidth=" + templateWidth +
                ", templateHeight=" + templateHeight +
                '}';
    }
}
