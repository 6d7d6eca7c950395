/*
 * Displays the image file named by the "path" extra. When the share button is tapped, it turns
 * that file into a content URI through the FileProvider authority made of the package name plus
 * ".fileprovider" and sends it in an ACTION_SEND chooser. With a network it calls m_2.a and
 * loadNativeAd. The load callback keeps the newest ad in nativeAd, and onDestroy calls a() on
 * whichever one is kept.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import app.ui.dialogs.ItemShareAdListener;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.io.File;

import j3.d_2;
import com.google.android.gms.ads.LoadAdError;
import j3.m_2;

import m4.cn;
import m4.wm;
import m4.xm;

import v3.b_2;

/**
 * Shows a saved image (extra "path", from the editor or the albums) and shares it as image/png
 * through a FileProvider content URI that the receiving app is allowed to read.
 */
public class Item_Share extends Activity {
    public String path;
    public b_2 nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        setContentView(R.layout.item_share);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.ivShareImage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btnShareBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btnShareImage).setOnClickListener(view -> {
            // getUriForFile throws IllegalArgumentException when path lies outside the folders
            // configured for this authority.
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
            // Any exception in the ad setup is caught and dropped, so the image and the share and
            // back buttons still work.
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                m_2.a(this, new n3.c_2() {
                    @Override
                    public void onInitializationComplete(n3.b_2 initializationStatus) {
                    }
                });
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
        d_2.a_2 builder = new d_2.a_2(this, getResources().getString(R.string.nativeads));
        builder.b(new b_2.c_2() {
            @Override
            public void a(b_2 loadedAd) {
                // An ad that arrives after the screen has started closing gets a() and is never
                // shown.
                if (isDestroyed() || isFinishing()) {
                    loadedAd.a();
                    return;
                }
                // A previous ad gets a() before being replaced, so only the newest one is kept for
                // onDestroy.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = loadedAd;
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                adView.setNativeAd(loadedAd);
                com.google.android.gms.ads.c_2 videoController = ((cn) loadedAd.f()).a();
                // ItemShareAdListener is attached only when videoController.a() returns true.
                if (videoController.a()) {
                    videoController.b(new ItemShareAdListener(Item_Share.this));
                }
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Cleared first so the placeholder holds only the newest ad view.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.c(new j3.b_2() {
            @Override
            public void c(LoadAdError adError) {
            }
        });
        // Sends the request; the ad view is only added in the callback above.
        builder.a().a(new xm(new wm()));
    }

    @Override
    public void onDestroy() {
        // Null when no ad ever loaded, for example offline, where loadNativeAd is never called.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }
}
