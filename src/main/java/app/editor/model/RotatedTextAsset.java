/*
 * Draws a text asset through a 2D transform read from the asset's "ui" JSON: anchor "a", position
 * "p", scale "s" and rotation "r" in degrees. The constructor builds the Matrix once. drawContent
 * then concatenates it, so the text and the optional edit outline rotate together.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.quaveren.sxvideoengine.SXTextCanvas;

import app.graphics.matrix.Size;
import app.graphics.matrix.TransformMatrix;

import org.json.JSONException;
import org.json.JSONObject;

public class RotatedTextAsset extends TextAsset {
    public Rect editBounds;
    public Matrix transform;
    private Matrix inverse;

    public RotatedTextAsset(String folder, JSONObject asset, Bitmap bitmap, AssetDelegate delegate, Size size, AssetModel model) throws JSONException {
        super(folder, asset, bitmap, delegate, size, model);
        JSONObject ui = asset.getJSONObject("ui");
        int[] p = toIntArray(ui.getJSONArray("p"));
        int[] a = toIntArray(ui.getJSONArray("a"));
        int r = ui.getInt("r");
        float[] s = toFloatArray(ui.getJSONArray("s"));
        // value is not used, but the key is still required
        ui.getDouble("t");
        TransformMatrix transformMatrix = new TransformMatrix();
        // Degrees are converted to radians first, so r = 90 reaches TransformMatrix as about
        // 1.5708.
        transformMatrix.setTransformation(new PointF(a[0], a[1]), new PointF(p[0], p[1]), new PointF(s[0], s[1]), (float) Math.toRadians(r));
        transform = transformMatrix.toMatrix();
        inverse = new Matrix();
        // If transform is singular, Matrix.invert returns false and inverse keeps the identity it
        // got from new Matrix().
        transform.invert(inverse);
        if (ui.has("editSize")) {
            int[] editSize = toIntArray(ui.getJSONArray("editSize"));
            editBounds = new Rect(0, 0, editSize[0], editSize[1]);
        }

        // This replaces the text canvas that the superclass constructor built.
        textCanvas = new SXTextCanvas(asset.toString(), 2);

    }

    @Override
    public void drawContent(Canvas canvas) {
        // save/restore keeps the transform from carrying into the foreground bitmap drawn after
        // this method. editBounds is null when the JSON had no editSize, so then no outline is
        // drawn.
        canvas.save();
        canvas.concat(transform);
        textCanvas.draw(canvas);
        if (editBounds != null) {
            canvas.drawRect(editBounds, paint);
        }
        canvas.restore();
    }

}
