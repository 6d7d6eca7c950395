/*
 * Runs the photo editor screen. Stickers and text images are stacked as StickerView children of
 * mainFrame, and the edit controls find their target by scanning those children for the one whose
 * getBorderVisbilty() is true. New stickers come from onItemSelected, from the text screen's
 * result in onActivityResult, or from onDuplicate; the first two go through addSticker, which
 * centres the view and opens the seek-bar panel through showStickerControls. Panels are switched
 * only by toggling the visibility of layouts bound in onCreate, so each handler has to leave
 * seekbarLayout, itemEditorLayout, eraseButton, eraseLayout, submitButton and editorControlLayout
 * in a consistent state. Erase mode zooms subEditorLayout around one sticker via zoomSticker and
 * transformGroup, and deselectAllStickers undoes that zoom. Saving snapshots subEditorLayout on
 * the UI thread, writes a PNG in the background and then opens the share screen.
 */
package com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.editor.ui2.EditorAdLoadListener;
import app.editor.ui2.EditorDismissListener;
import app.editor.ui2.EditorTouchListener;
import app.editor.ui2.ItemSelectionListener;
import editor.LayersFragment;
import app.editor.ui2.NoOpTouchListener;
import app.editor.ui2.ProcessImageTask;
import app.sticker.MeshImageView;
import app.sticker.StickerInfo;
import app.sticker.StickerView;
import app.sticker.StickerView.StickerActionListener;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Item_Share;
import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.MyApplication;
import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;
import com.prirara.photolab.effect.light.editor.photomaker.ColorPicker.LineColorPicker;
import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.sliding.tab.strip.PagerSlidingTabStrip;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import colorpicker.OnColorChangedListener;

import base.EditorContext;
import base.SupportBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import pager.StickerPagerAdapter;

import utils.ColorPalette;
import utils.RepeatListener;

