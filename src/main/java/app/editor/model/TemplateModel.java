/*
 * Immutable holder created once per parsed template and handed to each AssetModel; both fields are
 * final and set only by the constructor.
 */
package app.editor.model;

/**
 * Template-wide values that its assets read: the template format version (null when the template
 * names none) and the frame rate that converts frame counts to seconds.
 */
public class TemplateModel {
    public final Version version;
    public final float frameRate;

    public TemplateModel(Version version, float frameRate) {
        this.version = version;
        this.frameRate = frameRate;
    }
}
