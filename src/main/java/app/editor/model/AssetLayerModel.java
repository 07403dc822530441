/*
 * Base for template layers that take user media. It keeps the owning asset model for subclasses
 * and requires them to load an image or a video clip and to report a duration.
 */
package app.editor.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.graphics.matrix.Size;

public abstract class AssetLayerModel extends AssetElement {

    public AssetModel assetModel;

    public AssetLayerModel(String folder, JSONObject ui, AssetDelegate delegate, Size targetSize, AssetModel assetModel) throws JSONException {
        super(folder, ui, delegate, targetSize);
        this.assetModel = assetModel;
    }

    /**
     * Subclasses load the file at path as the layer's content.
     */
    public abstract void loadImage(String path);

    public abstract void loadVideo(String path, boolean muted, float startTime);

    public abstract int getDuration();
}
