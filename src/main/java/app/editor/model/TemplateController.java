package app.editor.model;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;

import app.graphics.matrix.Size;

public class TemplateController {
	private SparseArray<AssetModel> assets = new SparseArray<>();	// The assets of this template.
	private AssetModel selected;	// The selected asset.
	private View templateView;	// The associated template view.
	private View thumbView;	// The associated thumb view.
	private Size size;	// Overrides the real size

	public void addAsset(AssetModel asset) {
		// Keyed by element index, so a second asset with the same index replaces the first.
		assets.put(asset.element.index, asset);
	}

	public void clearSelection() {
		if (selected != null) {
			selected = null;
			invalidateViews();
		}
	}

	public void select(PointF point) {
		// Replaces the selection, or clears it when nothing is hit. Views are not redrawn here.
		selected = findAssetAt(point);
	}

	public void drawAll(Canvas canvas) {
		// Visits the assets in ascending key order, so higher indices paint over lower ones. The
		// selected index is passed down, or -1 when nothing is selected.
		for (int i = 0; i < assets.size(); i++) {
			assets.valueAt(i).element.draw(canvas, selected != null ? selected.element.index : -1);
		}
	}

	public AssetModel findAssetAt(PointF point) {
		// Walks from the top index down, so the topmost asset under the point wins.
		for (int i = assets.size() - 1; i >= 0; i--) {
			AssetModel assetModel = assets.valueAt(i);

			if (assetModel.element.containsPoint(point)) {
				return assetModel;
			}
		}

		return null;
	}

	public SparseArray<AssetModel> getAssets() {
		return assets;
	}

	public int getGroup() {
		return assets.size() > 0 ? assets.valueAt(0).element.group : 0;
	}

	public Size getSize() {
		// An explicit size wins. Otherwise the asset with the lowest key supplies it, or null when
		// there are no assets.
		if (size != null)
			return size;

		return assets.size() > 0 ? assets.valueAt(0).size : null;
	}

	public void invalidateViews() {
		if (templateView != null) {
			templateView.postInvalidate();
		}

		if (thumbView != null) {
			thumbView.postInvalidate();
		}
	}

	public void rotateSelected(float angle, float cx, float cy) {
		if (selected != null) {
			selected.element.onRotate(angle, cx, cy);
		}

		invalidateViews();
	}

	public void scaleSelected(float distX, float distY, float cx, float cy) {
		if (selected != null) {
			selected.element.onScale(distX, distY, cx, cy);
		}

		invalidateViews();
	}

	public void scrollSelected(float deltaX, float deltaY) {
		if (selected != null) {
			selected.element.onScroll(deltaX, deltaY);
		}
		invalidateViews();
	}

	public void setSize(Size size) {
		this.size = size;
	}

	public void setTemplateView(View view) {
		this.templateView = view;
	}

	public void setThumbView(View view) {
		this.thumbView = view;
	}

	public void tapAt(PointF point) {
		AssetModel assetModel = findAssetAt(point);

		if (assetModel != null) {
			assetModel.element.onTap(this);
		}
	}
}
