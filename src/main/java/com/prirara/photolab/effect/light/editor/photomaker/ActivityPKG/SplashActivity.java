/*
 * Shows a looping splash animation and a spinner while an interstitial ad loads, then after a
 * delay swaps the spinner for a start image. Tapping that image checks storage permissions; once
 * both are held it opens Select_Image, finishes this screen, and shows the interstitial if one has
 * been stored in interstitialAd. onResume and onPause pair up to register and remove a local
 * broadcast receiver and to post and cancel the delayed runnable.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.dialogs.SplashAdLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.github.ybq.android.spinkit.SpinKitView;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import com.github.ybq.android.spinkit.sprite.Sprite;

import f3.o_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

@SuppressLint({"SetJavaScriptEnabled"})
public class SplashActivity extends Activity {
    public ImageView appStartImage;
    public InterstitialAd interstitialAd;
    public SpinKitView spinKitView;
    public LottieAnimationView splashAnimationView;

    public Handler handler = new Handler();
    // Delay before the start image replaces the spinner, counted from each onResume.
    public int delayMillis = 4000; // 4 seconds
    // Recreated on each resume; onPause removes its pending posts from handler.
    public Runnable hideRunnable;

    // Empty receiver, registered in onResume and removed in onPause; broadcasts it receives change
    // nothing.
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    // Returns true when both storage permissions are held, or below API 23. Otherwise it requests
    // only the missing ones with code 123 and returns false; nothing retries afterwards, so the
    // start image must be tapped again.
    public static boolean checkAndRequestStoragePermissions(SplashActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // Use Build.VERSION_CODES.M (API 23+)
            int readPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Example: read granted and write denied gives a one-item request for
            // WRITE_EXTERNAL_STORAGE.
            List<String> listPermissionsNeeded = new ArrayList<>();

            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                androidx.core.app.ActivityCompat.requestPermissions(
                        activity,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        123
                );
                return false; // missing permissions were requested
            }
        }
        return true; // all required permissions are granted
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // FEATURE_NO_TITLE and FLAG_FULLSCREEN give a title-less, full-screen window, as in Select_Image.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Ad setup failures are swallowed so the splash UI below still appears.
        try {
            if (MyApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initStatus) {
                    }
                });

                AdRequest adRequest = new AdRequest.Builder().build();
                // The load result goes to SplashAdLoader, which is given this activity.
                InterstitialAd.load(SplashActivity.this, getResources().getString(R.string.interstialads), adRequest, new SplashAdLoader(this));
            }
        } catch (Exception e) {
        }

        splashAnimationView = findViewById(R.id.splash_animation_view);
        splashAnimationView.setAnimation(R.raw.splash_screen);
        splashAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashAnimationView.setVisibility(View.VISIBLE);
        splashAnimationView.playAnimation();
        // Repeat count is set after playAnimation; the animation loops until the start image is
        // tapped.
        splashAnimationView.setRepeatCount(LottieDrawable.INFINITE);


        appStartImage = findViewById(R.id.img_app_start);
        spinKitView = findViewById(R.id.spinKitView1);
        Sprite progressBar = new o_2();
        progressBar.setColor(Color.WHITE);
        spinKitView.setIndeterminateDrawable(progressBar);
        spinKitView.setVisibility(View.VISIBLE);


        appStartImage.setVisibility(View.GONE);
        // On success, Select_Image starts, this activity finishes, the animation pauses, and the
        // interstitial, if loaded, is shown; without permissions the tap only fires the request.
        appStartImage.setOnClickListener(view -> {
            try {
                if (checkAndRequestStoragePermissions(SplashActivity.this)) {
                    Intent intent = new Intent(SplashActivity.this, Select_Image.class);
                    startActivity(intent);
                    finish();
                    splashAnimationView.pauseAnimation();
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                }

            } catch (Exception e) {
            }
        });


    }

    @Override
    public void onPause() {
        // unregister the update receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        // removeCallbacks drops any pending run of hideRunnable, so the start image is not
        // revealed while paused; failures are only logged.
        try {
            handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // register the update receiver for "ACTION_UPDATE_DATA"
        // Every resume adds a registration, so it relies on onPause removing it.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        try {
            // Each run posts itself again after delayMillis before updating the views, so once
            // started it repeats every 4 seconds until onPause removes it; repeat runs leave the
            // views as they are.
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(hideRunnable, delayMillis);
                    spinKitView.setVisibility(View.GONE);
                    appStartImage.setVisibility(View.VISIBLE);
                }
            };
            // The first run comes delayMillis after resume, so on first launch the start image
            // appears 4 seconds after the screen resumes.
            handler.postDelayed(hideRunnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
