// Stand-in for it.repix.android.PhotoEffectActivity, the effects screen of another product
// (Repix) that this app opens for "magic touch". That product is not rebuilt here: this plain
// screen only shows the photo it is handed.
package it.repix.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.prirara.photolab.effect.light.editor.photomaker.ActivityPKG.Select_Image;

import utils.ImageProcessor;

public class PhotoEffectActivity extends Activity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
        // Image_Crop hands "path:left:top:width:height"; magic touch leaves the photo in
        // Select_Image.selectedBitmap.
        String imagePath = getIntent().getStringExtra("imagePath");
        Bitmap bitmap = imagePath != null
                ? ImageProcessor.loadBitmap(imagePath, this) : Select_Image.selectedBitmap;
        imageView.setImageBitmap(bitmap);
    }
}
