package app.sticker;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Everything needed to rebuild a sticker: what addSticker sets for a new one and what
 * StickerView.getComponentInfo saves for a copy.
 */
public class StickerInfo {
    public float x;
    public float y;
    public int width;
    public int height;
    public float rotation;
    public String resId = "";
    public Bitmap mainImageBitmap;
    public Uri mainImageUri;
    public String colorType = "colored";
    public String type;
    public int alphaProg = 255;
    public int color;
    public String text;
    public int hueProg = 1;
    public String extra;
    public String position = "0,0";
    public float scaleFactor = 1f;
    public float padding;
    public float meshRotationY;
    public int hardness;
    public int opacity;
    public int imageInfo;
    public String path = "";
    public float[] meshArray;
    public int[] anchorIndexArray;
    public float meshMargin;
    public int brushSize;
    public String lockUnlockStatus = "UNLOCKED";
    public String remark = "";
}
