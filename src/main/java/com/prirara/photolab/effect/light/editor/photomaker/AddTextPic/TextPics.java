/*
 * Runs the screen where the user types a caption and styles it: font, text colour, shadow,
 * opacity, size, and a background colour or tiled image, all previewed on one EditText. onCreate
 * wires every button, slider and colour list to this activity or to helper listeners. It then
 * posts a runnable that restores a caption being edited again from intent extras and opens the
 * keyboard. The tool buttons and a global-layout listener share selectedTool and keyboardVisible
 * to decide whether the soft keyboard or one tool panel is shown. Style values live in public
 * fields that the helper classes, handed this activity, can reach; Done passes the work to
 * BitmapCaptureTask on a background thread behind a progress dialog.
 */
package com.prirara.photolab.effect.light.editor.photomaker.AddTextPic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import app.editor.ui.BackgroundPickListener;
import app.editor.ui.BitmapCaptureTask;
import app.editor.ui.ColorAdapter;
import app.editor.ui.FontAdapter;
import app.editor.ui.FontItemClickListener;
import app.editor.ui.ImageAdapter;
import app.editor.ui.LayoutSizeUpdater;
import app.editor.ui.OnDismissSaveListener;
import app.editor.ui.SeekDecreaseListener;
import app.editor.ui.SeekIncreaseListener;
import app.editor.ui.ShadowPickListener;
import app.editor.ui.TextChangeListener;
import app.editor.ui.TextColorPickListener;

import base.EditorContext;
import base.SupportBar;

import utils.ColorPalette;

/**
 * Serves as the click listener for the tool bar, Back, Done and the no-colour button, and as the
 * change listener for all four sliders, branching on the view id each time.
 */
