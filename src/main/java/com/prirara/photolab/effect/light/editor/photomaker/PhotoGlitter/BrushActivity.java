/*
 * Lets the user paint brush strokes over a photo, erase them, tune the photo with five adjustment
 * sliders, and then capture the result. onCreate builds the screen: a horizontal list of 47 brush
 * entries, four seek bars with their listeners, five filter buttons and three bottom tool buttons.
 * If an image path extra is present, it starts a background task behind a progress dialog, and a
 * listener on that dialog's dismissal continues the work. The bottom buttons set the draw view's
 * mode (1 brush, 2 eraser, 3 editor) and show the matching panel, while mFlitterSelect decides
 * which stored value the shared editor slider shows and resets. applyAdjustments turns the stored
 * values into a color filter and a scaled blur, and Done runs a capture task behind another
 * dialog.
 */
package com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageBytesLoader;

import brush.ApplyFilterTask;
import brush.AlphaListener;
import brush.BitmapCaptureTask;
import brush.BrushSizeListener;
import brush.ClearToolsTouchListener;
import brush.ClearToolsTouchListenerAlt;
import brush.ConsumeTouchListener;
import brush.DismissStartEditorListener;
import brush.DismissUpdateImageListener;
import brush.EmptyListener;
import brush.EraseSizeListener;
import brush.SliderTargetListener;
import brush.TextEntry;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.MyApplication;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class BrushActivity extends Activity implements View.OnClickListener {

    /**
     * Panel that the up/down button shows and hides; onDestroy sets it to null.
     */
    public RelativeLayout relBrush;
    /**
     * mContentHeight is the display height minus two dimension resources. For example, 1920 - (150
     * + 100) = 1670 pixels.
     */
    public int mScreenWidthPixels, mContentHeight;
    public DrawView myDrawView;
    /**
     * The three tool seek bars; their ranges and start values are set in onCreate before apply()
     * is called.
     */
    public CrystalSeekbar brushSizeSeekbar, alphaSeekbar, seekBarErase;

    public LinearLayout linBrush, linErase, linEditor;


    public RelativeLayout btnBrush, btnEraser, btnEditor;
    public ImageView userBitmapImage1;
    public ImageButton bUpDown;
    public ImageButton ibHeaderDOne;
    public Bitmap bitmap;
    public RecyclerView recyBrushType;
    public static Bitmap brushBitmap;
    public RelativeLayout relMain2;
    public TextView txtEditorName;
    public CrystalSeekbar seekBarEditor;
    /**
     * Filter buttons in the order brightness, contrast, saturation, warmth, blur; each index
     * matches the same slot in mFlitterSelect.
     */
    public ImageView[] iVFilter = new ImageView[5];

    /**
     * Decoded brush images handed to the draw view; loadBrushBitmaps clears it before each load.
     */
    public ArrayList<Bitmap> list = new ArrayList<Bitmap>();
    /**
     * Current adjustment values on the 0..100 editor slider; 50 is neutral for brightness and
     * contrast, and 0 is neutral for warmth and blur.
     */
    public int mBrightness = 50, mContrast = 50, mWarmth = 0, mBlur = 0;

    /** The photo as applyAdjustments last showed it, and the blur factor it was made with. */
    public Bitmap blurredBitmap;
    /**
     * Starts at 0, but because blurredBitmap starts null the first applyAdjustments call always
     * builds the image.
     */
    public int blurFactor;

    /**
     * Exactly one flag is true after selectChekBox; it decides which value the slider shows and
     * which one ibEditorClose resets.
     */
    public boolean[] mFlitterSelect = new boolean[5];

    public ImageView[] iVAddIcon = new ImageView[3];
    public TextView[] tVAddIcon = new TextView[3];
    /**
     * Time of the last accepted Done tap in elapsedRealtime milliseconds; 0 lets the first tap
     * through.
     */
    public long mLastClickTime = 0;

    /**
     * Despite its name, mSaturationDefault holds the current saturation value, which the slider
     * changes and ibEditorClose resets to 50.
     */
    public int mSizeMax = 10, mSizeMin = 4, mSaturationDefault = 50;
    /**
     * Divides the size range into slider steps; with 10, 4 and 1 the brush slider gets (10 - 4) /
     * 1 = 6 steps, and a zero here would divide by zero in onCreate.
     */
    public int sizeStep = 1;

    public Animation collapseBackgroundAnimation;
    public Animation expandBackgroundAnimation;
    public RelativeLayout relBottom;

    public BrushActivity() {
        Color.parseColor("#ffffff");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is built full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_glitter);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenWidthPixels = displaymetrics.widthPixels;
        mContentHeight = displaymetrics.heightPixels - ((int) getResources().getDimension(R.dimen.dimen_s9) + (int) getResources().getDimension(R.dimen.dimen_s6));


        relMain2 = findViewById(R.id.relMain2);
        ibHeaderDOne = findViewById(R.id.ibHeaderDOne);
        userBitmapImage1 = findViewById(R.id.userBitmapImage);
        myDrawView = findViewById(R.id.myDrawView);

        ibHeaderDOne.setOnClickListener(this);

        ImageView ibHeaderBack = findViewById(R.id.ivHeaderBack);
        ibHeaderBack.setOnClickListener(this);



        btnBrush = findViewById(R.id.relBtnBrush);
        btnEraser = findViewById(R.id.relBtnEraser);
        btnEditor = findViewById(R.id.relBtnEditor);
        RelativeLayout rlTouch = findViewById(R.id.relMain);

        relBottom = findViewById(R.id.relBottom);
        relBottom.setOnTouchListener(new ConsumeTouchListener(this));

        // Entries are added in display order; the same list goes to both the adapter and the click
        // holder, so their positions stay aligned.
        ArrayList<TextEntry> labels = new ArrayList<>();
        labels.add(new TextEntry("drwbrush1", "a", 3, "white"));
        labels.add(new TextEntry("drwbrush2", "b", 3, ""));
        labels.add(new TextEntry("drwbrush3", "c", 3, "white"));
        labels.add(new TextEntry("drwbrush4", "d", 3, ""));
        labels.add(new TextEntry("drwbrush5", "e", 3, ""));
        labels.add(new TextEntry("drwbrush6", "f", 4, "white"));
        labels.add(new TextEntry("drwbrush7", "g", 4, ""));
        labels.add(new TextEntry("drwbrush8", "h", 3, ""));
        labels.add(new TextEntry("drwbrush9", "i", 3, ""));
        labels.add(new TextEntry("drwbrush10", "j", 4, ""));
        labels.add(new TextEntry("drwbrush11", "k", 4, ""));
        labels.add(new TextEntry("drwbrush12", "l", 3, ""));
        labels.add(new TextEntry("drwbrush13", "m", 4, ""));
        labels.add(new TextEntry("drwbrush14", "n", 3, ""));
        labels.add(new TextEntry("drwbrush15", "o", 3, ""));
        labels.add(new TextEntry("drwbrush16", "p", 4, ""));
        labels.add(new TextEntry("drwbrush17", "q", 4, ""));
        labels.add(new TextEntry("drwbrush18", "r", 4, ""));
        labels.add(new TextEntry("drwbrush19", "s", 4, ""));
        labels.add(new TextEntry("drwbrush20", "t", 4, ""));
        labels.add(new TextEntry("drwbrush21", "u", 4, ""));
        labels.add(new TextEntry("drwbrush22", "v", 4, "white"));
        labels.add(new TextEntry("drwbrush23", "w", 4, "white"));
        labels.add(new TextEntry("drwbrush24", "x", 4, "white"));
        labels.add(new TextEntry("drwbrush25", "y", 3, ""));
        labels.add(new TextEntry("drwbrush26", "z", 4, ""));
        labels.add(new TextEntry("drwbrush27", "ab", 4, "white"));
        labels.add(new TextEntry("drwbrush28", "ac", 4, "white"));
        labels.add(new TextEntry("drwbrush29", "ad", 4, "white"));
        labels.add(new TextEntry("drwbrush30", "ae", 4, ""));
        labels.add(new TextEntry("drwbrush31", "af", 3, "white"));
        labels.add(new TextEntry("drwbrush32", "ag", 3, "white"));
        labels.add(new TextEntry("drwbrush33", "ah", 4, "white"));
        labels.add(new TextEntry("drwbrush34", "ai", 4, ""));
        labels.add(new TextEntry("drwbrush35", "aj", 4, ""));
        labels.add(new TextEntry("drwbrush36", "ak", 3, ""));
        labels.add(new TextEntry("drwbrush37", "al", 4, ""));
        labels.add(new TextEntry("drwbrush38", "am", 3, ""));
        labels.add(new TextEntry("drwbrush39", "an", 4, ""));
        labels.add(new TextEntry("drwbrush40", "ao", 4, ""));
        labels.add(new TextEntry("drwbrush41", "ap", 3, ""));
        labels.add(new TextEntry("drwbrush42", "aq", 3, ""));
        labels.add(new TextEntry("drwbrush43", "ar", 3, ""));
        labels.add(new TextEntry("drwbrush44", "as", 3, ""));
        labels.add(new TextEntry("drwbrush45", "at", 4, ""));
        labels.add(new TextEntry("drwbrush46", "au", 4, ""));
        labels.add(new TextEntry("drwbrush47", "av", 4, ""));

        recyBrushType = findViewById(R.id.recyBrushType);
        recyBrushType.setHasFixedSize(true);
        // layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(BrushActivity.this, LinearLayoutManager.VERTICAL, false);

        recyBrushType.setLayoutManager(layoutManager);

        // The second manager replaces the first one and is switched to horizontal before it is
        // attached, so the brush list scrolls sideways.
        RecyclerView.LayoutManager linearLayoutManagerbrush = new LinearLayoutManager(BrushActivity.this, LinearLayoutManager.VERTICAL, false);
        ((LinearLayoutManager) linearLayoutManagerbrush).setOrientation(LinearLayoutManager.HORIZONTAL);
        recyBrushType.setLayoutManager(linearLayoutManagerbrush);


        BrushTypeAdapter brushTypeAdapter = new BrushTypeAdapter(BrushActivity.this, labels);
        recyBrushType.setAdapter(brushTypeAdapter);
        // The click handler is attached after the adapter and gets the same label list, so a
        // tapped position can be looked up in it.
        brushTypeAdapter.clickListener = new BrushActivityHolder(this, labels);

        btnBrush.setOnClickListener(this);
        btnEraser.setOnClickListener(this);
        btnEditor.setOnClickListener(this);


        // Both animations are loaded once here and reused each time the up/down button toggles the
        // panel.
        expandBackgroundAnimation = AnimationUtils.loadAnimation(BrushActivity.this, R.anim.slide_down_05);
        collapseBackgroundAnimation = AnimationUtils.loadAnimation(BrushActivity.this, R.anim.slide_down_03);


        rlTouch.setOnTouchListener(new ClearToolsTouchListener(this));
        relMain2.setOnTouchListener(new ClearToolsTouchListenerAlt(this));



        // Without extras no loading task starts, bitmap stays null, and applyAdjustments returns
        // at once.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("imagePath");


            final ProgressDialog dialog;
            dialog = new ProgressDialog(this);
            dialog.setMessage(getResources().getString(R.string.please_wait));
            dialog.setCancelable(false);
            // The dialog is non-cancelable and shown before the worker thread starts, so the user
            // cannot act on the screen while the image loads off the UI thread.
            dialog.show();
            Thread thread = new Thread(new ApplyFilterTask(this, value, dialog));
            thread.start();

            // The dismiss listener runs follow-up work once the loading task dismisses the dialog.
            dialog.setOnDismissListener(new DismissUpdateImageListener(this));


        }


        linBrush = findViewById(R.id.linBrush);
        linErase = findViewById(R.id.linErase);
        linEditor = findViewById(R.id.linEditor);
        txtEditorName = findViewById(R.id.txtEditorName);
        txtEditorName.setText(getResources().getString(R.string.btn_edit_brightness));


        brushSizeSeekbar = findViewById(R.id.seekBarBrushSize);
        alphaSeekbar = findViewById(R.id.seekbarSparkeOPacity);
        seekBarErase = findViewById(R.id.seekBarErase);



        brushSizeSeekbar.cornerRadius = 20;
        // maxValue and absoluteMaxValue are both set to the step count, 6, and the slider starts
        // at step 0.
        brushSizeSeekbar.maxValue = brushSizeSeekbar.absoluteMaxValue = (mSizeMax - mSizeMin) / sizeStep;
        brushSizeSeekbar.dataType = 1;
        brushSizeSeekbar.minStartValue = 0;
        brushSizeSeekbar.setOverScrollMode(CrystalSeekbar.OVER_SCROLL_ALWAYS);
        brushSizeSeekbar.apply();

        alphaSeekbar.cornerRadius = 20;
        alphaSeekbar.absoluteMaxValue = 255;
        alphaSeekbar.maxValue = 255;
        alphaSeekbar.dataType = 1;
        // Opacity slider covers the 0..255 alpha range and starts fully opaque at 255.
        alphaSeekbar.minStartValue = 255;
        alphaSeekbar.setOverScrollMode(CrystalSeekbar.OVER_SCROLL_ALWAYS);
        alphaSeekbar.apply();


        seekBarErase.cornerRadius = 20;
        seekBarErase.absoluteMaxValue = 100;
        seekBarErase.maxValue = 100;
        seekBarErase.dataType = 1;
        // Eraser slider runs from 0 to 100 and starts at 25.
        seekBarErase.minStartValue = 25;
        seekBarErase.setOverScrollMode(CrystalSeekbar.OVER_SCROLL_ALWAYS);
        seekBarErase.apply();

        // Mode 1 matches the brush tab that setBtnBottom highlights further down.
        myDrawView.mode = 1;

        iVFilter[0] = findViewById(R.id.iVBrightness);
        iVFilter[1] = findViewById(R.id.iVContrast);
        iVFilter[2] = findViewById(R.id.iVSaturation);
        iVFilter[3] = findViewById(R.id.iVWarmth);
        iVFilter[4] = findViewById(R.id.iVBlur);




        // Highlighting brightness here, setting its flag just below, the brightness label above
        // and the slider start of 50 must all agree with the default mBrightness of 50.
        setCbAndClickListener(R.id.iVBrightness);
        for (int i = 0; i < iVFilter.length; i++) {
            iVFilter[i].setOnClickListener(this);
        }

        mFlitterSelect[0] = true;
        mFlitterSelect[1] = false;
        mFlitterSelect[2] = false;
        mFlitterSelect[3] = false;
        mFlitterSelect[4] = false;


        brushSizeSeekbar.setOnSeekbarChangeListener(new BrushSizeListener(this));

        alphaSeekbar.setOnSeekbarChangeListener(new AlphaListener(this));

        seekBarErase.setOnSeekbarChangeListener(new EraseSizeListener(this));

        seekBarEditor = findViewById(R.id.seekBarEditor);
        seekBarEditor.cornerRadius = 20;
        seekBarEditor.absoluteMaxValue = 100;
        seekBarEditor.maxValue = 100;
        seekBarEditor.dataType = 1;
        // Starts at 50 to match the initial mBrightness, since brightness is the filter selected
        // first.
        seekBarEditor.minStartValue = 50;
        seekBarEditor.setOverScrollMode(CrystalSeekbar.OVER_SCROLL_ALWAYS);
        seekBarEditor.apply();


        seekBarEditor.setOnSeekbarChangeListener(new SliderTargetListener(this));

        seekBarEditor.setOnSeekbarFinalValueListener(new EmptyListener(this));

        //Editor bottom button
        iVAddIcon[0] = findViewById(R.id.ivBtnBrush);
        iVAddIcon[1] = findViewById(R.id.ivBtnEraser);
        iVAddIcon[2] = findViewById(R.id.ivBtnEditor);

        tVAddIcon[0] = findViewById(R.id.txtBtnBrush);
        tVAddIcon[1] = findViewById(R.id.txtBtnEraser);
        tVAddIcon[2] = findViewById(R.id.txtBtnEditor);
        // Highlights the brush icon and text and turns the other two black, matching mode 1.
        setBtnBottom(R.id.ivBtnBrush);

        bUpDown = findViewById(R.id.ibUpDownBtn);
        relBrush = findViewById(R.id.relBrush);


    }


    /**
     * Decodes totalFiles bundled images named prefix1 through prefixN, in order, and hands the
     * list to the draw view. For example, prefix "p" with 3 loads p1, p2 and p3. An empty prefix
     * uses the fix series instead, and a totalFiles of 0 leaves an empty list.
     */
    public void loadBrushBitmaps(String prefixName, int totalFiles)
    {
        list.clear();
        if(prefixName.equalsIgnoreCase(""))
        {
            for (int i = 0; i < totalFiles; i++)
            {
                // The loader must return non-null bytes because their length is read directly;
                // BitmapFactory returns null for bytes it cannot decode, and that null is still
                // added to the list.
                byte[] audioData = ImageBytesLoader.loadBytes(this, "fix"+String.valueOf(i + 1));
                BitmapFactory.Options options=new BitmapFactory.Options();
                Bitmap fixBitmap = BitmapFactory.decodeByteArray(audioData, 0, audioData.length,options);
                list.add(fixBitmap);
            }
        }
        else
        {
            for(int i = 0; i< totalFiles; i++)
            {
                byte[] audioData = ImageBytesLoader.loadBytes(this, prefixName+String.valueOf(i + 1));
                BitmapFactory.Options options=new BitmapFactory.Options();
                Bitmap  b = BitmapFactory.decodeByteArray(audioData, 0, audioData.length,options);
                list.add(b);
            }
        }
        myDrawView.setBitmap(list);
    }


    @Override
    public void onClick(View v) {


        // Dispatches by view id; views that are not listed do nothing.
        int id = v.getId();
        switch (id) {
            case R.id.ivHeaderBack:
                onBackPressed();
                break;
            // The new bitmap is the view's current size and fully transparent, so the view must
            // already be laid out, because createBitmap rejects a width or height of 0.
            case R.id.ibErase:
                // Clear the drawing by replacing its backing bitmap with an empty one
                myDrawView.canvasBitmap = Bitmap.createBitmap(myDrawView.getWidth(), myDrawView.getHeight(), Bitmap.Config.ARGB_8888);
                // The draw canvas is pointed at the new bitmap so later strokes go into it, and
                // postInvalidate then redraws the view.
                myDrawView.drawCanvas.setBitmap(myDrawView.canvasBitmap);
                myDrawView.postInvalidate();
                break;


            // Only the first selected adjustment in this if-else chain returns to neutral (50, or
            // 0 for warmth and blur), and the slider is moved to that value.
            case R.id.ibEditorClose:
                if (mFlitterSelect[0]) {
                    mBrightness = 50;
                    seekBarEditor.minStartValue = mBrightness;
                } else if (mFlitterSelect[1]) {
                    mContrast = 50;
                    seekBarEditor.minStartValue = mContrast;
                } else if (mFlitterSelect[2]) {
                    mSaturationDefault = 50;
                    seekBarEditor.minStartValue = mSaturationDefault;
                } else if (mFlitterSelect[3]) {
                    mWarmth = 0;
                    seekBarEditor.minStartValue = mWarmth;
                } else if (mFlitterSelect[4]) {
                    mBlur = 0;
                    seekBarEditor.minStartValue = mBlur;
                }
                seekBarEditor.apply();
                break;
            // Each filter case relabels the panel, highlights its button, sets its flag and moves
            // the slider to the stored value, so switching filters keeps each setting.
            case R.id.iVBrightness:
                txtEditorName.setText(getResources().getString(R.string.btn_edit_brightness));
                setCbAndClickListener(R.id.iVBrightness);
                selectChekBox(0);
                seekBarEditor.minStartValue = mBrightness;
                seekBarEditor.apply();
                break;
            case R.id.iVContrast:
                txtEditorName.setText(getResources().getString(R.string.btn_edit_contrast));
                setCbAndClickListener(R.id.iVContrast);
                selectChekBox(1);
                seekBarEditor.minStartValue = mContrast;
                seekBarEditor.apply();
                break;
            case R.id.iVSaturation:
                txtEditorName.setText(getResources().getString(R.string.btn_edit_saturation));
                setCbAndClickListener(R.id.iVSaturation);
                selectChekBox(2);
                seekBarEditor.minStartValue = mSaturationDefault;
                seekBarEditor.apply();

                break;

            case R.id.iVWarmth:
                txtEditorName.setText(getResources().getString(R.string.btn_edit_warm));
                setCbAndClickListener(R.id.iVWarmth);
                selectChekBox(3);
                seekBarEditor.minStartValue = mWarmth;
                seekBarEditor.apply();
                break;


            case R.id.iVBlur:
                txtEditorName.setText(getResources().getString(R.string.btn_edit_blur));
                setCbAndClickListener(R.id.iVBlur);
                selectChekBox(4);
                seekBarEditor.minStartValue = mBlur;
                seekBarEditor.apply();
                break;
            // Brush tab: mode 1, with the bottom area and brush panel visible, the arrow pointing
            // down, and only the brush controls shown.
            case R.id.relBtnBrush:

                myDrawView.mode = 1;
                relBottom.setVisibility(View.VISIBLE);
                relBrush.setVisibility(View.VISIBLE);
                bUpDown.setBackgroundResource(R.drawable.btn_down);
                linBrush.setVisibility(View.VISIBLE);
                linErase.setVisibility(View.GONE);
                linEditor.setVisibility(View.GONE);


                setBtnBottom(R.id.ivBtnBrush);


                break;
            // Eraser tab: mode 2 with only the eraser controls shown.
            case R.id.relBtnEraser:
                myDrawView.mode = 2;
                setBtnBottom(R.id.ivBtnEraser);
                relBottom.setVisibility(View.VISIBLE);
                relBrush.setVisibility(View.VISIBLE);
                bUpDown.setBackgroundResource(R.drawable.btn_down);
                linBrush.setVisibility(View.GONE);
                linErase.setVisibility(View.VISIBLE);
                linEditor.setVisibility(View.GONE);


                break;


            // Editor tab: mode 3 with only the adjustment controls shown.
            case R.id.relBtnEditor:


                setBtnBottom(R.id.ivBtnEditor);
                myDrawView.mode = 3;
                relBottom.setVisibility(View.VISIBLE);
                relBrush.setVisibility(View.VISIBLE);
                bUpDown.setBackgroundResource(R.drawable.btn_down);
                linBrush.setVisibility(View.GONE);
                linErase.setVisibility(View.GONE);
                linEditor.setVisibility(View.VISIBLE);


                break;
            case R.id.ibHeaderDOne:

                // Ignore repeated taps within 1.5 seconds
                boolean mClick;
                // A rejected tap does not move mLastClickTime. With an accepted tap at 10000 ms, a
                // tap at 11000 is ignored (1000 < 1500) and a tap at 12000 is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    mClick = false;
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    mClick = true;
                }
                if (mClick) {

                    myDrawView.mode = 3;

                    linBrush.setVisibility(View.GONE);
                    linErase.setVisibility(View.GONE);
                    linEditor.setVisibility(View.GONE);
                    relBottom.setVisibility(View.GONE);
                    // No icon has id 0, so all three bottom buttons turn black and the draw view
                    // stays in mode 3.
                    setBtnBottom(0);

                    final ProgressDialog dialog;
                    // Indeterminate dialog; the capture thread gets it, and the dismiss listener
                    // set below continues once the dialog closes.
                    dialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true);
                    dialog.setCancelable(false);
                    Thread thread = new Thread(new BitmapCaptureTask(this, dialog));
                    thread.start();

                    dialog.setOnDismissListener(new DismissStartEditorListener(this));


                }
                break;

            case R.id.ibUpDownBtn:
                relBottom.requestLayout();
                relBottom.postInvalidate();
                // The panel's current visibility picks the direction: a visible panel collapses
                // and its arrow becomes up, otherwise it expands and the arrow becomes down.
                if (relBrush.getVisibility() == View.VISIBLE) {
                    bUpDown.animate().setDuration(500).start();
                    bUpDown.setBackgroundResource(R.drawable.btn_up);
                    relBottom.startAnimation(collapseBackgroundAnimation);


                    relBrush.setVisibility(View.GONE);
                    relBottom.requestLayout();
                    relBottom.postInvalidate();


                } else {


                    bUpDown.animate().setDuration(500).start();
                    bUpDown.setBackgroundResource(R.drawable.btn_down);
                    relBrush.setVisibility(View.VISIBLE);
                    relBottom.startAnimation(expandBackgroundAnimation);
                    relBottom.requestLayout();
                    relBottom.postInvalidate();


                }
                break;


        }
    }

    public void selectChekBox(int index) {
        // An index outside 0..4 clears every flag, which leaves ibEditorClose resetting nothing.
        for (int i = 0; i < mFlitterSelect.length; i++) {
            if (i == index) {
                mFlitterSelect[i] = true;
            } else {
                mFlitterSelect[i] = false;
            }
        }
    }


    public void setCbAndClickListener(int id) {
        for (int i = 0; i < iVFilter.length; i++) {
            // The button whose id matches is tinted with the highlight color and the rest get the
            // transparent color; an id that matches nothing leaves none highlighted.
            if (iVFilter[i].getId() == id) {
                iVFilter[i].setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));
            } else {
                iVFilter[i].setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color._transparent));
            }
        }
    }


    public void onTouchDown(View v) {
        // A touch on a placed item hides every panel and puts the draw view in mode 3.
        hidePanels("hideboder");
    }

    public void onTouchMove(View v) {

    }

    public void onTouchUp(View v) {

    }

    /*
    Rotate functions
     */
    public void onRotateDown(View v) {
        // Behaves the same as a touch down; hidePanels does the same work for either string.
        hidePanels("viewboder");
    }

    public void onRotateMove(View v) {

    }

    public void onRotateUp(View v) {

    }

    /*
    Scaling functions
     */
    public void onScaleDown(View v) {
        // Starting a scale hides the panels the same way as a rotate.
        hidePanels("viewboder");
    }

    public void onScaleMove(View v) {
    }

    public void onScaleUp(View v) {
    }

    /*
    X,Y Axis
     */
    public void onCenterX(View v) {
    }

    public void onCenterY(View v) {
    }

    public void onCenterXY(View v) {
    }

    public void onOtherXY(View v) {
    }
    /*
    General Functions
     */

    public void setBtnBottom(int id) {
        // Passing 0 also forces mode 3; any other id sets no mode and only recolors the icons and
        // labels.
        if (id == 0) {
            myDrawView.mode = 3;
        }

        for (int i = 0; i < iVAddIcon.length; i++) {
            // The matching bottom button's icon and text get the highlight color and the others
            // turn black, so at most one button looks selected.
            if (iVAddIcon[i].getId() == id) {
                iVAddIcon[i].setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));
                tVAddIcon[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorUIChanger));
            } else {
                iVAddIcon[i].setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                tVAddIcon[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    /**
     * Hides the bottom panel and the tool layouts.
     */
    public final void hidePanels(String type) {
        // The type must not be null, because equals is called on it.
        type.equals("hideboder");
        // Only visibility and mode change here; the bottom button colors stay as they were.
        relBottom.setVisibility(View.GONE);
        linBrush.setVisibility(View.GONE);
        linErase.setVisibility(View.GONE);
        linEditor.setVisibility(View.GONE);

        myDrawView.mode = 3;
    }


    /**
     * Shows bitmap with the five adjustments. Brightness, contrast and saturation are neutral at
     * 50, warmth and blur at 0. The photo view draws them, so the Done capture keeps them too.
     */
    public void applyAdjustments() {
        // Does nothing until a photo has been loaded into bitmap.
        if (bitmap == null) return;
        // Contrast scales each channel around 128, so c * 128 + 128 * (1 - c) stays 128. For
        // example, brightness 70, contrast 75 and warmth 20 give c = 1.5, b = 51 - 64 = -13 and w
        // = 10, so red is offset by -3 and blue by -23.
        float c = mContrast / 50f, b = (mBrightness - 50) * 2.55f + 128 * (1 - c), w = mWarmth * 0.5f;
        ColorMatrix matrix = new ColorMatrix();
        // The slider value 50 maps to 1, which is unchanged; 0 is grayscale and 100 doubles the
        // saturation.
        matrix.setSaturation(mSaturationDefault / 50f);
        // postConcat applies saturation first and then the contrast, brightness and warmth matrix;
        // warmth raises red and lowers blue by the same amount, and alpha passes through
        // unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, b + w, 0, c, 0, 0, b, 0, 0, c, 0, b - w, 0, 0, 0, 1, 0}));
        // The color filter is applied to the view on every call, so slider moves update it at once
        // without rebuilding any bitmap.
        userBitmapImage1.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Blur shrinks the photo up to 11 times and stretches it back with filtering; it is redone
        // only when its factor changes, not on every move of the other four sliders.
        int f = 1 + mBlur / 10;
        // This cache is keyed only on the factor, not on which bitmap it came from.
        if (blurredBitmap == null || f != blurFactor) {
            blurFactor = f;
            // For example, mBlur 35 on a 1000x800 photo gives factor 4: it shrinks to 250x200 and
            // then scales back to 1000x800. Math.max keeps tiny photos at least 1 pixel wide and
            // high.
            blurredBitmap = f == 1 ? bitmap : Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, bitmap.getWidth() / f), Math.max(1, bitmap.getHeight() / f), true), bitmap.getWidth(), bitmap.getHeight(), true);
            userBitmapImage1.setImageBitmap(blurredBitmap);
        }
    }

    @Override
    public void onBackPressed() {

        // The first back press closes the bottom area and deselects the tool buttons; a press with
        // the area already hidden leaves the activity.
        if (relBottom.getVisibility() == View.VISIBLE) {
            relBottom.setVisibility(View.GONE);
            setBtnBottom(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Glide requires clearDiskCache to run off the main thread, so it gets its own thread,
            // while clearMemory below must run on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    com.bumptech.glide.Glide.get(BrushActivity.this).clearDiskCache();
                }
            }).start();
            com.bumptech.glide.Glide.get(BrushActivity.this).clearMemory();

            relBottom = null;
            expandBackgroundAnimation = null;
            collapseBackgroundAnimation = null;
            relBrush = null;
            // After recycle the photo's pixels can no longer be drawn, so bitmap is set to null to
            // stop further use.
            if (null != bitmap) {
                bitmap.recycle();
                bitmap = null;
            }
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


}