import colorpicker.ColorPickerDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The class-wide ClickableViewAccessibility suppression covers the OnTouchListeners set in
 * onCreate that return true without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ActivityMainEditor extends EditorContext implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerActionListener, ItemSelectionListener {

    /**
     * Display width in pixels, read once in onCreate from the default display metrics.
     */
    public float screenWidth;
    /**
     * Screen height minus the dimen_s6 and dimen_s9 sizes. For example, a 1920 px tall screen with
     * those dimensions at 150 and 60 gives 1920 - (150 + 60) = 1710.
     */
    public float bottomHeight;

    /**
     * Layers panel fragment. onCreate gives it mainFrame, itemFrame and itemButton before
     * committing it into itemFrame, and the itemBtn1 case fills its list fields directly from this
     * activity.
     */
    public LayersFragment itemFragment;
    /**
     * itemFrame is the sliding container of the layers panel. mainFrame is the parent of every
     * StickerView, and every selection loop in this class walks its children by index.
     */
    public FrameLayout itemFrame, mainFrame;
    public RelativeLayout allItems1Layout, allItems2Layout, allItems3Layout, saveLayout, textLayout, itemsLayout, mainEditorLayout, seekbarLayout, subEditorLayout, eraseItemLayout, colorItemLayout, opacityItemLayout, editorItemLayout;
    public LinearLayout itemEditorLayout, editorControlLayout, colorLayout;
    public LinearLayout opacityLayout, positionLayout;
    public LineColorPicker colorPicker;
    public SeekBar opacitySeekBar, colorSeekBar, eraseSeekBar;
    public RelativeLayout eraseLayout;

    /**
     * Background settings of the text image. They are sent to TextPics under the bgAlpha, bgColor
     * and bgDrawable keys and overwritten from its result under request code 908.
     */
    public ImageView mainImage;
    public int bgAlpha = 0;
    public int bgColor = 0xff000000;
    public String bgDrawable = "0";

    /**
     * Source image that erase mode crops from. It must be non-null before the erase button
     * switches a sticker into its erase view, because that branch reads its width and height.
     */
    public Bitmap baseBitmap = null;

    /**
     * Text style values sent to TextPics and replaced from its result. The result side uses
     * different fallbacks: a missing fontName becomes an empty string, a missing tColor a fixed
     * blue, and a missing bgAlpha 255 rather than the starting 0.
     */
    public String fontName = "fashion_2.otf";
    public int textAlpha = 100;
    public int shadowColor = 0xff000000;
    public int shadowProg = 0;
    /**
     * Last colour applied through the palette, the picker dialog or the pixel result. It seeds
     * ColorPickerDialog and is refreshed from the touched sticker in showStickerControls.
     */
    public int currentColor = Color.parseColor("#ffffff");
    public int textColor = Color.WHITE;
    public float rotation = 0.0F;
    /**
     * Copied into the next sticker's colorType by addSticker. onItemSelected and the 908 result
     * set it just before each call.
     */
    public String stickerTag;
    /**
     * Typeface loaded from the fashion_2.otf asset; onCreate applies it to the second tab strip
     * only.
     */
    public Typeface fontTypeface;
    public ImageView submitButton;
    public Button itemButton, eraseButton, undoEraseButton, redoEraseButton;
    /**
     * Shown after a successful save only if it is non-null at that moment.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    public PagerSlidingTabStrip tabStrip1, tabStrip2;
    public StickerPagerAdapter pagerAdapter1, pagerAdapter2;
    public ViewPager viewPager1, viewPager2;

    /**
     * Parallel arrays for the four bottom tabs, in the order position, colour, opacity and erase.
     * Index 3 is the erase tab, which several handlers tint directly. selectTab matches on the
     * itemIcons ids.
     */
    public ImageView[] itemIcons = new ImageView[4];
    public TextView[] itemLabels = new TextView[4];

    /**
     * Delay and interval passed to each position-arrow RepeatListener.
     */
    public int initialDelay = 200;
    public int repeatInterval = 25;

    /**
     * Snapshot taken in the invisibleLayout click case and added as a sticker when a 908 result
     * arrives, if it is non-null. Being static, it is shared by every instance of this activity,
     * and it is not cleared after use.
     */
    public static Bitmap capturedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.editor_photo);

        // The ads SDK is initialised and an interstitial load started only when a network is
        // available. Any exception here is caught, so the editor still opens.
        try {
            if (MyApplication.isNetworkAvailable(this.getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, this.getResources().getString(R.string.interstialads), adRequest, new EditorAdLoadListener(this));
            }
        } catch (Exception e) {

        }

        // hiddenByApp is checked first, so the toolbar is hidden and flagged only if nothing has
        // set that flag yet.
        SupportBar xtoolbar = getSupportBar();
        if (!xtoolbar.hiddenByApp) {
            xtoolbar.hiddenByApp = true;
            xtoolbar.updateVisibility(false);
        }


        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.screenWidth = metrics.widthPixels;

        float screenHeight = metrics.heightPixels;
        
        float statusBarHeight = this.getResources().getDimension(R.dimen.dimen_s9);
        
        float toolbarHeight = this.getResources().getDimension(R.dimen.dimen_s6);
        // Worked value: height 1920, dimen_s6 150, dimen_s9 60 gives bottomHeight 1710.
        this.bottomHeight = screenHeight - (toolbarHeight + statusBarHeight);
        this.fontTypeface = Typeface.createFromAsset(this.getAssets(), "fashion_2.otf");
        this.itemFrame = this.findViewById(R.id.itemFrame);
        this.mainEditorLayout = this.findViewById(R.id.rel_main_editor);
        this.seekbarLayout = this.findViewById(R.id.relSeekbar);
        this.subEditorLayout = this.findViewById(R.id.rel_sub_editor);
        this.mainImage = this.findViewById(R.id.img_main_editor);
        this.mainFrame = this.findViewById(R.id.frm_main_editor);
        this.itemsLayout = this.findViewById(R.id.relItems);
        this.saveLayout = this.findViewById(R.id.relSave);
        this.textLayout = this.findViewById(R.id.relText);
        this.allItems1Layout = this.findViewById(R.id.relAllItem1);
        this.editorControlLayout = this.findViewById(R.id.linEditorControl);
        this.itemEditorLayout = this.findViewById(R.id.linItemEditor);
        this.opacityLayout = this.findViewById(R.id.opacityLin);
        this.positionLayout = this.findViewById(R.id.positionLin);
        this.colorLayout = this.findViewById(R.id.coloLin);
        this.eraseLayout = this.findViewById(R.id.eraseRel);
        this.opacitySeekBar = this.findViewById(R.id.opacitySeekbar);
        this.colorSeekBar = this.findViewById(R.id.seekBarColor);
        this.eraseSeekBar = this.findViewById(R.id.eraseSeekbar);
        // The erase brush bar runs from 0 to 40 and starts at 10. onProgressChanged raises any
        // value under 5 to 5.
        this.eraseSeekBar.setMax(40);
        this.eraseSeekBar.setProgress(10);
        this.eraseSeekBar.setOnSeekBarChangeListener(this);
        this.eraseItemLayout = this.findViewById(R.id.relItemErase);
        this.colorItemLayout = this.findViewById(R.id.relItemColor);
        this.opacityItemLayout = this.findViewById(R.id.relItemOpacity);
        this.editorItemLayout = this.findViewById(R.id.relItemEditor);
        this.eraseItemLayout.setOnClickListener(this);
        this.colorItemLayout.setOnClickListener(this);
        this.opacityItemLayout.setOnClickListener(this);
        this.editorItemLayout.setOnClickListener(this);
        // The colour bar starts at hue 1, the same value addSticker and the reset paths use. It is
        // set before this activity becomes its listener, so no sticker is touched.
        this.colorSeekBar.setProgress(1);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.colorSeekBar.setOnSeekBarChangeListener(this);
        this.submitButton = this.findViewById(R.id.btnAllSubmit);
        submitButton.setVisibility(View.GONE);
        this.itemButton = this.findViewById(R.id.itemBtn1);
        this.eraseButton = this.findViewById(R.id.btn1s);
        this.undoEraseButton = this.findViewById(R.id.undoEraseBtn);
        this.redoEraseButton = this.findViewById(R.id.redoEraseBtn);
        this.eraseButton.setText(this.getResources().getString(R.string.erase2));
        this.submitButton.setOnClickListener(this);
        this.itemButton.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);
        this.undoEraseButton.setOnClickListener(this);
        this.redoEraseButton.setOnClickListener(this);
        this.itemsLayout.setOnClickListener(this);
        this.saveLayout.setOnClickListener(this);
        this.textLayout.setOnClickListener(this);
        this.mainEditorLayout.setOnClickListener(this);

        // The arrays must be filled before selectTab runs, because it dereferences all four icons
        // and labels.
        itemIcons[0] = findViewById(R.id.btnControl);
        itemIcons[1] = findViewById(R.id.imgItemColor);
        itemIcons[2] = findViewById(R.id.imgItemOpacity);
        itemIcons[3] = findViewById(R.id.imgItemErase);

        itemLabels[0] = findViewById(R.id.txtItemEditor);
        itemLabels[1] = findViewById(R.id.txtItemColor);
        itemLabels[2] = findViewById(R.id.txtItemOpacity);
        itemLabels[3] = findViewById(R.id.txtItemErase);

        // Highlights the position tab, the one whose icon has id btnControl, and blackens the
        // other three.
        selectTab(R.id.btnControl);
        this.allItems2Layout = this.findViewById(R.id.relAllItem2);
        this.allItems3Layout = this.findViewById(R.id.relAllItem3);
        // The fragment receives its view references before the transaction is committed, so they
        // are in place when the fragment attaches.
        this.itemFragment = new LayersFragment();
        LayersFragment itemFragment = this.itemFragment;
        FrameLayout frameLayout = this.mainFrame;
        FrameLayout itemFrame = this.itemFrame;
        Button itemBtn = this.itemButton;
        itemFragment.mainFrame = frameLayout;
        itemFragment.itemFrame = itemFrame;
        itemFragment.itemButton = itemBtn;
        this.getFragmentManager().beginTransaction().add(R.id.itemFrame, this.itemFragment, "fragment").commit();
        // subEditorLayout gets EditorTouchListener, and the seek-bar strip gets NoOpTouchListener;
        // both are built with this activity.
        this.subEditorLayout.setOnTouchListener(new EditorTouchListener(this));
        this.seekbarLayout.setOnTouchListener(new NoOpTouchListener(this));
        this.tabStrip1 = this.findViewById(R.id.pagerSlidingTrip);
        this.tabStrip2 = this.findViewById(R.id.pagerSlidingTrip2);
        this.viewPager1 = this.findViewById(R.id.viewPagers1);
        this.viewPager2 = this.findViewById(R.id.viewPagers2);
        // Both pagers use StickerPagerAdapter and differ by the last constructor argument (1 and
        // 0). onActivityResult picks between them by whether allItems2Layout is visible.
        this.pagerAdapter1 = new StickerPagerAdapter(this, this.getFragmentManager(), 1);
        this.viewPager1.setAdapter(pagerAdapter1);
        this.tabStrip1.setViewPager(viewPager1);
        this.viewPager1.setCurrentItem(0);
        this.pagerAdapter2 = new StickerPagerAdapter(this, this.getFragmentManager(), 0);
        this.viewPager2.setAdapter(pagerAdapter2);
        this.tabStrip2.setViewPager(viewPager2);
        // Tab strip 2 gets the custom typeface after setViewPager, and updateTabStyles applies the
        // new face and style to its tabs.
        this.tabStrip2.tabTypeface = this.fontTypeface;
        this.tabStrip2.tabTypefaceStyle = Typeface.NORMAL;
        this.tabStrip2.updateTabStyles();
        this.viewPager2.setCurrentItem(0);
        Typeface.createFromAsset(this.getAssets(), "fashion_2.otf");
        // A non-cancelable wait dialog is shown and handed to ProcessImageTask, which runs on a
        // new thread. EditorDismissListener receives the dialog's dismissal.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.plswait2));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new ProcessImageTask(this, progressDialog)).start();
        progressDialog.setOnDismissListener(new EditorDismissListener(this));
        // Each hex string in ColorPalette.colors is parsed. A malformed entry would make
        // Color.parseColor throw IllegalArgumentException and abort onCreate.
        int[] colorValues = new int[ColorPalette.colors.length];
        for (int i = 0; i < colorValues.length; ++i) {
            colorValues[i] = Color.parseColor(ColorPalette.colors[i]);
        }

        this.colorPicker = findViewById(R.id.colorPalletsView);
        this.colorPicker.setColors(colorValues);
        this.colorPicker.setSelectedColor(this.currentColor);
        // No stickers exist yet at this point, so applyColorToSticker finds nothing selected and
        // changes nothing.
        this.applyColorToSticker(this.colorPicker.getColor());
        this.colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                applyColorToSticker(c);
            }
        });

        // Consumes every touch on the open item picker so the touch does not reach the editor
        // views behind it.
        allItems1Layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        ImageButton leftButton = findViewById(R.id.positionLeftIB);
        ImageButton rightButton = findViewById(R.id.positionRightIB);
        ImageButton upButton = findViewById(R.id.positionUPIB);
        ImageButton downButton = findViewById(R.id.positionDownIB);

        // Each arrow moves the selected sticker one pixel per repeat. Left and up decrease the
        // coordinate and right and down increase it, because view Y grows downward.
        leftButton.setOnTouchListener(new RepeatListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("decX");
            }
        }));
        rightButton.setOnTouchListener(new RepeatListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("incrX");
            }
        }));
        upButton.setOnTouchListener(new RepeatListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("decY");
            }
        }));
        downButton.setOnTouchListener(new RepeatListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("incrY");
            }
        }));
    }

    /**
     * Creates a StickerView centred in subEditorLayout and adds it on top of mainFrame. The square
     * size is dimen_s15 capped at the layout height. For example, a 1000 x 800 layout with size
     * 300 gives left 350 and top 250; a size of 900 is capped to 800, giving left 100 and top 0.
     * The listener and the mainWidth and mainHeight values are set before applyComponentInfo is
     * called. A null bitmap is allowed, as both onItemSelected paths pass one.
     */
    @SuppressLint("NewApi")
    public final void addSticker(String itemPath, Bitmap cropedBitmap) {
        // Opens the sticker panel only if it is closed, replacing the main editor controls.
        if (this.seekbarLayout.getVisibility() == View.GONE) {
            this.editorControlLayout.setVisibility(View.GONE);
            this.seekbarLayout.setVisibility(View.VISIBLE);
            this.itemEditorLayout.setVisibility(View.VISIBLE);
        }

        // The new sticker's hueProg below is read from this reset value, so it starts at 1.
        colorSeekBar.setProgress(1);
        // Clears every other sticker's border and zoom, so the new sticker becomes the only
        // selected one.
        this.deselectAllStickers();

        StickerInfo sticker = new StickerInfo();
        int stickerSize = (int) this.getResources().getDimension(R.dimen.dimen_s15);
        if (stickerSize > subEditorLayout.getHeight()) {
            stickerSize = subEditorLayout.getHeight();
        }


        int left = subEditorLayout.getWidth() / 2 - (stickerSize / 2);
        int top = subEditorLayout.getHeight() / 2 - (stickerSize / 2);

        sticker.x = left;
        sticker.y = top;
        sticker.height = stickerSize;
        sticker.width = stickerSize;
        sticker.rotation = 0;
        sticker.resId = itemPath;
        sticker.mainImageBitmap = cropedBitmap;
        sticker.colorType = this.stickerTag;
        sticker.type = "STICKER";
        // A new sticker starts fully opaque (255), white, unrotated, at scale 1 and with no text.
        sticker.alphaProg = 255;
        sticker.color = Color.WHITE;
        sticker.text = "";
        sticker.hueProg = this.colorSeekBar.getProgress();
        sticker.extra = null;
        sticker.position = "0,0";
        sticker.scaleFactor = 1;
        sticker.padding = this.getResources().getDimension(R.dimen.dimen_s5);

        StickerView stickerView = new StickerView(this);

        // The action listener and the parent size are assigned before applyComponentInfo, which
        // receives the info with true as its second argument.
        StickerActionListener listener = this;
        stickerView.actionListener = listener;
        float width = this.subEditorLayout.getWidth();
        float height = this.subEditorLayout.getHeight();
        stickerView.mainWidth = width;
        stickerView.mainHeight = height;
        stickerView.applyComponentInfo(sticker, true);
        // generateViewId needs API 17, which is why the method suppresses NewApi.
        stickerView.setId(View.generateViewId());

        if (mainFrame != null) {
            mainFrame.addView(stickerView);
        }

        stickerView.setBorderVisibility(true);
        // "visible" is not "hideboder", so showStickerControls hides no other borders here; it
        // only loads this sticker's values into the seek bars.
        this.showStickerControls(stickerView, "visible");
    }

    /**
     * Yes finishes the activity. No, or a tap outside the dialog since it is cancelable, only
     * closes the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder params = builder;
        params.setMessage("Are you sure want to back ?");
        params.setCancelable(true);
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        params.setPositiveButton("Yes", l);

        DialogInterface.OnClickListener l1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        params.setNegativeButton("No", l1);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Zooms subEditorLayout so the given sticker fills the shorter side of the parent, or returns
     * it to scale 1. The target scale is the sticker's diagonal times its scale factor, minus
     * twice dimen_s1 and twice dimen_s5, divided into that shorter side. For example, a 200 x 150
     * view has diagonal 250; with factor 1 and dimensions 4 and 10 this gives 250 - 28 = 222, so a
     * 1000 px side yields about 4.5. A result below 1 leaves the layout unscaled. The scale is
     * stored on the sticker so the reverse path can divide it out.
     */
    public final void zoomSticker(View resultView, boolean zoom) {
        StickerView stickerView = (StickerView) resultView;
        stickerView.setMode(zoom);
        stickerView.setEnableButtons(zoom);

        // Sticker centre in mainFrame's coordinates, used as the pivot for the scale.
        float cellCenterX = resultView.getX() + (resultView.getWidth() / 2);
        float cellCenterY = resultView.getY() + (resultView.getHeight() / 2);
        RelativeLayout parentView = (RelativeLayout) this.subEditorLayout.getParent();
        float screenWidth = parentView.getWidth();
        float screenHeight = parentView.getHeight();
        float screenSize = Math.min(screenWidth, screenHeight);
        int width = resultView.getWidth();
        float borderAndButtonPadding = (float) Math.sqrt((resultView.getHeight() * resultView.getHeight())
                + (width * width));
        // Translation that brings the sticker centre to the parent's centre, corrected for
        // subEditorLayout's own offset. For example, a parent 1080 wide, centre x 300 and offset
        // 40 give 540 - 300 - 40 = 200.
        float dx = (parentView.getWidth() / 2) - cellCenterX - this.subEditorLayout.getX();
        float dy = (parentView.getHeight() / 2) - cellCenterY - this.subEditorLayout.getY();



        if (zoom)

        {
            float scale = (borderAndButtonPadding * stickerView.getmScaleFactor());
            scale = scale - (getResources().getDimension(R.dimen.dimen_s1) * 2 + getResources().getDimension(R.dimen.dimen_s5) * 2);
            scale = screenSize / scale;
            if (scale >= 1){
                transformGroup(subEditorLayout, scale, scale, cellCenterX, cellCenterY, dx, dy);
                stickerView.zoom(scale, false);
                stickerView.setParentScale(scale);
            }
        } else {
            // Clears the scale and translation, and shrinks the sticker by the reciprocal of the
            // stored parent scale so it returns to its size before the zoom.
            transformGroup(subEditorLayout, 1f, 1f, cellCenterX, cellCenterY, 0, 0);
            stickerView.zoom(1 / stickerView.getParentScale(), false);
            stickerView.setParentScale(1f);
        }

        int i;
        // Every other sticker loses its touch listener, whether zooming in or out. On zoom-out,
        // stickers whose lock status is "UNLOCKED" also get setUnlocked(true).
        for (resultView = null, i = 0; i < this.mainFrame.getChildCount(); ++i) {
            resultView = this.mainFrame.getChildAt(i);
            if (resultView instanceof StickerView && resultView != stickerView) {
                if (!zoom && ((StickerView) resultView).getLockUnlockStatus().equals("UNLOCKED")) {
                    ((StickerView) resultView).setUnlocked(true);
                }

                ((StickerView) resultView).setOnTouchListener(null);
            }
        }

    }

    /**
     * Moves by one pixel every child sticker whose border is visible, without stopping at the
     * first match as the seek-bar handlers do. way has to be one of the four literal strings; any
     * other value moves nothing.
     */
    public void moveSticker(String way) {

        int i;
        View resultView = null;
        for (i = 0; i < this.mainFrame.getChildCount(); ++i) {
            resultView = this.mainFrame.getChildAt(i);
            if ((resultView instanceof StickerView) && ((StickerView) resultView).getBorderVisbilty()) {
                if (way.equals("incrX")) {
                    ((StickerView) resultView).setX(resultView.getX() + 1);

                }
                if(way.equals("decX")){
                    ((StickerView) resultView).setX(resultView.getX() - 1);
                }
                if(way.equals("incrY")){
                    ((StickerView) resultView).setY(resultView.getY() + 1);
                }
                if(way.equals("decY")){
                    ((StickerView) resultView).setY(resultView.getY() - 1);
                }
            }
        }
    }

    /**
     * Closes the topmost open panel in a fixed priority: the item picker, then the sticker
     * seek-bar panel, then the layers panel. Only when none of them is open does it ask to leave.
     * Any exception goes to ErrorHandler.onError().
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.allItems1Layout.getVisibility() == View.VISIBLE) {
                this.allItems1Layout.setVisibility(View.GONE);
                this.itemButton.setVisibility(View.VISIBLE);
            } else if (this.seekbarLayout.getVisibility() == View.VISIBLE) {
                deselectAllStickers();

                this.seekbarLayout.setVisibility(View.GONE);
                this.itemEditorLayout.setVisibility(View.GONE);
                this.eraseButton.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.GONE);
                this.editorControlLayout.setVisibility(View.VISIBLE);
            } else if (this.itemFrame.getVisibility() == View.VISIBLE) {

                // Slides the layers panel left by its right edge over 200 ms. The panel is hidden
                // after the same 200 ms, so it stays visible for the whole animation.
                this.itemFrame.animate().translationX(-this.itemFrame.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemFrame.setVisibility(View.GONE);
                        itemButton.setVisibility(View.VISIBLE);
                    }
                }, 200L);
            } else {
                this.showExitDialog();
            }
        } catch (Exception e) {
            ErrorHandler.onError();
        }
    }

    /**
     * Single dispatcher for every view that has this activity as its click listener. Most branches
     * only swap layout visibility. Cases that change stickers act on the first child whose border
     * is visible, or on getSelectedSticker when edit mode is required.
     */
    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder;
        switch (v.getId()) {

            case R.id.backIB:
                this.onBackPressed();
                break;

            // Opens the item picker with the first pager's container (allItems2Layout) shown and
            // allItems3Layout hidden, after closing the sticker panel and the layers button.
            case R.id.relItems:
                this.deselectAllStickers();

                this.seekbarLayout.setVisibility(View.GONE);
                this.itemEditorLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.GONE);
                this.itemButton.setVisibility(View.GONE);
                this.allItems3Layout.setVisibility(View.GONE);
                this.allItems2Layout.setVisibility(View.VISIBLE);
                this.allItems1Layout.setVisibility(View.VISIBLE);
                break;

            // Opens TextPics with a square placement centred in mainFrame, sized like addSticker
            // but against mainFrame, plus the current text style. For example, mainFrame 1000 x
            // 800 with dimen_s15 at 300 sends X 350 and Y 250. The result returns under request
            // code 908.
            case R.id.relText: {
                this.deselectAllStickers();

                this.seekbarLayout.setVisibility(View.GONE);
                this.itemEditorLayout.setVisibility(View.GONE);
                this.eraseButton.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.submitButton.setVisibility(View.GONE);
                Intent intent2 = new Intent(this, TextPics.class);
                Bundle bundle = new Bundle();
                int minSize = (int) this.getResources().getDimension(R.dimen.dimen_s15);
                if (minSize > mainFrame.getHeight()) {
                    minSize = mainFrame.getHeight();
                }

                int left = mainFrame.getWidth() / 2 - (minSize / 2);
                int top = mainFrame.getHeight() / 2 - (minSize / 2);
                bundle.putFloat("X", left);
                bundle.putFloat("Y", top);
                bundle.putInt("wi", minSize);
                bundle.putInt("he", minSize);
                bundle.putString("text", "");
                bundle.putString("fontName", this.fontName);
                bundle.putInt("tColor", textColor);
                bundle.putInt("tAlpha", textAlpha);
                bundle.putInt("shadowColor", shadowColor);
                bundle.putInt("shadowProg", shadowProg);
                bundle.putString("bgDrawable", bgDrawable);
                bundle.putInt("bgColor", bgColor);
                bundle.putInt("bgAlpha", bgAlpha);
                bundle.putFloat("rotation", rotation);
                bundle.putString("view", "tattoo");
                intent2.putExtras(bundle);
                this.startActivityForResult(intent2, 908);
                break;
            }

            // Snapshots subEditorLayout into capturedBitmap. Every sticker is deselected first, so
            // the drawing is taken with borders off and any zoom reset. A zero width or height
            // makes createBitmap throw IllegalArgumentException; it is not caught here, and
            // capturedBitmap stays null.
            case R.id.invisibleLayout: {
                capturedBitmap = null;
                int i = 0;
                for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
                    View selectedView = this.mainFrame.getChildAt(i);
                    if (selectedView instanceof StickerView) {
                        ((StickerView) selectedView).getBorderVisbilty();
                    }
                }

                this.deselectAllStickers();

                RelativeLayout rl = this.subEditorLayout;
                Bitmap returnedBitmap = null;
                try {
                    returnedBitmap = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(returnedBitmap);
                    rl.draw(canvas);
                } finally {
                    // Runs in finally, so the layout's drawing cache is destroyed even if creating
                    // or drawing the bitmap throws.
                    rl.destroyDrawingCache();
                }

                capturedBitmap = returnedBitmap;

                break;
            }

            // On Yes, the layers panel is slid out if it is open and every sticker is deselected,
            // which clears borders and zoom so neither appears in the saved image. Then
            // SaveImageTask starts. No just closes the dialog.
            case R.id.relSave:
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("Are you sure want to save ?");
                dialogBuilder.setCancelable(true);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemFrame.getVisibility() == View.VISIBLE) {

                            itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    itemFrame.setVisibility(View.GONE);
                                    itemButton.setVisibility(View.VISIBLE);
                                }
                            }, 200L);
                        }
                        deselectAllStickers();

                        new SaveImageTask().execute(new String[0]);
                    }
                };
                dialogBuilder.setPositiveButton("Yes", onClickListener);
                DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                dialogBuilder.setNegativeButton("No", onClickListener2);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                break;

            // First closes the sticker panel if it is open. If subEditorLayout is still zoomed in
            // (scaleX above 1), the press only leaves erase mode and resets the zoom. Otherwise it
            // asks to save, the same as relSave.
            case R.id.btnAllSubmit:
                if (this.seekbarLayout.getVisibility() == View.VISIBLE) {
                    this.editorControlLayout.setVisibility(View.VISIBLE);
                    this.seekbarLayout.setVisibility(View.GONE);
                    this.itemEditorLayout.setVisibility(View.GONE);
                    this.eraseButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.submitButton.setVisibility(View.GONE);
                }
                // A scale above 1 can only come from zoomSticker, so this detects a sticker in
                // erase zoom.
                if (subEditorLayout.getScaleX() > 1f) {
                    eraseButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    deselectAllStickers();
                    eraseButton.setText(getResources().getString(R.string.erase2));

                    return;
                }
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("Are you sure want to save ?");
                dialogBuilder.setCancelable(true);
                onClickListener = new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemFrame.getVisibility() == View.VISIBLE) {

                            itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    itemFrame.setVisibility(View.GONE);
                                    itemButton.setVisibility(View.VISIBLE);
                                }
                            }, 200L);
                        }
                        deselectAllStickers();

                        new SaveImageTask().execute(new String[0]);
                    }
                };
                dialogBuilder.setPositiveButton("Yes", onClickListener);
                onClickListener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                dialogBuilder.setNegativeButton("No", onClickListener2);
                alertDialog = dialogBuilder.create();
                alertDialog.show();
                break;

            // Resets the first selected sticker to hue 1 in "colored" mode. The palette moves to
            // position 2 when getColorBlackIs() is true and to 0 otherwise. If the bar was not
            // already at 1, setProgress also reaches onProgressChanged, which applies the same hue
            // to that sticker.
            case R.id.cancelIB: {
                for (int i = 0; i < this.mainFrame.getChildCount(); ++i) {
                    View view = this.mainFrame.getChildAt(i);
                    if (view instanceof StickerView) {
                        if (((StickerView) view).getBorderVisbilty()) {
                            this.colorSeekBar.setProgress(1);
                            if (((StickerView) view).getColorBlackIs()) {
                                this.colorPicker.setSelectedColorPosition(2);
                            } else {
                                this.colorPicker.setSelectedColorPosition(0);
                            }

                            ((StickerView) view).setColorType("colored");
                            ((StickerView) view).setHueProg(1);

                            return;
                        }
                    }
                }

                break;
            }

            // Redo and undo act only on a sticker in edit mode, as found by getSelectedSticker.
            // They set a pending flag on its MeshImageView and invalidate it to force a redraw.
            case R.id.redoEraseBtn:
                View resultViewRedo = this.getSelectedSticker();
                if (resultViewRedo != null) {
                    MeshImageView imageView = ((StickerView) resultViewRedo).meshView;
                    imageView.redoPending = true;
                    imageView.invalidate();
                }
                break;

            case R.id.undoEraseBtn:
                View resultViewUndo = this.getSelectedSticker();
                if (resultViewUndo != null) {
                    MeshImageView imageView = ((StickerView) resultViewUndo).meshView;
                    imageView.undoPending = true;
                    imageView.invalidate();
                }
                break;

            // Toggles the edit-mode sticker's MeshImageView between eraseState 1 and 2, after
            // rebuilding meshRect from the view size minus padding on each side. For example, a
            // 300 x 200 view with padding 10 gives a 280 x 180 rect at (10, 10). Going from 1 to 2
            // crops the bitmap when cropEnabled is set; going the other way calls resetMesh(true).
            // meshInitialized is cleared first.
            case R.id.btn1s: {
                View resultView = this.getSelectedSticker();
                if (resultView != null) {
                    StickerView stickerView = (StickerView) resultView;
                    MeshImageView meshImageView = stickerView.meshView;
                    meshImageView.meshInitialized = false;
                    int currentMeshGridWidth = meshImageView.meshWidth;
                    int currentMeshGridHeight = meshImageView.meshHeight;

                    float left = meshImageView.padding;
                    float top = meshImageView.padding;
                    int innerWidth = (int) (meshImageView.getWidth() - meshImageView.padding * 2);
                    int innerHeight = (int) (meshImageView.getHeight() - meshImageView.padding * 2);

                    meshImageView.meshRect = meshImageView.buildMeshRect(currentMeshGridWidth, currentMeshGridHeight, innerWidth, innerHeight, left, top);

                    // Switch the mesh between its two modes
                    if (meshImageView.eraseState == 1) {
                        if (meshImageView.bitmap != null && meshImageView.cropEnabled) {
                            meshImageView.bitmap = meshImageView.cropBitmap(meshImageView.bitmap);
                        }
                        meshImageView.eraseState = 2;
                    } else {
                        meshImageView.resetMesh(true);
                        meshImageView.eraseState = 1;
                    }

                    meshImageView.invalidate();

                    // selectTab(0) matches no tab, because resource ids are non-zero, so all four
                    // tabs go black. In the else branch the erase tab is then tinted again by
                    // hand.
                    if (stickerView.getCheckMode()) {
                        this.eraseButton.setText(this.getResources().getString(R.string.erase2));
                        this.opacityLayout.setVisibility(View.GONE);
                        this.positionLayout.setVisibility(View.GONE);
                        this.colorLayout.setVisibility(View.GONE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.selectTab(0);
                    } else {
                        this.opacityLayout.setVisibility(View.GONE);
                        this.positionLayout.setVisibility(View.GONE);
                        this.colorLayout.setVisibility(View.GONE);
                        this.eraseLayout.setVisibility(View.VISIBLE);
                        this.selectTab(0);
                        this.eraseButton.setText(this.getResources().getString(R.string.adjust1));
                        this.itemIcons[3].setColorFilter(this.getResources().getColor(R.color.colorUIChanger));
                        this.itemLabels[3].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));

                        // Crop the part of the base image lying under the sticker
                        float newWidth = (float) resultView.getWidth() * ((StickerView) resultView).getScaleX();
                        // Size of the sticker after its own scale, and the shift of its top-left
                        // corner caused by scaling about its centre.
                        float newHeight = (float) resultView.getHeight() * ((StickerView) resultView).getScaleY();
                        float xOff = (newWidth - (float) resultView.getWidth()) / 2.0F;
                        float yOff = (newHeight - (float) resultView.getHeight()) / 2.0F;
                        float startX = resultView.getX() - xOff;
                        float startY = resultView.getY() - yOff;
                        float newWidthAvl = this.baseBitmap.getWidth();
                        float newHeightAvl = this.baseBitmap.getHeight();
                        float cropX = startX;
                        float cropY = startY;
                        float cropWidth = newWidth;
                        float cropHeight = newHeight;
                        // Clamps the scaled sticker box to the base bitmap. For example, width 200
                        // at scale 1.5 gives newWidth 300 and xOff 50, so x 20 gives startX -30
                        // and cropX 0. With a 250 px wide base, cropWidth becomes 250. The crop is
                        // drawn at cropX - startX = 30 into a 300 px canvas, leaving the uncovered
                        // strips transparent.
                        if (startX < 0.0F) {
                            cropX = 0.0F;
                        }

                        if (startY < 0.0F) {
                            cropY = 0.0F;
                        }

                        if (cropX + cropWidth > newWidthAvl) {
                            cropWidth = newWidthAvl - cropX;
                        }

                        if (cropY + cropHeight > newHeightAvl) {
                            cropHeight = newHeightAvl - cropY;
                        }

                        // If the sticker lies wholly right of or below the base image, cropWidth
                        // or cropHeight is zero or negative, and Bitmap.createBitmap throws
                        // IllegalArgumentException. The assembled box is scaled to the view's
                        // unscaled width and height before being passed to
                        // setCropeUserImageBitmap.
                        Bitmap canvasBitmap = Bitmap.createBitmap(Math.round(newWidth), Math.round(newHeight), Bitmap.Config.ARGB_8888);
                        Bitmap sourceBitmap = Bitmap.createBitmap(this.baseBitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight));
                        Canvas canvas = new Canvas(canvasBitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        canvas.drawBitmap(sourceBitmap, cropX - startX, cropY - startY, paint);
                        ((StickerView) resultView).setCropeUserImageBitmap(Bitmap.createScaledBitmap(canvasBitmap, resultView.getWidth(), resultView.getHeight(), true));
                    }

                }

                return;
            }

            // Toggles the layers panel. Opening rebuilds the fragment's layerItems from
            // mainFrame's children, from top to bottom, each paired with its child index as a
            // Long. It records each StickerView's editable flag in lockStates; other children keep
            // false.
            case R.id.itemBtn1:
                this.deselectAllStickers();
                if (this.seekbarLayout.getVisibility() == View.VISIBLE) {
                    this.editorControlLayout.setVisibility(View.VISIBLE);
                    this.seekbarLayout.setVisibility(View.GONE);
                    this.itemEditorLayout.setVisibility(View.GONE);
                    this.eraseButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.submitButton.setVisibility(View.GONE);
                }

                if (this.itemFrame.getVisibility() == View.GONE) {
                    this.itemButton.setVisibility(View.GONE);
                    LayersFragment fragment = this.itemFragment;
                    fragment.layerItems.clear();
                    if (fragment.mainFrame.getChildCount() != 0) {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.listContainer.setVisibility(View.VISIBLE);
                        fragment.lockStates = new boolean[fragment.mainFrame.getChildCount()];

                        int totalChild = fragment.mainFrame.getChildCount();

                        int countUnlock = 0;
                        int countLock = 0;

                        for (int j = fragment.mainFrame.getChildCount() - 1; j >= 0; j--) {

                            fragment.layerItems.add(new androidx.core.util.Pair<>(Long.valueOf(j), fragment.mainFrame.getChildAt(j)));

                            View child = fragment.mainFrame.getChildAt(j);
                            if (child instanceof StickerView) {
                                fragment.lockStates[j] = ((StickerView) child).editable;
                            }

                            if (fragment.lockStates[j]) {
                                countLock++;
                            } else {
                                countUnlock++;
                            }
                        }

                        // All flags false counts as Lock_All with a ticked box, all true as
                        // UnLock_All, and anything else as Lock_Mixed. For example, three children
                        // with flags false, true, false give countUnlock 2 and countLock 1, so
                        // Lock_Mixed.
                        if (totalChild == countUnlock) {
                            fragment.lockStatus = "Lock_All";
                            fragment.lockAllIcon.setImageResource(R.drawable.chk_true);
                        } else if (totalChild == countLock) {
                            fragment.lockStatus = "UnLock_All";
                            fragment.lockAllIcon.setImageResource(R.drawable.chk_false);
                        } else {
                            fragment.lockStatus = "Lock_Mixed";
                            fragment.lockAllIcon.setImageResource(R.drawable.chk_false);
                        }

                    } else {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.listContainer.setVisibility(View.INVISIBLE);
                    }


                    // A new LinearLayoutManager is set on every opening. The panel then animates
                    // its translation to its left edge over 200 ms.
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    this.itemFrame.setVisibility(View.VISIBLE);
                    this.itemFrame.animate().translationX(this.itemFrame.getLeft()).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
                } else {

                    // Closing mirrors onBackPressed: a 200 ms slide left, with the panel hidden
                    // and the layers button restored once the slide has run.
                    this.itemFrame.setVisibility(View.VISIBLE);
                    this.itemFrame.animate().translationX(-this.itemFrame.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemFrame.setVisibility(View.GONE);
                            itemButton.setVisibility(View.VISIBLE);
                        }
                    }, 200L);
                }

                return;

            // Tapping the editor background closes the sticker panel if it is open and deselects
            // every sticker.
            case R.id.rel_main_editor:
                this.hideItemPanel();
                break;

            // clearStickerSelection runs first, so a sticker in erase zoom returns to normal
            // before the colour row is shown.
            case R.id.relItemColor:
                this.clearStickerSelection();
                this.opacityLayout.setVisibility(View.GONE);
                this.positionLayout.setVisibility(View.GONE);
                this.colorLayout.setVisibility(View.VISIBLE);
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseButton.setVisibility(View.GONE);
                this.selectTab(R.id.imgItemColor);
                break;

            // For each selected sticker: if it is already in edit mode, the erase controls are
            // hidden and it is zoomed out; otherwise the erase button is shown and it is zoomed
            // in. The submit button is toggled afterwards even when no sticker is selected.
            case R.id.relItemErase: {
                this.opacityLayout.setVisibility(View.GONE);
                this.positionLayout.setVisibility(View.GONE);
                this.colorLayout.setVisibility(View.GONE);
                this.eraseButton.setText(this.getResources().getString(R.string.erase2));
                this.selectTab(R.id.imgItemErase);

                int i = 0;
                int count = this.mainFrame.getChildCount();

                for (int j = count; i < j; ++i) {
                    View view = this.mainFrame.getChildAt(i);
                    if (view instanceof StickerView) {
                        if (((StickerView) view).getBorderVisbilty()) {
                            boolean truth = ((StickerView) view).getEditStickerMode();
                            if (truth) {
                                this.eraseButton.setVisibility(View.GONE);
                                this.eraseLayout.setVisibility(View.GONE);
                                this.itemIcons[3].setColorFilter(this.getResources().getColor(R.color.black));
                                this.itemLabels[3].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                                this.zoomSticker(view, false);
                            } else {
                                this.eraseLayout.setVisibility(View.GONE);
                                this.eraseButton.setVisibility(View.VISIBLE);
                                this.itemIcons[3].setColorFilter(this.getResources().getColor(R.color.colorUIChanger));
                                this.itemLabels[3].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));
                                this.zoomSticker(view, true);
                            }
                        }
                    }
                }
                if (submitButton.getVisibility() == View.VISIBLE) {
                    submitButton.setVisibility(View.GONE);
                } else {
                    submitButton.setVisibility(View.VISIBLE);
                }

                break;
            }

            // Same pattern as the colour tab: any erase zoom is left first, then only the opacity
            // row is shown.
            case R.id.relItemOpacity:
                this.clearStickerSelection();
                this.opacityLayout.setVisibility(View.VISIBLE);
                this.positionLayout.setVisibility(View.GONE);
                this.colorLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseButton.setVisibility(View.GONE);
                this.selectTab(R.id.imgItemOpacity);
                break;

            // Same pattern, showing the position arrows and highlighting the position tab.
            case R.id.relItemEditor:
                this.clearStickerSelection();
                this.opacityLayout.setVisibility(View.GONE);
                this.positionLayout.setVisibility(View.VISIBLE);
                this.colorLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseButton.setVisibility(View.GONE);
                this.selectTab(R.id.btnControl);

                break;

            default:
                break;

            // Opens the picker seeded with currentColor. A selection goes through
            // applyColorToSticker, and cancel changes nothing.
            case R.id.colorItemIb:
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, this.currentColor, new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                    }

                    @Override
                    public void onColorSelected(ColorPickerDialog dialog, int color) {
                        applyColorToSticker(color);
                    }
                });
                colorPickerDialog.dialog.show();
        }

    }

    /**
     * Adds a copy of the given sticker on top of mainFrame using its component info, with false as
     * the second argument where addSticker passes true. It then restores the colour: a "white"
     * colorType copies the fixed colour, and any other type copies hueProg. Only the copy has its
     * border shown, because deselectAllStickers ran first. The seek bars are not synced to the
     * copy.
     */
    @Override
    @TargetApi(17)
    public void onDuplicate(View view) {
        this.deselectAllStickers();
        StickerView stickerView = new StickerView(this);
        StickerActionListener actionListener = this;
        stickerView.actionListener = actionListener;
        float width = this.subEditorLayout.getWidth();
        float height = this.subEditorLayout.getHeight();
        stickerView.mainWidth = width;
        stickerView.mainHeight = height;
        stickerView.applyComponentInfo(((StickerView) view).getComponentInfo(), false);
        stickerView.setId(View.generateViewId());
        this.mainFrame.addView(stickerView);

        boolean isWhite;
        if (((StickerView) view).getComponentInfo().colorType.equals("white")) {
            isWhite = true;
        } else {
            isWhite = false;
        }

        StickerInfo componentInfo = ((StickerView) view).getComponentInfo();
        if (isWhite) {
            stickerView.setColor(componentInfo.color);
        } else {
            stickerView.setHueProg(componentInfo.hueProg);
        }

        stickerView.setBorderVisibility(true);
    }

    /**
     * Applies each bar to the first child StickerView with a visible border, then stops. fromUser
     * is not checked, so setProgress calls made in code also write through to the selected
     * sticker. Opacity sets alphaProg. Colour switches the sticker to "colored" with the new hue.
     * Erase sets the brush size, with values below 5 raised to 5: for example, 3 becomes 5 and 12
     * stays 12.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = 0;
        int k = 0;
        int j = 0;
        if (seekBar.getId() == R.id.opacitySeekbar) {
            // Each branch has its own counter; the loop bound is kept in the variable another
            // branch would use.
            for (j = this.mainFrame.getChildCount(); i < j; ++i) {
                View view = this.mainFrame.getChildAt(i);
                if (view instanceof StickerView) {
                    if (((StickerView) view).getBorderVisbilty()) {
                        ((StickerView) view).setAlphaProg(progress);
                        break;
                    }
                }
            }
        } else if (seekBar.getId() == R.id.seekBarColor) {
            for (i = this.mainFrame.getChildCount(); j < i; ++j) {
                View view = this.mainFrame.getChildAt(j);
                if (view instanceof StickerView) {
                    if (((StickerView) view).getBorderVisbilty()) {
                        ((StickerView) view).setColorType("colored");
                        ((StickerView) view).setHueProg(progress);
                        break;
                    }
                }
            }
        } else if (seekBar.getId() == R.id.eraseSeekbar) {
            for (i = this.mainFrame.getChildCount(); k < i; ++k) {
                View view = this.mainFrame.getChildAt(k);
                if (view instanceof StickerView) {
                    if (((StickerView) view).getBorderVisbilty()) {

                        if (progress < 5) {
                            ((StickerView) view).setChangeBrushSize(5);
                        } else {
                            ((StickerView) view).setChangeBrushSize(progress);
                        }

                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When the erase bar is released, the first selected sticker's mesh brush is moved to the
     * centre of its view, for example (150, 100) for a 300 x 200 view, with true as the third
     * argument.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.eraseSeekbar) {
            int i = 0;
            for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
                View view = this.mainFrame.getChildAt(i);
                if (view instanceof StickerView) {
                    if (((StickerView) view).getBorderVisbilty()) {
                        MeshImageView meshImageView = ((StickerView) view).meshView;
                        int mX = meshImageView.getWidth() / 2;
                        int mY = meshImageView.getHeight() / 2;
                        meshImageView.moveBrushTo(mX, mY, true);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Clears selection on every child sticker: border, edit mode and mode are all set off. Any
     * sticker with a stored parent scale other than 1 has the layout transform reset and its own
     * zoom divided back. "UNLOCKED" stickers get setUnlocked(true). The erase tab returns to
     * black. An exception is printed and ends the loop at that child.
     */
    public void deselectAllStickers() {
        try {
            this.itemIcons[3].setColorFilter(this.getResources().getColor(R.color.black));
            this.itemLabels[3].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
            int i = 0;
            for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
                View view = this.mainFrame.getChildAt(i);
                if (view instanceof StickerView) {

                    ((StickerView) view).setBorderVisibility(false);
                    ((StickerView) view).setEditStickerMode(false);
                    ((StickerView) view).setMode(false);
                    // The layout pivot is set to its own centre here, and with scale 1 and no
                    // translation that places it back exactly where it was.
                    if (((StickerView) view).getParentScale() != 1f) {
                        RelativeLayout parentViw = this.subEditorLayout;
                        this.transformGroup(parentViw, 1f, 1f, parentViw.getWidth() / 2, this.subEditorLayout.getHeight() / 2, 0f, 0f);
                        ((StickerView) view).zoom(1 / ((StickerView) view).getParentScale(), false);
                        ((StickerView) view).setParentScale(1f);
                    }

                    if (((StickerView) view).getLockUnlockStatus().equals("UNLOCKED")) {
                        ((StickerView) view).setUnlocked(true);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first sticker that both shows its border and is in edit sticker mode, or null. A
     * sticker that is only selected does not count, so undo, redo, the erase toggle and
     * clearStickerSelection act only in erase mode.
     */
    public View getSelectedSticker() {
        int i = 0;
        for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
            View view = this.mainFrame.getChildAt(i);
            if (view instanceof StickerView) {
                if (((StickerView) view).getBorderVisbilty()) {
                    if (((StickerView) view).getEditStickerMode()) {
                        return view;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Closes the sticker panel if it is open and restores the main controls, then deselects every
     * sticker in either case.
     */
    public void hideItemPanel() {
        if (this.seekbarLayout.getVisibility() == View.VISIBLE) {
            this.seekbarLayout.setVisibility(View.GONE);
            this.itemEditorLayout.setVisibility(View.GONE);
            this.eraseButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.GONE);
            this.editorControlLayout.setVisibility(View.VISIBLE);
        }
        this.deselectAllStickers();
    }

    /**
     * Does nothing unless a sticker is in edit mode. In that case it hides the erase controls,
     * untints the erase tab, zooms that sticker back out and resets the erase label. The sticker's
     * border selection is kept.
     */
    public final void clearStickerSelection() {
        View selectedView = this.getSelectedSticker();
        if (selectedView != null) {
            this.eraseButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.GONE);
            this.itemIcons[3].setColorFilter(this.getResources().getColor(R.color.black));
            this.itemLabels[3].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
            this.zoomSticker(selectedView, false);
            this.eraseButton.setText(this.getResources().getString(R.string.erase2));
        }
    }



    /**
     * Scale is applied about (cx, cy), then the view is offset by (transX, transY). Passing 1, 1,
     * 0 and 0 returns the view to its unscaled place whatever the pivot.
     */
    public final void transformGroup(ViewGroup containerView, float arrowScaleFactor, float arrowScaleFactor2, float cx, float cy, float transX, float transY) {
        containerView.setScaleX(arrowScaleFactor);
        containerView.setScaleY(arrowScaleFactor2);
        containerView.setPivotX(cx);
        containerView.setPivotY(cy);
        containerView.setTranslationX(transX);
        containerView.setTranslationY(transY);
        containerView.invalidate();
    }

    /**
     * Highlights the tab whose icon id equals itemId and blackens the rest. An id that matches
     * none, such as 0, blackens all four.
     */
    public void selectTab(int itemId) {
        for (int i = 0; i < itemIcons.length; i++) {
            if (itemIcons[i].getId() == itemId) {
                itemIcons[i].setColorFilter(getResources().getColor(R.color.colorUIChanger));
                itemLabels[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));
            } else {
                itemIcons[i].setColorFilter(getResources().getColor(R.color.black));
                itemLabels[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    /**
     * Raw AsyncTask. onPreExecute renders subEditorLayout on the UI thread, doInBackground writes
     * the PNG and returns the saved path or an empty string, and onPostExecute uses that string to
     * decide whether to open the share screen.
     */
    public class SaveImageTask extends AsyncTask {
        public final ProgressDialog progressDialog;
        public Bitmap bitmap;
        public String destinationPath;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage(getResources().getString(R.string.plssave));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Copies the drawing cache and then disables it. A null cache makes createBitmap
            // throw; that is caught and leaves bitmap null, so the fallback below draws the layout
            // into a fresh ARGB_8888 bitmap.
            try {
                subEditorLayout.setDrawingCacheEnabled(true);
                bitmap = Bitmap.createBitmap(subEditorLayout.getDrawingCache());
                subEditorLayout.setDrawingCacheEnabled(false);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            if (bitmap == null) {
                try {
                    bitmap = Bitmap.createBitmap(subEditorLayout.getWidth(), subEditorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    subEditorLayout.draw(new Canvas(bitmap));
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The empty string is returned on every failure path: no bitmap, no folder, or an
            // exception while writing.
            String savedPath = "";
            try {

                if (bitmap != null) {
                    String folderName = getResources().getString(R.string.save_creation);
                    // The folder is named by the save_creation string under the public DCIM
                    // directory. mkdirs is attempted only when the folder is missing, and a
                    // failure shows a toast on the UI thread.
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);

                    boolean dirReady = true;
                    if (folder.exists() || folder.mkdirs()) {
                    } else {
                        dirReady = false;
                    }
                    if (!dirReady) {
                        Log.d("", "Can't create directory to save image.");
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveimg), Toast.LENGTH_LONG).show());
                    } else {
                        // The current time in milliseconds is part of the file name, so saves made
                        // in different milliseconds get distinct names.
                        this.destinationPath = folder.getPath() + File.separator + "GlitterPhoto_" + System.currentTimeMillis() + ".png";
                        File imageFile = new File(this.destinationPath);
                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }

                        // try-with-resources closes the stream even if compress throws. For PNG
                        // the quality argument 100 has no effect, since the format is lossless.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        }
                        // The snapshot is recycled right after writing, since only the file is
                        // needed from here on.
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }

                        // Asks the media scanner to index the new file so it shows up in the
                        // gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        savedPath = this.destinationPath;
                    }
                }
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            return savedPath;
        }

        /**
         * The dialog is dismissed in every case. A non-empty path opens Item_Share with that path
         * and a "from" tag, and then shows the interstitial if one is held.
         */
        @Override
        public void onPostExecute(Object destination) {
            String savedPath = (String) destination;
            super.onPostExecute(savedPath);
            this.progressDialog.dismiss();
            if (!savedPath.equals("")) {
                Intent intent = new Intent(ActivityMainEditor.this, Item_Share.class);
                intent.putExtra("path", this.destinationPath);
                intent.putExtra("from", "PeircingImage");
                ActivityMainEditor.this.startActivity(intent);
                ActivityMainEditor editor = ActivityMainEditor.this;
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = editor.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(editor);
                }

            }
        }

        /**
         * Builds the progress dialog on the enclosing activity and starts with no bitmap and an
         * empty path.
         */
        public SaveImageTask() {
            this.progressDialog = new ProgressDialog(ActivityMainEditor.this);
            this.bitmap = null;
            this.destinationPath = "";
        }
    }

    /**
     * With "hideboder", every other sticker loses its border, edit mode and mode; any other value
     * skips that step. For a StickerView, it then loads opacity, colour, hue and brush size into
     * the controls and opens the panel if it is closed. Those setProgress calls go through
     * onProgressChanged, so they write back to whichever sticker currently reports a visible
     * border.
     */
    public final void showStickerControls(View resultView, String borderVisibility) {

        if (borderVisibility.equals("hideboder")) {
            int i = 0;
            for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
                View view = this.mainFrame.getChildAt(i);
                if (view instanceof StickerView && view != resultView) {
                    ((StickerView) view).setBorderVisibility(false);
                    ((StickerView) view).setEditStickerMode(false);
                    ((StickerView) view).setMode(false);

                }
            }

        }

        if (resultView instanceof StickerView) {
            this.opacitySeekBar.setProgress(((StickerView) resultView).getAlphaProg());
            this.currentColor = ((StickerView) resultView).getColor();

            // A "white" sticker shows its fixed colour in the palette. Any other type shows its
            // hue on the colour bar instead.
            if (((StickerView) resultView).getColorType().equals("white")) {
                this.colorPicker.setSelectedColor(this.currentColor);
            } else {
                this.colorSeekBar.setProgress(((StickerView) resultView).getHueProg());
            }

            this.eraseSeekBar.setProgress(((StickerView) resultView).getChangeBrushSize());

            if (this.seekbarLayout.getVisibility() == View.GONE) {
                this.editorControlLayout.setVisibility(View.GONE);
                this.seekbarLayout.setVisibility(View.VISIBLE);
                this.itemEditorLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Gives the first selected sticker a fixed colour. The bar is reset to 1 before setColor and
     * setColorType("white"), because that reset can reach onProgressChanged, which sets the type
     * to "colored". Resetting afterwards would undo the white mode. With nothing selected,
     * currentColor and the palette selection stay unchanged.
     */
    public void applyColorToSticker(int color) {
        int i = 0;
        for (int j = this.mainFrame.getChildCount(); i < j; ++i) {
            View view = this.mainFrame.getChildAt(i);
            if (view instanceof StickerView) {
                if (((StickerView) view).getBorderVisbilty()) {
                    this.colorSeekBar.setProgress(1);
                    ((StickerView) view).setColor(color);
                    ((StickerView) view).setColorType("white");
                    currentColor = color;
                    colorPicker.setSelectedColor(color);
                    break;
                }
            }
        }
    }

    /**
     * These four alignment callbacks have empty bodies, so those sticker events change nothing
     * here.
     */
    public void onCenterX(View resultView) {

    }

    public void onOtherXY(View resultView) {

    }

    public void onCenterXY(View resultView) {

    }

    public void onCenterY(View resultView) {

    }

    /**
     * Touching a sticker hides every other sticker's border and loads the touched sticker's values
     * into the controls.
     */
    @Override
    public void onTouchDown(View resultView) {
        showStickerControls(resultView, "hideboder");
    }

    /**
     * The start of a scale or rotate gesture only syncs the controls; other borders stay as they
     * are.
     */
    public void onScaleDown(View resultView) {
        showStickerControls(resultView, "viewboder");
    }

    /**
     * The remaining gesture callbacks below have empty bodies.
     */
    public void onScaleUp(View resultView) {

    }

    public void onScaleMove(View resultView) {

    }

    @Override
    public void onRotateDown(View resultView) {
        showStickerControls(resultView, "viewboder");
    }

    @Override
    public void onRotateUp(View resultView) {
    }

    @Override
    public void onRotateMove(View resultView) {

    }

    @Override
    public void onTouchUp(View resultView) {

    }

    @Override
    public void onTouchMove(View resultView) {

    }

    /**
     * Closes the picker and restores the layers button. An empty colorStatus makes a sticker from
     * itemPath with the given tag; any other value makes a "colored" sticker with an empty path.
     * Both pass a null bitmap.
     */
    @Override
    public void onItemSelected(String itemPath, String tag, String colorStatus) {
        this.allItems1Layout.setVisibility(View.GONE);
        this.itemButton.setVisibility(View.VISIBLE);

        if (colorStatus.equals("")) {
            stickerTag = tag;
            addSticker(itemPath, null);
        } else {
            stickerTag = "colored";

            addSticker("", null);
        }

    }

    /**
     * Any OK result closes the sticker panel first. 908 reads back the text style and, if
     * capturedBitmap holds a snapshot, adds it as a "colored" sticker. 1019 selects the child at
     * visiblePosition and, for a non-zero pixel, gives it that fixed colour. Then, for any request
     * code and result, if the item picker is open the result is passed to the visible pager's
     * current fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.seekbarLayout.setVisibility(View.GONE);
            this.itemEditorLayout.setVisibility(View.GONE);
            this.eraseButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.GONE);
            // Non-null data is required because each branch dereferences its extras.
            if (data != null && (requestCode == 908 || requestCode == 1018 || requestCode == 1019)) {
                if (requestCode == 908) {
                    try {
                        Bundle extras = data.getExtras();
                        fontName = extras.getString("fontName", "");
                        textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                        shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                        shadowProg = extras.getInt("shadowProg", 0);
                        textAlpha = extras.getInt("tAlpha", 100);
                        bgDrawable = extras.getString("bgDrawable", "0");
                        bgAlpha = extras.getInt("bgAlpha", 255);
                        rotation = extras.getFloat("rotation", 0);
                        bgColor = extras.getInt("bgColor", 0);


                        if (capturedBitmap != null) {
                            stickerTag = "colored";
                            addSticker("", capturedBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (requestCode == 1018) {
                    Bundle extras = data.getExtras();
                    extras.getString("value");
                }

                if (requestCode == 1019) {
                    Bundle extras = data.getExtras();
                    int pixel = extras.getInt("pixel");
                    extras.getString("way");
                    int visiblePosition = extras.getInt("visiblePosition");
                    // ViewGroup.getChildAt returns null for an index out of range, and instanceof
                    // is false for null, so a bad position changes nothing.
                    View peekAt = mainFrame.getChildAt(visiblePosition);
                    if (peekAt instanceof StickerView) {
                        ((StickerView) mainFrame.getChildAt(visiblePosition)).setBorderVisibility(true);
                        // A pixel value of 0 leaves the colour unchanged; the sticker is still
                        // selected and the panel shown.
                        if (pixel != 0) {
                            if (((StickerView) peekAt).getBorderVisbilty()) {
                                currentColor = pixel;
                                ((StickerView) peekAt).setColorType("white");
                                ((StickerView) peekAt).setColor(pixel);
                            }
                        }
                    }
                    // The panel is reopened here without hiding editorControlLayout, unlike
                    // addSticker and showStickerControls.
                    if (this.seekbarLayout.getVisibility() == View.GONE) {
                        this.seekbarLayout.setVisibility(View.VISIBLE);
                        this.itemEditorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        // Forwarding happens only while the item picker is open.
        if (this.allItems1Layout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (this.allItems2Layout.getVisibility() == View.VISIBLE) {
            // A pager with no child views has no fragment to receive the result, so the result is
            // not forwarded.
            if (this.viewPager1.getChildCount() == 0) {
                return;
            }
            this.pagerAdapter1.getFragment(this.viewPager1.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        } else {
            if (this.viewPager2.getChildCount() == 0) {
                return;
            }
            this.pagerAdapter2.getFragment(this.viewPager2.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each resume shows the main editor controls again, whatever panel was open before.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.editorControlLayout.setVisibility(View.VISIBLE);
    }
}