public class TextPics
extends EditorContext
implements View.OnClickListener,
SeekBar.OnSeekBarChangeListener {
    /**
     * Colour strings from ColorPalette.colorCodes, shared by all three colour lists; restore
     * passes each entry to Color.parseColor, so every entry must be in a form it accepts.
     */
    public String[] colorArray;
    /**
     * Tool whose panel the layout listener reopens when the keyboard closes; it starts as
     * fontButton and changes only when the font, colour, shadow or background tool is tapped.
     */
    public View selectedTool;
    public RelativeLayout keyboardButton;
    public RelativeLayout fontButton;
    public RelativeLayout colorButton;
    public RelativeLayout shadowButton;
    public RelativeLayout backgroundButton;
    public GridView styleGrid;
    public RelativeLayout stylePanel;
    public RelativeLayout colorPickerPanel;
    public RelativeLayout shadowPanel;
    public RelativeLayout extraItemsPanel;
    public RelativeLayout editsPanel;
    public EditText inputEdit;
    public SeekBar shadowSizeSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar alphaSeekBar;
    public SeekBar textSizeSeekBar;
    public RelativeLayout enterTextPanel;
    public RelativeLayout editNamePanel;
    public ImageButton backButton;
    public ImageButton doneButton;
    public TextView messageView;
    public InputMethodManager inputMethodManager;
    /**
     * Background colour list; restore selects the entry equal to bgColor, and the no-colour button
     * selects "-1".
     */
    public ColorAdapter colorsAdapter;
    /**
     * Shadow colour list; restore selects the entry equal to shadowColor.
     */
    public ColorAdapter pickerColorAdapter;
    /**
     * Text colour list; restore selects the entry equal to textColor.
     */
    public ColorAdapter moreColorAdapter;
    public FontAdapter fontAdapter1;
    public ImageButton sizeMinusButton;
    public ImageButton sizePlusButton;
    public ImageView backgroundImage;
    /**
     * Extras of the launching intent, read inside the posted restore runnable; null skips the
     * whole restore.
     */
    public Bundle intentExtras;
    public float posX;
    public float posY;
    /**
     * Single-entry list of drawables shown by the style RecyclerView through ImageAdapter.
     */
    public int[] styleDrawables = new int[]{R.drawable.app_square};
    /**
     * Start value 100 only presets alphaSeekBar; after that every slider callback overwrites it,
     * so it holds whichever slider changed last.
     */
    public int lastProgress = 100;
    /**
     * Asset path handed to Typeface.createFromAsset and matched against main_font_array to mark
     * the chosen font.
     */
    public String fontName = "";
    /**
     * Empty until applyColor sets a shadow colour; onProgressChanged treats empty as "use the int
     * shadowColor".
     */
    public String shadowColorHex = "";
    public String textColorHex = "";
    public String gravity = "C";
    public String text = "";
    /**
     * These defaults equal the defaults used when reading extras, so a missing key leaves a field
     * as it starts.
     */
    public int textColor = Color.parseColor("#4149b6");
    public int textAlpha = 100;
    public int shadowSize = 5;
    public int shadowColor = Color.parseColor("#7641b6");
    /**
     * 0 means no background colour: restore paints a colour only when this is non-zero, and the
     * no-colour button resets it to 0.
     */
    public int bgColor = 0;
    /**
     * Background opacity on the 0 to 255 scale of opacitySeekBar; it becomes a view alpha by
     * dividing by 255.
     */
    public int bgAlpha = 255;
    /**
     * Name of a drawable resource to tile behind the text, or "0" for none; restore resolves the
     * name with getIdentifier.
     */
    public String bgDrawable = "0";
    /**
     * Set true when the keyboard tool is tapped and false once the layout listener sees the
     * keyboard open; while it is false and the keyboard is closed, the listener reopens
     * selectedTool's panel.
     */
    public boolean keyboardVisible = true;

    /**
     * Forwards the back key to backPressedDispatcher instead of calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    /**
     * Each branch returns, except that the two keyboard ids skip the whole middle block and reach
     * the code at the end, which requests the soft keyboard.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtBack) {
            // Hides the keyboard, then closes the screen without starting any capture.
            this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            this.finish();
            return;
        }
        if (id == R.id.txtDone) {
            // Blank input such as "   " trims to length 0 and only shows a toast; any other text
            // starts the capture.
            if (this.inputEdit.getText().toString().trim().length() > 0) {
                this.inputEdit.setEnabled(false);
                this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                // The user cannot cancel the dialog, so it stays up until code dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getResources().getString(R.string.plswait));
                progressDialog.setCancelable(false);
                progressDialog.show();
                // BitmapCaptureTask receives this activity and the dialog and runs on a new
                // thread, off the main thread.
                new Thread(new BitmapCaptureTask(this, progressDialog)).start();
                // Whatever follows the dialog's dismissal is handled by OnDismissSaveListener,
                // which is also given this activity.
                progressDialog.setOnDismissListener(new OnDismissSaveListener(this));
                return;
            }
            Toast.makeText(this, this.getResources().getString(R.string.sometxt), Toast.LENGTH_SHORT).show();
            return;
        }
        if (id != R.id.viewKeyBoard && id != R.id.imgKeyBoard) {
            if (id == R.id.viewFont) {
                this.highlightTool(view.getId());
                this.selectedTool = view;
                // Each tool shows its own panel plus editsPanel and hides the keyboard.
                this.stylePanel.setVisibility(View.VISIBLE);
                this.colorPickerPanel.setVisibility(View.GONE);
                this.shadowPanel.setVisibility(View.GONE);
                this.extraItemsPanel.setVisibility(View.GONE);
                this.editsPanel.setVisibility(View.VISIBLE);
                this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            }
            if (id == R.id.viewColor) {
                this.highlightTool(view.getId());
                this.selectedTool = view;
                this.stylePanel.setVisibility(View.GONE);
                this.colorPickerPanel.setVisibility(View.VISIBLE);
                this.shadowPanel.setVisibility(View.GONE);
                this.extraItemsPanel.setVisibility(View.GONE);
                this.editsPanel.setVisibility(View.VISIBLE);
                this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            }
            if (id == R.id.viewShadow) {
                this.highlightTool(view.getId());
                this.selectedTool = view;
                this.stylePanel.setVisibility(View.GONE);
                this.colorPickerPanel.setVisibility(View.GONE);
                this.shadowPanel.setVisibility(View.VISIBLE);
                this.extraItemsPanel.setVisibility(View.GONE);
                this.editsPanel.setVisibility(View.VISIBLE);
                this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            }
            if (id == R.id.viewBackground) {
                this.highlightTool(view.getId());
                this.selectedTool = view;
                this.stylePanel.setVisibility(View.GONE);
                this.colorPickerPanel.setVisibility(View.GONE);
                this.shadowPanel.setVisibility(View.GONE);
                this.extraItemsPanel.setVisibility(View.VISIBLE);
                this.editsPanel.setVisibility(View.VISIBLE);
                this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            }
            if (id != R.id.noColor) return;
            // Clears the background: bgDrawable "0" and bgColor 0 set below are the same "none"
            // markers the restore runnable tests.
            this.colorsAdapter.selectByName("-1");
            // Setting progress 0 also fires onProgressChanged, which sets bgAlpha to 0 and the
            // image alpha to 0.0.
            this.opacitySeekBar.setProgress(0);
            this.bgAlpha = 0;
            this.backgroundImage.setVisibility(View.GONE);
            this.bgDrawable = "0";
            this.bgColor = 0;
            return;
        }
        // The layout listener clears this flag once the keyboard is actually seen open.
        this.keyboardVisible = true;
        // highlightTool acts only on the five tool ids; for the imgKeyBoard id the keyboard
        // highlight comes from the layout listener once the keyboard opens.
        this.highlightTool(view.getId());
        this.inputMethodManager.showSoftInput(this.inputEdit, 0);
    }

    /**
     * Steps run in a set order: views are looked up, adapters and listeners attached, sliders
     * preset, and only then are the restore runnable and keyboard listener added, since both read
     * fields set earlier.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.act_text);
        // Hides the bar only if it is not already hidden, and records through hiddenByApp that the
        // app hid it.
        SupportBar supportBar = (SupportBar)this.getSupportBar();
        if (!supportBar.hiddenByApp) {
            supportBar.hiddenByApp = true;
            supportBar.updateVisibility(false);
        }
        this.inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.colorArray = ColorPalette.colorCodes;
        this.styleGrid = this.findViewById(R.id.gridViewStyle);
        this.inputEdit = this.findViewById(R.id.mEditText1);
        // Black is only the starting colour; the restore runnable replaces it with textColor
        // through applyColor.
        this.inputEdit.setTextColor(Color.parseColor("#000000"));
        this.backgroundImage = this.findViewById(R.id.txtBackground);
        this.backButton = this.findViewById(R.id.txtBack);
        this.doneButton = this.findViewById(R.id.txtDone);
        this.messageView = this.findViewById(R.id.myMsg);
        this.editsPanel = this.findViewById(R.id.viewEdits);
        this.keyboardButton = this.findViewById(R.id.viewKeyBoard);
        this.fontButton = this.findViewById(R.id.viewFont);
        this.colorButton = this.findViewById(R.id.viewColor);
        this.shadowButton = this.findViewById(R.id.viewShadow);
        this.backgroundButton = this.findViewById(R.id.viewBackground);
        this.stylePanel = this.findViewById(R.id.viewStyle);
        this.colorPickerPanel = this.findViewById(R.id.viewColorPicker);
        this.shadowPanel = this.findViewById(R.id.viewShadows);
        this.extraItemsPanel = this.findViewById(R.id.viewExtraItems);
        ImageView imageView = this.findViewById(R.id.imgKeyBoard);
        // Gives the layout listener a tool to reopen even before any tool has been tapped.
        this.selectedTool = this.fontButton;
        imageView.setOnClickListener(this);
        this.alphaSeekBar = this.findViewById(R.id.controlSeekbar);
        this.shadowSizeSeekBar = this.findViewById(R.id.seekBarSize);
        this.opacitySeekBar = this.findViewById(R.id.seekBarOPacity);
        this.textSizeSeekBar = this.findViewById(R.id.sizeSeekbar);
        // Set before any listener is attached, so this fires no onProgressChanged and textAlpha
        // keeps 100.
        this.alphaSeekBar.setProgress(this.lastProgress);
        this.enterTextPanel = this.findViewById(R.id.txtViewEnterText);
        this.editNamePanel = this.findViewById(R.id.txtViewEditName);
        // Posted, so LayoutSizeUpdater runs on a later main-thread turn rather than inside
        // onCreate.
        this.enterTextPanel.post(new LayoutSizeUpdater(this));
        this.inputEdit.setHorizontallyScrolling(false);
        this.inputEdit.addTextChangedListener(new TextChangeListener(this));
        this.findViewById(R.id.noColor).setOnClickListener(this);
        ImageAdapter styleAdapter = new ImageAdapter(this, this.styleDrawables);
        RecyclerView styleList = this.findViewById(R.id.itemLists);
        // Horizontal orientation, not reversed.
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleList.setHasFixedSize(true);
        styleList.setAdapter(styleAdapter);
        // RecyclerItemClickListener detects taps on list items and passes them to the given
        // selection listener, which holds this activity.
        RecyclerItemClickListener styleClickListener = new RecyclerItemClickListener(this, new StyleSelectListener(this));
        styleList.addOnItemTouchListener(styleClickListener);
        this.findViewById(R.id.colors1).setOnClickListener(new BackgroundPickListener(this));
        this.findViewById(R.id.btnColorPicker).setOnClickListener(new ShadowPickListener(this));
        this.findViewById(R.id.txtColor).setOnClickListener(new TextColorPickListener(this));
        // The three colour lists share colorArray but each has its own adapter, so background,
        // shadow and text colour keep separate selections.
        this.colorsAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView colorList = this.findViewById(R.id.rcyColors);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        colorList.setAdapter(this.colorsAdapter);
        RecyclerItemClickListener colorClickListener = new RecyclerItemClickListener(this, new ColorSelectListener(this));
        colorList.addOnItemTouchListener(colorClickListener);
        this.pickerColorAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView pickerColorList = this.findViewById(R.id.rcyColorPicker);
        pickerColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pickerColorList.setHasFixedSize(true);
        pickerColorList.setAdapter(this.pickerColorAdapter);
        RecyclerItemClickListener pickerColorClickListener = new RecyclerItemClickListener(this, new PickerColorSelectListener(this));
        pickerColorList.addOnItemTouchListener(pickerColorClickListener);
        this.moreColorAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView moreColorList = this.findViewById(R.id.rcyColor123);
        moreColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreColorList.setHasFixedSize(true);
        moreColorList.setAdapter(this.moreColorAdapter);
        RecyclerItemClickListener moreColorClickListener = new RecyclerItemClickListener(this, new MoreColorSelectListener(this));
        moreColorList.addOnItemTouchListener(moreColorClickListener);
        this.sizeMinusButton = this.findViewById(R.id.ibSizeMinus);
        this.sizePlusButton = this.findViewById(R.id.ibSizePlus);
        this.sizeMinusButton.setOnClickListener(new SeekDecreaseListener(this));
        this.sizePlusButton.setOnClickListener(new SeekIncreaseListener(this));
        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.keyboardButton.setOnClickListener(this);
        this.fontButton.setOnClickListener(this);
        this.colorButton.setOnClickListener(this);
        this.shadowButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.alphaSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSizeSeekBar.setOnSeekBarChangeListener(this);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.textSizeSeekBar.setOnSeekBarChangeListener(this);
        // Listeners are attached by now, so these two calls fire onProgressChanged if the value
        // differs from the layout's. With no shadow colour chosen yet, the shadow is radius 5 in
        // the default shadowColor, and the text size is 50 sp. lastProgress ends at 50.
        this.shadowSizeSeekBar.setProgress(5);
        this.textSizeSeekBar.setProgress(50);
        ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.inputEdit, 0);
        this.fontAdapter1 = new FontAdapter(this, this.getResources().getStringArray(R.array.main_font_array));
        this.styleGrid = this.findViewById(R.id.gridViewStyle);
        this.styleGrid.setAdapter(this.fontAdapter1);
        this.styleGrid.setOnItemClickListener(new FontItemClickListener(this));
        // Restores the state of a text that is being edited again
        this.backgroundImage.post(new Runnable(){

            @Override
            public void run() {
                TextPics.this.intentExtras = TextPics.this.getIntent().getExtras();
                if (TextPics.this.intentExtras != null) {
                    TextPics.this.posX = TextPics.this.intentExtras.getFloat("X", 0.0f);
                    TextPics.this.posY = TextPics.this.intentExtras.getFloat("Y", 0.0f);
                    TextPics.this.text = TextPics.this.intentExtras.getString("text", "");
                    TextPics.this.fontName = TextPics.this.intentExtras.getString("fontName", "");
                    TextPics.this.textColor = TextPics.this.intentExtras.getInt("tColor", Color.parseColor("#4149b6"));
                    TextPics.this.textAlpha = TextPics.this.intentExtras.getInt("tAlpha", 100);
                    TextPics.this.shadowColor = TextPics.this.intentExtras.getInt("shadowColor", Color.parseColor("#7641b6"));
                    // The shadow radius is stored under the "shadowProg" key.
                    TextPics.this.shadowSize = TextPics.this.intentExtras.getInt("shadowProg", 5);
                    TextPics.this.bgDrawable = TextPics.this.intentExtras.getString("bgDrawable", "0");
                    TextPics.this.bgColor = TextPics.this.intentExtras.getInt("bgColor", 0);
                    TextPics.this.bgAlpha = TextPics.this.intentExtras.getInt("bgAlpha", 255);
                    TextPics.this.gravity = TextPics.this.intentExtras.getString("gravity", "C");
                    // setText also reaches the TextChangeListener added in onCreate.
                    TextPics.this.inputEdit.setText(TextPics.this.text);
                    // Fires onProgressChanged, which stores textAlpha again and sets inputEdit's
                    // alpha from it.
                    TextPics.this.alphaSeekBar.setProgress(TextPics.this.textAlpha);
                    // The shadow slider must be set before applyColor(shadowColor, 2), because
                    // that call reads the slider's progress as the shadow radius. Setting the
                    // slider first also fires onProgressChanged, which already draws the shadow
                    // in the restored shadowColor.
                    TextPics.this.shadowSizeSeekBar.setProgress(TextPics.this.shadowSize);
                    TextPics.this.applyColor(TextPics.this.textColor, 1);
                    TextPics.this.applyColor(TextPics.this.shadowColor, 2);
                    if (!TextPics.this.bgDrawable.equals("0")) {
                        // The drawable is looked up by name in this package and tiled across the
                        // edit field's current size.
                        Bitmap bitmap = TextPics.this.makeTiledBitmap(TextPics.this, TextPics.this.getResources().getIdentifier(TextPics.this.bgDrawable, "drawable", TextPics.this.getPackageName()), TextPics.this.inputEdit.getWidth(), TextPics.this.inputEdit.getHeight());
                        TextPics.this.backgroundImage.setImageBitmap(bitmap);
                        TextPics.this.backgroundImage.setVisibility(View.VISIBLE);
                        TextPics.this.backgroundImage.postInvalidate();
                        TextPics.this.backgroundImage.requestLayout();
                    }
                    // The colour is the background of the same ImageView that holds the tiled
                    // bitmap, so an image and a colour can both be set.
                    if (TextPics.this.bgColor != 0) {
                        TextPics.this.backgroundImage.setBackgroundColor(TextPics.this.bgColor);
                        TextPics.this.backgroundImage.setVisibility(View.VISIBLE);
                    }
                    // Fires onProgressChanged, which applies bgAlpha / 255 as the image alpha; for
                    // example 255 gives 1.0.
                    TextPics.this.opacitySeekBar.setProgress(TextPics.this.bgAlpha);
                    // An empty or unknown font path makes createFromAsset throw; the catch keeps
                    // the current typeface.
                    try {
                        Typeface typeface = Typeface.createFromAsset(TextPics.this.getAssets(), TextPics.this.fontName);
                        TextPics.this.inputEdit.setTypeface(typeface);
                    }
                    catch (Exception exception) {}
                    String[] fontNames = TextPics.this.getResources().getStringArray(R.array.main_font_array);
                    // Position 0 is the fallback when fontName matches no entry; the loop does not
                    // stop at a match, so with repeated names the last matching index stays
                    // selected.
                    TextPics.this.fontAdapter1.selectedPosition = 0;
                    TextPics.this.fontAdapter1.notifyDataSetChanged();
                    int n = 0;
                    while (n < fontNames.length) {
                        if (fontNames[n].equals(TextPics.this.fontName)) {
                            TextPics.this.fontAdapter1.selectedPosition = n;
                            TextPics.this.fontAdapter1.notifyDataSetChanged();
                        }
                        ++n;
                    }
                    n = 0;
                    // Each palette entry is parsed and compared with all three saved colours; a
                    // saved colour absent from the palette leaves that list's selection unchanged.
                    do {
                        if (n >= TextPics.this.colorArray.length) break;
                        if (Color.parseColor(TextPics.this.colorArray[n]) == TextPics.this.shadowColor) {
                            TextPics.this.pickerColorAdapter.selectByName(TextPics.this.colorArray[n]);
                        }
                        if (Color.parseColor(TextPics.this.colorArray[n]) == TextPics.this.textColor) {
                            TextPics.this.moreColorAdapter.selectByName(TextPics.this.colorArray[n]);
                        }
                        if (Color.parseColor(TextPics.this.colorArray[n]) == TextPics.this.bgColor) {
                            TextPics.this.colorsAdapter.selectByName(TextPics.this.colorArray[n]);
                        }
                        ++n;
                    } while (true);
                }
                // Runs with or without extras and sends control through onClick's keyboard path:
                // keyboardVisible becomes true and the keyboard is requested.
                TextPics.this.keyboardButton.performClick();
            }
        });
        // Runs on every layout pass of the window and detects the keyboard by comparing the root
        // view's bottom with the visible display frame.
        this.inputEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                View rootView = TextPics.this.inputEdit.getRootView();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // The soft keyboard counts as open when it covers more than 128dp of the window
                boolean keyboardOpen = (float)(rootView.getBottom() - rect.bottom) > rootView.getResources().getDisplayMetrics().density * 128.0f;
                // Example: at density 3.0 the limit is 384 px; a root bottom of 2340 and a visible
                // frame bottom of 1500 leave 840 px covered, so the keyboard counts as open.
                if (keyboardOpen) {
                    // INVISIBLE hides the panel but keeps its space in the layout.
                    TextPics.this.editsPanel.setVisibility(View.INVISIBLE);
                    TextPics.this.highlightTool(R.id.viewKeyBoard);
                    TextPics.this.keyboardVisible = false;
                    return;
                }
                // A true flag means the keyboard tool was tapped and the keyboard has not been
                // seen open since; the panels are left as they are.
                if (TextPics.this.keyboardVisible) return;
                TextPics.this.highlightTool(TextPics.this.selectedTool.getId());
                // Clicking the stored tool reruns its onClick branch, which shows its panel and
                // editsPanel again.
                TextPics.this.selectedTool.performClick();
            }
        });
    }

    /**
     * Tiles drawable resource n across a new n2 by n3 ARGB_8888 bitmap; n2 and n3 must be
     * positive, because Bitmap.createBitmap rejects a zero or negative size.
     */
    public Bitmap makeTiledBitmap(Context context, int n, int n2, int n3) {
        Rect rect = new Rect(0, 0, n2, n3);
        Paint paint = new Paint();
        // REPEAT on both axes repeats the decoded image from the top-left corner; a 100 by 100
        // tile on a 250 by 120 bitmap shows 2.5 tiles across and 1.2 down.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), n, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmap = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * Gives the tool with id n its text_btn2 background and the other four their text_btn1
     * background, always on child 0 of each button layout; an id other than the five tools returns
     * with nothing changed.
     */
    public void highlightTool(int n) {
        int n2 = R.drawable.text_btn2_write;
        if (n == R.id.viewKeyBoard) {
            this.keyboardButton.getChildAt(0).setBackgroundResource(n2);
            this.fontButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        n2 = R.drawable.text_btn2_style;
        if (n == R.id.viewFont) {
            this.keyboardButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontButton.getChildAt(0).setBackgroundResource(n2);
            this.colorButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (n == R.id.viewColor) {
            this.keyboardButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_color);
            this.shadowButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        n2 = R.drawable.text_btn2_shadow;
        if (n == R.id.viewShadow) {
            this.keyboardButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowButton.getChildAt(0).setBackgroundResource(n2);
            this.backgroundButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (n != R.id.viewBackground) {
            return;
        }
        n2 = R.drawable.text_btn2_bg;
        this.keyboardButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
        this.fontButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
        this.colorButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
        this.shadowButton.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
        this.backgroundButton.getChildAt(0).setBackgroundResource(n2);
    }

    // n2: 1 sets the text colour, 2 sets the shadow colour
    public void applyColor(int n, int n2) {
        // Integer.toHexString of an opaque colour gives eight digits led by ff, so "#" + hex is an
        // #aarrggbb string; the default text colour 0xFF4149B6 becomes "ff4149b6" and parses back
        // to the same value.
        if (n2 == 1) {
            this.textColor = n;
            this.textColorHex = Integer.toHexString(n);
            this.inputEdit.setTextColor(Color.parseColor("#" + this.textColorHex));
            return;
        }
        if (n2 != 2) return;
        this.shadowColor = n;
        // The radius is read from the shadow slider's current progress rather than from the
        // shadowSize field.
        n2 = this.shadowSizeSeekBar.getProgress();
        this.shadowColorHex = Integer.toHexString(n);
        this.inputEdit.setShadowLayer(n2, 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
    }

    /**
     * Handles user drags and setProgress calls alike, choosing the effect by slider id; the
     * fromUser flag is not consulted.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
        this.lastProgress = n;
        int id = seekBar.getId();
        if (id == R.id.controlSeekbar) {
            this.textAlpha = n;
            // Alpha is progress over the slider's maximum; with a maximum of 100, progress 40
            // gives 0.4.
            this.inputEdit.setAlpha((float)seekBar.getProgress() / seekBar.getMax());
            return;
        }
        if (id == R.id.seekBarSize) {
            // Zero x and y offsets centre the shadow on the glyphs, so only the radius from the
            // slider changes its look.
            this.shadowSize = n;
            // Until applyColor has set a shadow colour, the shadow is drawn in the kept default
            // shadowColor.
            if (this.shadowColorHex.equals("")) {
                this.inputEdit.setShadowLayer(n, 0.0f, 0.0f, this.shadowColor);
                return;
            }
            this.inputEdit.setShadowLayer(n, 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
            return;
        }
        if (id == R.id.seekBarOPacity) {
            this.bgAlpha = n;
            // Opacity 128 gives about 0.502; 0 makes the image fully transparent without hiding
            // the view.
            this.backgroundImage.setAlpha(n / 255.0f);
            return;
        }
        if (id != R.id.sizeSeekbar) return;
        // setTextSize with one argument takes scaled pixels, so progress maps straight to sp.
        this.inputEdit.setTextSize(n);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
