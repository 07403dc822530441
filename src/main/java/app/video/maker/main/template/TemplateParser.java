/*
 * Builds a template's model from its configuration file in one pass in the constructor. It groups
 * the assets by their element's group number and collects the media layers in list order. After
 * construction, setPhotoPaths fills those layers and buildReplaceableJson serialises every asset
 * element. The asset list, the groups and the media layers are filled only by the constructor.
 */
package app.video.maker.main.template;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.editor.model.AssetDelegate;
import app.editor.model.AssetLayerModel;
import app.editor.model.AssetModel;
import app.editor.model.TemplateController;
import app.editor.model.TemplateModel;
import app.editor.model.Version;
import app.graphics.matrix.FileUtils;

/**
 * Reads a template folder: its configuration.json gives the format "version", the "frame_rate"
 * and the "assets", each read by AssetModel from the folder. The media layers take the user's
 * photos, in the order the assets are listed.
 */
public class TemplateParser {
    public final TemplateModel template;
    /**
     * Keyed by asset.element.group; each TemplateController receives its assets in list order.
     */
    public final SparseArray<TemplateController> groups = new SparseArray<>();
    /**
     * The number of AssetLayerModel elements found, which is how many photos setPhotoPaths can
     * place.
     */
    public final int photoCount;
    private final List<AssetModel> assets = new ArrayList<>();
    private final List<AssetLayerModel> mediaLayers = new ArrayList<>();

    public TemplateParser(String templateDir, AssetDelegate delegate) throws Exception {
        // Reads the whole file at once; a missing file or invalid JSON makes the constructor
        // throw.
        byte[] bytes = Files.readAllBytes(new File(templateDir, FileUtils.CONFIG_FILE_NAME).toPath());
        JSONObject config = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        // The null fallback gives null when the key is absent, which leaves TemplateModel.version
        // null.
        String version = config.optString("version", null);
        // frame_rate is required: getDouble throws JSONException when it is missing or not a
        // number.
        template = new TemplateModel(version == null ? null : new Version(version), (float) config.getDouble("frame_rate"));
        JSONArray assetsJson = config.getJSONArray("assets");
        for (int i = 0; i < assetsJson.length(); i++) {
            // Every asset gets the same TemplateModel, so they all see one version and one frame
            // rate.
            AssetModel asset = new AssetModel(templateDir, assetsJson.getJSONObject(i), delegate, template);
            assets.add(asset);
            TemplateController group = groups.get(asset.element.group);
            // A group is created the first time its number is seen; later assets with the same
            // number join it.
            if (group == null) {
                group = new TemplateController();
                groups.put(asset.element.group, group);
            }
            group.addAsset(asset);
            if (asset.element instanceof AssetLayerModel) {
                mediaLayers.add((AssetLayerModel) asset.element);
            }
        }
        photoCount = mediaLayers.size();
    }

    /**
     * Loads the photos into the media layers in order; layers beyond the photos keep what they had.
     */
    public void setPhotoPaths(ArrayList<String> paths) {
        // Stops at the shorter list: 3 paths and 5 layers fill layers 0 to 2, and 5 paths and 3
        // layers ignore the last 2 paths.
        for (int i = 0; i < paths.size() && i < mediaLayers.size(); i++) {
            mediaLayers.get(i).loadImage(paths.get(i));
        }
    }

    /**
     * The replacement of every asset, in the order they are listed, each written under cacheDir.
     */
    public String buildReplaceableJson(String cacheDir) throws JSONException {
        JSONArray replaceable = new JSONArray();
        for (AssetModel asset : assets) {
            // The output follows the order of the assets array, not the grouping.
            replaceable.put(asset.element.buildJson(cacheDir));
        }
        return replaceable.toString();
    }
}
