/*
 * Shows the image files from a DCIM subfolder, named by the save_creation string, in a grid, with
 * Glide loading each cell from its file path. Tapping a cell starts Item_Share with that path and
 * then shows interstitialAd if it is set. onCreate sets up a fullscreen window and, when a network
 * is available, requests a native ad and an interstitial. It then builds the grid, and onResume
 * rebuilds it each time the screen returns. The nativeAd field holds the ad currently placed in
 * fl_adplaceholder and is destroyed when replaced and in onDestroy.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import app.ui.dialogs.AlbumsAdListener;
import app.ui.dialogs.AlbumsAdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.VideoOptions;

import java.io.File;
import java.util.ArrayList;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import m4.pn;
import m4.wm;
import m4.xm;
import m4.yp;

import q3.r0_2;

import com.google.android.gms.ads.nativead.NativeAd;

public class Albums1 extends Activity {

    public GridView gridView;
    public Album_Adapter adapter;
    public InterstitialAd interstitialAd;
    /**
     * The native ad currently shown in fl_adplaceholder. A newer ad replaces it only after the old
     * one gets destroy().
     */
    public NativeAd nativeAd;

    /**
     * Backs the grid with a list of absolute file paths, and the item count is simply that list's
     * size.
     */
    public class Album_Adapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<String> paths = new ArrayList<>();

        public class OnClickHandler implements View.OnClickListener {
            public final int position;

            /**
             * Captures the cell's position when getView builds the cell, so a later tap reads
             * paths at that index.
             */
            public OnClickHandler(int i) {
                this.position = i;
            }

            public void onClick(View view) {

                // Item_Share is started before interstitialAd.show is called. interstitialAd stays
                // null until something assigns it, so taps made before that only open the file.
                Intent intent = new Intent().setClass(Albums1.this, Item_Share.class);
                intent.putExtra("path", Album_Adapter.this.paths.get(this.position));
                Albums1.this.startActivity(intent);

                if (interstitialAd != null) {
                    interstitialAd.show(Albums1.this);

                }

            }
        }

        public Album_Adapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.paths.size();
        }

        public Object getItem(int i) {
            return null;
        }

        /**
         * Ids are the positions themselves, so an id can point to a different file after a reload
         * changes the list.
         */
        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Inflates a new album_view on every call instead of reusing view, which is why the
         * ViewHolder lint check is suppressed. Each call also attaches a new click handler for
         * position i.
         */
        @SuppressLint({"ViewHolder"})
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = this.inflater.inflate(R.layout.album_view, viewGroup, false);
            ImageView imageView = inflate.findViewById(R.id.itemSaved);
            imageView.setOnClickListener(new OnClickHandler(i));
            // Glide loads the file path into the cell. The same drawable, eff_no_load2, is passed
            // to both placeholder and error.
            RequestManager requestManager = Glide.with(getApplicationContext());
            String path = this.paths.get(i);
            requestManager.load(path)
                    .placeholder(R.drawable.eff_no_load2).error(R.drawable.eff_no_load2).into(imageView);
            return inflate;
        }
    }

    /**
     * Builds a new adapter each time, so the call from onCreate and each later onResume start from
     * an empty list and do not pile up duplicate paths. Files appear in whatever order
     * File.listFiles returns them.
     */
    public void loadSavedFiles() {
        this.adapter = new Album_Adapter(this);
        this.gridView.setAdapter(this.adapter);
        try {
            String string = getResources().getString(R.string.save_creation);
            // listFiles returns null when the folder is missing or unreadable. The for-each then
            // throws a NullPointerException, the catch logs it, and the grid stays empty.
            for (File file : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + string).listFiles()) {
                Album_Adapter savedAlbumAdapter = this.adapter;
                savedAlbumAdapter.paths.add(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature must run before setContentView or the framework throws, so the
        // window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.save_album);




        // With a network, the SDK is initialized and a native ad is requested. Offline, the relAds
        // container is collapsed to height 0. Any exception here is swallowed so the grid still
        // loads.
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relAds);
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {

                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                loadNativeAd();
            } else {
                relativeLayout.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }



        // A separate block loads the interstitial for the interstialads unit id and hands the
        // result to AlbumsAdLoader. It runs only with a network, and its errors are swallowed too.
        try {
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {

                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(this,getResources().getString(R.string.interstialads), adRequest,
                        new AlbumsAdLoader(this));
            }
        } catch (Exception ignored) {
        }



        // gridView must be found before loadSavedFiles runs, because that method calls setAdapter
        // on it.
        this.gridView = (GridView) findViewById(R.id.gvCreation);
        loadSavedFiles();
    }

    /**
     * Builds an AdLoader for the nativeads unit id and gives it the loaded-ad listener, video
     * options and a failure listener. It then sends one request.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {
                // An ad that arrives after the screen is closing or being recreated gets destroy() and
                // is dropped, so it is never attached to a dead window.
                if (Albums1.this.isDestroyed() || Albums1.this.isFinishing() || Albums1.this.isChangingConfigurations()) {
                    loadedAd.destroy();
                    return;
                }
                // The previous ad gets destroy(), the same call onDestroy makes, before its reference is
                // overwritten.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = loadedAd;
                // The ad view is inflated without a parent and is swapped into fl_adplaceholder
                // only after it is fully populated, replacing whatever the frame held.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_188, null);
                populateNativeAdView(loadedAd, adView);


                VideoController videoController = loadedAd.getMediaContent().getVideoController();

                // A listener is registered only when videoController.hasVideoContent() is true.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new AlbumsAdListener(Albums1.this));
                }

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video starts muted. The options go to builder.b.D3, and a RemoteException there is
        // passed to r0_2.j with a message while the load still goes ahead.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        try {
            builder.b.D3(new yp(4, false, -1, false, 1, new pn(videoOptions), false, 0));
        } catch (RemoteException e) {

            r0_2.j("Failed to specify native ad options", e);
        }
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String.format("domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage());
              }
        });
        AdLoader nativeAdLoader = builder.build();
        // A fixed string is added to requestBuilder.d before xm wraps requestBuilder into the
        // request passed to loadAd.
        wm requestBuilder = new wm();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        nativeAdLoader.loadAd(new xm(requestBuilder));
    }

    /**
     * Registers each asset view with the NativeAdView first, then fills them in. setNativeAd comes
     * last, so the ad is bound to views that already hold its content. Headline and media are set
     * without a check, and every other asset is checked for null.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing text or rating asset is made INVISIBLE, which keeps its space in the layout. A
        // missing icon uses GONE instead, which collapses it.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A null icon means the ad has none.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
           ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        // Exceptions from destroy() are ignored, so super.onDestroy always runs.
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Any other item id goes to the superclass. The one matching id acts as a back press and
     * returns true to mark the event handled.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        return true;
    }



    /**
     * Rebuilds the grid each time the screen returns, so files saved elsewhere in the meantime
     * show up.
     */
    public void onResume() {
        super.onResume();
        loadSavedFiles();
    }
}
