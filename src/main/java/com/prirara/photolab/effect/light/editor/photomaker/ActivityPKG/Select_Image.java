/*
 * Acts as the app's home screen. When a network is available it loads a native ad into a
 * placeholder and a web page, and it wires buttons that open the image picker, share, rating,
 * store and album screens. Two picker buttons start the same chooser under different request
 * codes. onActivityResult sends code 9072 to a crop screen by file path, and turns code 8072 into
 * an EXIF-rotated, width-capped bitmap in the static selectedBitmap before opening the effect
 * screen. The picker and album buttons first go through hasStoragePermissions. The nativeAd field
 * is shared by loadNativeAd and onDestroy, so the held ad is destroyed when it is replaced or at
 * teardown.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.o_2;
import androidx.cardview.widget.CardView;

import app.ui.dialogs.DialogDismissListener;
import app.ui.dialogs.PermissionSettingsListener;
import app.ui.dialogs.RatingState;
import app.ui.dialogs.SelectImageAdListener;
import app.ui.dialogs.SelectImageDismissListener;
import app.ui.dialogs.SelectImageFinishListener;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import it.repix.android.PhotoEffectActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.VideoOptions;

import java.io.IOException;
import java.io.InputStream;

import m4.pn;
import m4.wm;
import m4.xm;
import m4.yp;

import utils.ImageProcessor;

import q3.r0_2;

import com.google.android.gms.ads.nativead.NativeAd;

public class Select_Image extends Activity {
    /**
     * Filled only while still 0, so within one process later instances reuse the first measured
     * display size; screenWidth is also copied into MyApplication.designWidth on every create.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The ad currently shown in the placeholder; loadNativeAd replaces it and onDestroy releases
     * it.
     */
    public NativeAd nativeAd;
    /**
     * Rebuilt on each click of the more-apps and share buttons; only the latest builder is kept.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Holds the most recent exit dialog created in onBackPressed.
     */
    public AlertDialog dialog;
    /**
     * Bound in onCreate to the layout's web view, which loads a page only when a network is
     * available and is hidden otherwise.
     */
    public WebView webView;

    /**
     * Static holder for the picked image; the 8072 branch of onActivityResult sets it before
     * PhotoEffectActivity starts, so it outlives this activity.
     */
    public static Bitmap selectedBitmap;



    /**
     * Builds a loader for the unit ID in the nativeads string resource and registers a listener
     * that swaps each loaded ad into fl_adplaceholder. It then sets muted-start video options and
     * sends one request. onCreate calls it only when a network is available, and failed loads are
     * ignored, so the placeholder keeps whatever it held.
     */
    public final void loadNativeAd() {
        // Instantiate an AdLoader.Builder object, passing in your ad unit ID
        AdLoader.Builder builder = new AdLoader.Builder(Select_Image.this, getResources().getString(R.string.nativeads));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {

                // The ad can arrive after the activity is gone or while it is being recreated. It
                // is then handed to destroy() and dropped instead of being inflated into a dead window.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    loadedAd.destroy();
                    return;
                }
                // Only one ad is held at a time; the previous one goes through destroy() before the
                // field is overwritten.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = loadedAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent, so the placeholder's layout params apply when the view
                // is added below.
                final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                populateNativeAdView(loadedAd, adView);
                // Clearing first keeps a single ad view in the placeholder, even when a later ad
                // arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // native ad options carrying the video options
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // If setting these options throws a RemoteException, it is caught here, so the loader is
        // still built and the request still sent.
        try {
            builder.b.D3(new yp(4, false, -1, false, 1, new pn(videoOptions), false, 0));
        } catch (RemoteException e) {
            r0_2.j("Failed to specify native ad options", e);
        }

        // Empty failure handler: a failed load leaves the placeholder unchanged and nothing
        // retries.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        });
        AdLoader adLoader = builder.build();
        // request with the test device registered
        wm requestBuilder = new wm();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(new xm(requestBuilder));
    }
    /**
     * Registers each asset view of the inflated layout with the NativeAdView, then fills the views
     * from the ad. Optional assets that are null are hidden instead of filled, while headline and
     * media content are set without a check.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Body, call-to-action, price, store, rating and advertiser use INVISIBLE, so their space
        // stays reserved; only the icon uses GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view has been registered and filled, so the NativeAdView knows
        // all its asset views when it is tied to the ad.
        nativeAdView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        // Video lifecycle callbacks are attached only for ads with video; image-only ads skip
        // them.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new SelectImageAdListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (requestCode == 9072) {
                Uri data = intent.getData();
                if (data != null) {
                    // When no path comes back, the branch ends without any message to the user.
                    String pathFromUri = ImageProcessor.getPathFromUri(data, this);

                    if (pathFromUri != null) {
                        Intent activity = new Intent(Select_Image.this, Image_Crop.class);
                        activity.putExtra("imagePath", pathFromUri);
                        startActivityForResult(activity, 1010);
                    }
                }
            }
            // A separate if rather than else-if; the codes differ, so at most one branch runs per
            // result.
            if (requestCode == 8072) {
                InputStream inputStream = null;
                ExifInterface exifInterface = null;
                Uri data = intent.getData();
                if (data != null) {
                    try {
                        // The stream is opened only to read EXIF; an IOException leaves
                        // exifInterface null, which counts as normal orientation below.
                        inputStream = getContentResolver().openInputStream(data);
                        exifInterface = new ExifInterface(inputStream);
                    } catch (IOException e) {
                    } finally {
                        // Closed in finally after the EXIF tags have been read, whether or not
                        // reading succeeded.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {

                            }
                        }
                    }

                    int rotation = 0;
                    // EXIF Orientation to clockwise degrees.
                    // A missing tag, or EXIF that can't be read, is normal; any other value gives 0.
                    int exifInt = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // Example: ORIENTATION_ROTATE_90 (tag value 6) gives rotation 90; flipped or
                    // transposed orientations fall to 0 and are not mirrored.
                    if (exifInt == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation = 180;
                    } else if (exifInt == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation = 90;
                    } else if (exifInt == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation = 270;
                    }
                    // The null check on the path is the only gate here; decoding goes through the
                    // content URI, not the path.
                    String pathFromUri = ImageProcessor.getPathFromUri(data, this);
                    if (pathFromUri != null) {
                        try {
                            // Decodes the full-size image at its stored orientation; a rotation of
                            // 0 still goes through createBitmap below.
                            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                            Matrix matrix = new Matrix();
                            matrix.postRotate((float) rotation);
                            // Filtering is on for the rotation; at 90 or 270 degrees width and
                            // height swap, e.g. 3000x4000 becomes 4000x3000.
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                        } catch (IOException e2) {
                            // An IOException from decoding stops before the effect screen opens,
                            // and selectedBitmap keeps whatever it held before.
                            Toast.makeText(this, "Unable to open this image", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Bitmap bitmap = selectedBitmap;
                        if (bitmap != null) {
                            // Caps the width at MyApplication.designWidth, the screen width from
                            // onCreate, and keeps the aspect ratio. For example, a 4000x3000 image
                            // on a 1080-pixel screen becomes 1080 by 3000*1080/4000 = 810;
                            // narrower images are left unchanged.
                            if (bitmap.getWidth() > MyApplication.designWidth) {
                                // Integer division truncates, so the height can fall up to one
                                // pixel short of the exact ratio.
                                int scaledHeight = (selectedBitmap.getHeight() * MyApplication.designWidth) / selectedBitmap.getWidth();
                                int width = selectedBitmap.getWidth();
                                int sourceHeight = selectedBitmap.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.postScale(((float) MyApplication.designWidth) / ((float) width), ((float) scaledHeight) / ((float) sourceHeight));
                                Bitmap scaledBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, width, sourceHeight, matrix, false);
                                // The unscaled bitmap is released once the scaled copy exists,
                                // since only the scaled one is kept in the static field.
                                selectedBitmap.recycle();
                                selectedBitmap = scaledBitmap;
                            }
                        }
                        // Started with no extras; the image travels only through selectedBitmap.
                        startActivity(new Intent(this, PhotoEffectActivity.class));
                    }
                }
            }
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        View dialogView = LayoutInflater.from(Select_Image.this).inflate(R.layout.customdialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        CardView RateUsBtn = dialogView.findViewById(R.id.rlyes1);
        CardView cancel = dialogView.findViewById(R.id.rlno1);
        cancel.setOnClickListener(new SelectImageDismissListener(this));
        RateUsBtn.setOnClickListener(new SelectImageFinishListener(this));
        alert.setView(dialogView);
        dialog = alert.create();
        // Not cancelable, so back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show() to a transparent color, so the card layout appears without the default
        // dialog background.
        dialog.getWindow().setBackgroundDrawableResource(R.color._transparent);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_image);
        if (screenWidth == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        // Assigned on every create, so designWidth matches the stored screen width used to cap
        // picked images.
        MyApplication.designWidth = screenWidth;
        if (screenHeight == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        }
        int launchTime = MyApplication.launchCounter;
        // Any exception in the ad and web setup is swallowed here, so the buttons below still get
        // their handlers.
        try {
            RelativeLayout relativeLayout = findViewById(R.id.relAds);
            this.webView = findViewById(R.id.webView);
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initStatus) {
                    }
                });
                // Requested right after initialize, without waiting for its completion callback,
                // which is empty.
                loadNativeAd();
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.loadUrl(o_2.a("B8xtiag4KyrqHSt/rfEiE43wHwblga8rfC3DaZwJczt/5oVWtf0NNQ==") + getPackageName() + ".html");
                // Color 0 is fully transparent, so the layout behind shows through unpainted parts
                // of the page.
                webView.setBackgroundColor(0);
                webView.setVisibility(View.VISIBLE);
            } else {
                // Offline, the web view is hidden and the ad container's height is set to 0 in its
                // existing params; this takes effect at the first layout pass, which has not yet
                // run during onCreate.
                webView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                layoutParams.height = 0;
            }
        } catch (Exception e) {
        }


    // Shows a cancelable dialog that offers the developer's store page; each click builds a new
    // dialog and replaces dialogBuilder.
    findViewById(R.id.GetAds).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                dialogBuilder = new AlertDialog.Builder(Select_Image.this, R.style.Theme_MovieMaker_AlertDialog);
                dialogBuilder.setMessage("More App (Developed By Bright Pixel Labs)");
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("Go To Play Store", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int id) {
                        int launchTime = MyApplication.launchCounter;
                        // A market: URI resolves only when a store app handles it; otherwise the
                        // ActivityNotFoundException below shows a toast.
                        Uri uri = Uri.parse("market://search?q=pub:Bright+Pixel+Labs");
                        Intent moreAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(moreAppIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Select_Image.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog alert = dialogBuilder.create();
                alert.show();

                // Button colors are set after show(), since getButton has the dialog's buttons
                // only once the dialog has been created and shown.
                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.colorAccent));

                alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception e) {
            }
        }
    });
    // Same dialog pattern as the more-apps button, but the positive button sends a plain-text
    // share holding the app's store-listing link, built from the package name.
    findViewById(R.id.shareAppImg).

    setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dialogBuilder = new AlertDialog.Builder(Select_Image.this, R.style.Theme_MovieMaker_AlertDialog);
                dialogBuilder.setMessage("Share Application to Friend & Family");
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Get free : " + getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + getPackageName());
                            sendIntent.setType("text/plain");
                            // Any failure to start the share, such as no app accepting text/plain,
                            // is swallowed.
                            startActivity(sendIntent);
                        } catch (Exception e) {
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog alert = dialogBuilder.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.colorAccent));

                alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception e) {
            }
        }
    });
    // Passes the dialog texts, a color from colorUIChanger and a number to RatingState.show; any
    // exception is swallowed.
    findViewById(R.id.rateUspImg).

    setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                RatingState.show(Select_Image.this,
                        "Rate Us",
                        "Tell others what you think about this app",
                        "Submit",
                        "Maybe next time",
                        "Thanks for the feedback",
                        getResources().getColor(R.color.colorUIChanger),
                        4);
            } catch (Exception e) {
            }
        }
    });
    // Sets launchCounter to 1 and opens the picker under code 9072, the crop route in
    // onActivityResult; without permissions, a tap only fires the permission request.
    findViewById(R.id.appStart).

    setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                if (hasStoragePermissions()) {
                    MyApplication.launchCounter = 1;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9072);
                }
            } catch (Exception e) {
            }
        }
    });
    // Same picker as appStart, but with launchCounter 2 and code 8072, the direct rotate-and-scale
    // route to the effect screen; unlike appStart it has no try/catch.
    findViewById(R.id.magictouch).

    setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasStoragePermissions()) {


                MyApplication.launchCounter = 2;
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(
                        Intent.createChooser(photoPickerIntent, "Select Picture"), 8072);
            }
        }
    });

    // Opens Albums1 once storage permissions are held; a first tap without them only requests
    // them.
    findViewById(R.id.saveAlbum).

    setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasStoragePermissions()) {
                Intent intent = new Intent(getApplicationContext(), Albums1.class);
                startActivity(intent);
            }
        }
    });

}

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Dialog policyDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        policyDialog.setContentView(R.layout.write_policy);
        policyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps don't close the dialog; btnMain1 gets DialogDismissListener and btnMain2
        // gets PermissionSettingsListener, each given the dialog.
        policyDialog.setCanceledOnTouchOutside(false);
        Button btnTurnOnWriteExSetting = policyDialog.findViewById(R.id.btnMain1);
        Button btnMain2 = policyDialog.findViewById(R.id.btnMain2);
        btnTurnOnWriteExSetting.setOnClickListener(new DialogDismissListener(this, policyDialog));
        btnMain2.setOnClickListener(new PermissionSettingsListener(this, policyDialog));
        policyDialog.show();
    }

    @SuppressLint("NewApi")
    public boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermissionCheck == PackageManager.PERMISSION_GRANTED
                    && writePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    1);
            return false;
        }
        return true;
    }
    /**
     * Hands the held ad to destroy() before teardown, matching the replacement step in loadNativeAd.
     */
    @Override
    public void onDestroy() {

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
