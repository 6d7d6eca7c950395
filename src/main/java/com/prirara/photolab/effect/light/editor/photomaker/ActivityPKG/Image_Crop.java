/*
 * Lets the user choose a crop area on an image whose path arrives as the imagePath extra. The
 * image is decoded with the larger of the screen width and the available height as a size
 * argument. It is enlarged to fit if it is smaller than that area in both directions. The ratio
 * buttons switch cropView between a free shape and fixed ratios. On submit, the crop rectangle is
 * turned into fractions of the bitmap size and appended to imagePath with colons. The result then
 * goes to BrushActivity or PhotoEffectActivity, chosen by MyApplication.launchCounter. onDestroy
 * releases the bitmap.
 */
package com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.photolab.effect.light.editor.photomaker.AdmodoCropper.CropImageView;
import com.prirara.photolab.effect.light.editor.photomaker.PhotoGlitter.BrushActivity;
import com.prirara.photolab.effect.light.editor.photomaker.R;

import images.BitmapLoader;

import it.repix.android.PhotoEffectActivity;

public class Image_Crop extends Activity
{
	public static final int defaultMode = 0;
    public CropImageView cropView;
    /**
     * The bitmap shown in cropView. Its width and height are the denominators of the crop
     * fractions, so it must stay the same bitmap that was passed to setImageBitmap.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Starts as the imagePath extra, and the submit click appends the crop fractions to it.
     */
    public String imagePath = "";
    public ImageView submitImage;
    public Button ratio169Button, ratio916Button, squareButton, customButton,
        ratio12Button, ratio21Button,ratio23Button,ratio32Button,
        ratio34Button,ratio35Button,ratio43Button,ratio45Button,ratio47Button,
        ratio53Button,ratio54Button,ratio56Button,ratio57Button;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_crop);
		RelativeLayout top_paneltext = findViewById(R.id.relAppName);
		RelativeLayout relativeLayout_crop = findViewById(R.id.relCropView);
		RelativeLayout crop_componentlayout = findViewById(R.id.cropBtnItems);

        cropView = findViewById(R.id.imgCropView);
        submitImage = findViewById(R.id.imgPicSubmit);

        customButton = findViewById(R.id.viewCustom);
        squareButton = findViewById(R.id.viewSquare);
        ratio12Button = findViewById(R.id.viewCut12);
        ratio21Button = findViewById(R.id.viewCut21);
        ratio23Button = findViewById(R.id.viewCut23);
        ratio32Button = findViewById(R.id.viewCut32);
        ratio34Button = findViewById(R.id.viewCut34);
        ratio35Button = findViewById(R.id.viewCut35);
        ratio43Button = findViewById(R.id.viewCut43);
        ratio45Button = findViewById(R.id.viewCut45);
        ratio47Button = findViewById(R.id.viewCut47);
        ratio53Button = findViewById(R.id.viewCut53);
        ratio54Button = findViewById(R.id.viewCut54);
        ratio56Button = findViewById(R.id.viewCut56);
        ratio57Button = findViewById(R.id.viewCut57);
        ratio916Button = findViewById(R.id.viewCut916);
        ratio169Button = findViewById(R.id.viewCut169);

        TextView textViewTopMessage1 = findViewById(R.id.txtAppName);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int activitySurfaceWidth = metrics.widthPixels;
		// The available height is the screen height minus two dimension resources, with their sum
		// truncated to whole pixels. Example: a 1080 by 2340 screen with dimensions of 160 and 80
		// gives 2100, so imageMaxSize is 2100.
		int activitySurfaceHeight = metrics.heightPixels-(int)(getResources().getDimension(
				R.dimen.dimen_s9)+getResources().getDimension(R.dimen.dimen_s6));

		int imageMaxSize = activitySurfaceWidth;
		if(activitySurfaceHeight>activitySurfaceWidth)
			imageMaxSize = activitySurfaceHeight;

		Bundle bundle = getIntent().getExtras();

		// Without extras no image is decoded, and sourceBitmap stays null.
		if(bundle!=null){
			try {
				imagePath = bundle.getString("imagePath");
				cropView.setFixedAspectRatio(false);

                sourceBitmap = BitmapLoader.decodeFromUri(Uri.parse(imagePath), this, imageMaxSize);
                // enlarge an image smaller than the available area so it fits, keeping its aspect ratio
                if(sourceBitmap.getWidth() < activitySurfaceWidth &&
                        sourceBitmap.getHeight() < activitySurfaceHeight){
                    Bitmap scaledBitmap = sourceBitmap;
                    try {
                        float originalWidth = scaledBitmap.getWidth();
                        float aspectRatio = (float) scaledBitmap.getWidth() / scaledBitmap.getHeight();
                        float targetWidth = activitySurfaceWidth;
                        float heightForTargetWidth = targetWidth / aspectRatio;
                        float targetHeight = activitySurfaceHeight;
                        float widthForTargetHeight = aspectRatio * targetHeight;
                        // Fits by width when the height this gives stays within the area, and
                        // otherwise fits by height. Example: a 500x400 image in 1080x2100 has
                        // ratio 1.25, and fitting by width gives a height of 864, so the result is
                        // 1080x864. A 400x800 image in 1080x1000 has ratio 0.5, and fitting by
                        // width would need a height of 2160, so fitting by height gives 500x1000.
                        if (heightForTargetWidth <= targetHeight) {
                            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, (int) targetWidth,
                                    (int) heightForTargetWidth, false);
                        } else {
                            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap,
                                    (int) (widthForTargetHeight <= targetWidth ? (int) widthForTargetHeight : originalWidth),
                                    (int) targetHeight, false);
                        }
                    } catch (Error | Exception e2) {
                        // If scaling throws, scaledBitmap still holds the decoded bitmap, so the
                        // unscaled image is used.
                        e2.printStackTrace();
                    }
                    sourceBitmap = scaledBitmap;
                }

				cropView.setImageBitmap(sourceBitmap);
			} catch (Error | Exception e1) {
				// Any failure while reading the extra or decoding, including an Error such as
				// running out of memory, closes the screen before any listener is set.
				finish();
				return;
			}  
		}
		
		submitImage.setOnClickListener(new View.OnClickListener( ) {

			public void onClick(View arg0) {

				RectF bounds = cropView.getActualCropRect();

				float left = bounds.left/sourceBitmap.getWidth();
				float top = bounds.top/sourceBitmap.getHeight();
				float right = bounds.width()/sourceBitmap.getWidth(); 
				float bottom = bounds.height()/sourceBitmap.getHeight(); 

				// The suffix holds the left, top, width and height fractions joined by colons, and
				// right and bottom hold the width and height, not edges. Example: a 1000x800
				// bitmap with a crop at 100,200 sized 500x400 appends :0.1:0.25:0.5:0.5.
				imagePath +=":"+left+":"+top+":"+right+":"+bottom;

                System.out.println("hi--------->" + imagePath);

                Intent effectintent = null;

                // launchCounter picks the next screen: 1 opens BrushActivity and 2 opens
                // PhotoEffectActivity. With any other value nothing starts, and this screen stays
                // open.
                if(MyApplication.launchCounter == 1)
                {
                    effectintent = new Intent(Image_Crop.this,
                            BrushActivity.class);

                }
				else if(MyApplication.launchCounter == 2){

                    effectintent = new Intent(Image_Crop.this,
                            PhotoEffectActivity.class);
                }

                if(effectintent != null) {
                    cropView.getCroppedImage();

                    effectintent.putExtra("imagePath", imagePath);
                    startActivity(effectintent);
                    // The crop screen closes once the next one has started, so going back does not
                    // return here.
                    finish();
                }
            }
		});

        // Custom turns the fixed ratio off for a free crop. Each button below turns it on and sets
        // the two numbers that its id names.
        customButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(false);
            }
        });
        squareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(1, 1);
            }
        });
        ratio12Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(1, 2);
            }
        });
        ratio21Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(2, 1);
            }
        });
        ratio23Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(2, 3);
            }
        });
        ratio32Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 2);
            }
        });
        ratio34Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 4);
            }
        });
        ratio35Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 5);
            }
        });
        ratio43Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
            }
        });

        ratio45Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 5);
            }
        });
        ratio47Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 7);
            }
        });
        ratio53Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 3);
            }
        });
        ratio54Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 4);
            }
        });
        ratio56Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 6);
            }
        });
        ratio57Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 7);
            }
        });
        ratio916Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
            }
        });
        ratio169Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view drops the bitmap before the bitmap is recycled, so it never draws a recycled
        // bitmap. Both references are then cleared.
        if(cropView != null) {
            cropView.setImageBitmap(null);
            cropView = null;
        }
        if(sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        // These finalization and garbage collection calls are requests that the runtime may
        // ignore.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
