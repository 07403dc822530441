/*
 * Adds nothing to MediaLayerModel; the constructor forwards all six arguments unchanged, so it
 * throws the same JSONException while reading ui.
 */
package app.editor.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import app.graphics.matrix.Size;

/**
 * Media layer of a grouped template (format version 2 and later); it is placed and filled like a
 * MediaLayerModel.
 */
public class GroupMediaLayerModel extends MediaLayerModel {

    public GroupMediaLayerModel(String root, JSONObject ui, Bitmap bitmap, AssetDelegate delegate, Size targetSize, AssetModel assetModel) throws JSONException {
        super(root, ui, bitmap, delegate, targetSize, assetModel);
    }
}
