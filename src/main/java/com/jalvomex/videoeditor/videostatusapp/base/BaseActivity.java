/*
 * Base for screens. onCreate inflates the subclass binding through createBinding, sets it as the
 * content view, gets the shared MediaLoader, registers with XApp and then calls initViews, so
 * binding and mediaLoader are ready there. On resume, a set XApp.isInForeground flag is cleared
 * and a non-cancellable dialog appears; its OK button sets XApp.isLaunching, shows the "enter_app"
 * interstitial and dismisses the dialog. onDestroy dismisses the dialog and unregisters the
 * activity.
 */
package com.jalvomex.videoeditor.videostatusapp.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.ads.listener.AdEventListener;
import app.ads.InterstitialManager;
import app.graphics.matrix.MediaLoader;

import com.ironsource.mediationsdk.IronSource;
import com.jalvomex.videoeditor.videostatusapp.R;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public MediaLoader mediaLoader;
    public Dialog loadingDialog;
    /**
     * Listener with empty callbacks, used when showLoadDone is given null.
     */
    private final AdEventListener adListener = new AdEventListener() {
        @Override
        public void onAdReady(String networkName, String adUnitId) {

        }

        @Override
        public void onAdFailed(String networkName, String error) {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdClosed(String adUnitId) {

        }

        @Override
        public void onAdShowed(String adUnitId) {

        }
    };


    private void onLoadDoneOkClick(final AdEventListener listener, View view) {
        XApp.isLaunching = true;
        if (listener == null) {
            InterstitialManager.getInstance().showAd("enter_app", adListener);
        } else {
            InterstitialManager.getInstance().showAd("enter_app", listener);
        }
        loadingDialog.dismiss();
    }

    public MediaLoader getMediaLoader() {
        return mediaLoader;
    }

    public abstract T createBinding(@NonNull LayoutInflater inflater);

    public abstract void initViews();

    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    /**
     * The dialog is built on the first call and then reused; its OK handler keeps the listener
     * from that first call, so later calls with another listener still report to the first.
     */
    public void showLoadDone(AdEventListener listener) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dlg_load_done);
            loadingDialog.setCancelable(false);
            loadingDialog.findViewById(R.id.bt_dlg_ok).setOnClickListener(v -> onLoadDoneOkClick(listener, v));
            loadingDialog.create();
            loadingDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets the layout draw under a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // A mediaLoader already assigned, such as by a subclass field initializer, is kept.
        if (mediaLoader == null) {
            mediaLoader = MediaLoader.getInstance(XApp.getAppContext());
        }
        XApp.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        XApp.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // The flag is cleared before showing the dialog, so each time it is set produces one
        // dialog.
        if (XApp.isInForeground) {
            XApp.isInForeground = false;
            showLoadDone(null);
        }
    }
}
