/*
 * Base class for one drawable layer of an editable template. The constructor reads the layer's
 * group, its index and optional front and back overlay images from the ui JSON, and subclasses
 * supply drawing, hit testing, tap handling and JSON export. The scroll, rotate and scale hooks do
 * nothing unless a subclass overrides them; TemplateController calls them only on the selected
 * element. saveBitmap writes a bitmap out as a PNG.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.graphics.matrix.Size;

public abstract class AssetElement {

    public final int group;
    public final int index;
    public final Size size;
    public final AssetDelegate delegate;
    public final Bitmap backBitmap;
    public final Bitmap frontBitmap;
    public JSONObject ui;

    public AssetElement(String srcPath, JSONObject ui, AssetDelegate delegate, Size size) throws JSONException {
        // group and index are required: getInt throws JSONException when either is missing or not
        // numeric, so construction fails.
        this.group = ui.getInt("group");
        this.index = ui.getInt("index");
        this.delegate = delegate;
        this.size = size;
        this.ui = ui;

        // optString returns an empty string for a missing key, so an absent "f" or "b" leaves that
        // bitmap null. A present name is loaded from srcPath/ui/, and decodeFile also gives null
        // when the file cannot be decoded.
        String front = ui.optString("f");
        if (!TextUtils.isEmpty(front)) {
            this.frontBitmap = BitmapFactory.decodeFile(srcPath + "/ui/" + front);
        } else {
            this.frontBitmap = null;
        }

        String back = ui.optString("b");
        if (!TextUtils.isEmpty(back)) {
            this.backBitmap = BitmapFactory.decodeFile(srcPath + "/ui/" + back);
        } else {
            this.backBitmap = null;
        }
    }

    public float[] toFloatArray(JSONArray arr) throws JSONException {
        float[] ret = new float[arr.length()];

        for (int i = 0; i < arr.length(); i++) {
            ret[i] = (float) arr.getDouble(i);
        }

        return ret;
    }

    public int[] toIntArray(JSONArray arr) throws JSONException {
        int[] ret = new int[arr.length()];

        for (int i = 0; i < arr.length(); i++) {
            ret[i] = arr.getInt(i);
        }

        return ret;
    }

    public abstract void onTap(TemplateController group);
    public abstract boolean containsPoint(PointF point);
    public abstract void draw(Canvas canvas, int selected);
    public abstract JSONObject buildJson(String folder) throws JSONException;
    public abstract String resolveKey(String folder);

    public void onScroll(float x, float y) {}

    public void onRotate(float angle, float cx, float cy) {}
    public void onScale(float distX, float distY, float cx, float cy){}

    public Bitmap saveBitmap(Bitmap bitmapToSave, String path) {
        // Only an all-lowercase or all-uppercase .png suffix is accepted; "a.Png" or "a.jpg"
        // throws IllegalArgumentException before any file is touched.
        if (path.endsWith(".png") || path.endsWith(".PNG")) {
            File file = new File(path);
            if (file.exists())
                file.delete();

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            throw new IllegalArgumentException();
        }

        // Returns the input bitmap whether or not the write succeeded; I/O errors are only
        // printed.
        return bitmapToSave;
    }
}
