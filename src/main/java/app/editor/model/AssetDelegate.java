/*
 * Callback object that every AssetElement stores, used for template events and the asset name.
 */
package app.editor.model;

public interface AssetDelegate {
	void onTemplateReady(AssetLayerModel model);

	void onSizeChanged(TextAsset target);

	String getAssetName();
}
