/*
 * Builds one template asset from its JSON entry. It resolves the file under dir/assets, decodes it
 * as a bitmap, reads its size, and picks the concrete AssetElement subclass from the ui type and
 * the template's major version. When a media asset's file does not decode as an image, its file
 * extension is checked, and video loading starts when the MIME type is a video type.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.constants.MediaTypes;
import app.graphics.matrix.Size;

public class AssetModel {

    public static final int TYPE_MEDIA = 1;
    public static final int TYPE_SHAPE = 2;
    public static final int TYPE_TEXT = 3;
    private final Bitmap bitmap;
    public final String path;
    public final AssetElement element;
    public final int type;
    public final Size size;
    public TemplateModel template;

    public AssetModel(String dir, JSONObject jObj, AssetDelegate assetDelegate, TemplateModel templateModel) throws JSONException {
        this.template = templateModel;
        String name = jObj.getString("name");
        this.path = dir + "/assets/" + name;
        this.bitmap = BitmapFactory.decodeFile(this.path);
        JSONArray sizeObj = jObj.getJSONArray("size");
        // The first two entries of "size" go to Size in order; an array with fewer entries throws
        // JSONException.
        this.size = new Size(sizeObj.getInt(0), sizeObj.getInt(1));

        JSONObject objUI = jObj.getJSONObject("ui");

        this.type = objUI.getInt("type");

        // A template with no version counts as major version 1, which selects the older element
        // classes below.
        int version = templateModel.version == null ? 1 : templateModel.version.getMajor();

        if (type == TYPE_SHAPE) {
            if (version > 1) {
                // Shape and text elements receive the whole asset JSON, while media elements
                // receive only its ui object.
                this.element = new TextAnimationModel(dir, jObj, bitmap, assetDelegate, size, this);
            } else {
                this.element = new TextAsset(dir, jObj, bitmap, assetDelegate, size, this);
            }
        } else if (type == TYPE_MEDIA) {
            if (version > 1) {
                this.element = new GroupMediaLayerModel(dir, objUI, bitmap, assetDelegate, size, this);
            } else {
                this.element = new MediaLayerModel(dir, objUI, bitmap, assetDelegate, size, this);
            }
            if (bitmap == null) {
                // Takes the extension after the last dot, for example "clip.mp4" gives "mp4" and
                // MIME type "video/mp4"; a path with no dot uses an empty extension.
                final int dIdx = path.lastIndexOf(".");
                String ext = "";
                if (dIdx >= 0) {
                    ext = path.substring(dIdx + 1);
                }
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                if (MediaTypes.isVideo(mime)) {
                    ((AssetLayerModel) this.element).loadVideo(this.path, false, 0);
                }
            }
        } else if (type == TYPE_TEXT) {
            this.element = new TextAnimationModel(dir, jObj, bitmap, assetDelegate, size, this);
        } else {
            // Any other ui type leaves element null.
            this.element = null;
        }
    }
}
