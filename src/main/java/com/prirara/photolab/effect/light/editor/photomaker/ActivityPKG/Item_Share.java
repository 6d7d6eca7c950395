/*
 * Shows the image file named by the "path" extra full screen, wires a back button and a share
 * button, and, when a network is available, fills the ad area with one native ad. The loaded
 * NativeAd is kept in nativeAd so that a later load or onDestroy can destroy it. loadNativeAd runs
 * from onCreate, and its callback touches the view tree only while the activity is still alive.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import app.ui.dialogs.ItemShareAdListener;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.io.File;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import m4.wm;
import m4.xm;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a saved image (extra "path", from the editor or the albums) and shares it as image/png
 * through a FileProvider content URI that the receiving app is allowed to read.
 */
public class Item_Share extends Activity {
    /**
     * File path from the launching intent. The share click reads it again, so it must stay set for
     * the activity's life.
     */
    public String path;
    /**
     * The native ad on screen, or null before the first load. It is destroyed when a later load
     * replaces it or when the activity ends.
     */
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        // The title must be removed before setContentView. The full-screen flag is also set here,
        // ahead of super.onCreate and the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.item_share);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.ivShareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShareBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btnShareImage).setOnClickListener(view -> {
            // The authority is the package name plus ".fileprovider", so it has to match the
            // provider declared for this app, or getUriForFile throws an IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the chosen app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        });
        // Offline, the ad area collapses to zero height, as in Albums1.
        try {
            // Only the ad setup sits in this try, so an exception here is dropped and the image
            // and buttons wired above still work.
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // The load starts right after initialize is called, not from its empty completion
                // callback.
                loadNativeAd();
            } else {
                ((RelativeLayout) findViewById(R.id.relAds)).getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * One native ad into fl_adplaceholder; a failed load leaves the placeholder empty.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {
                // The load can finish after the user has left; the ad is then destroyed at once
                // and never shown.
                if (isDestroyed() || isFinishing()) {
                    loadedAd.destroy();
                    return;
                }
                // A second load replaces the first ad, which is destroyed first so that only one
                // is held.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = loadedAd;
                // Inflated without a parent; it is added to the placeholder below.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                adView.setNativeAd(loadedAd);
                VideoController videoController = loadedAd.getMediaContent().getVideoController();
                // Video lifecycle callbacks are attached only when the ad carries video.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new ItemShareAdListener(Item_Share.this));
                }
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Clearing first keeps at most one ad view in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
        builder.build().loadAd(new xm(new wm()));
    }

    @Override
    public void onDestroy() {
        // Releases the ad still held, if any, before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
