package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

/**
 * Bitmap and path helpers shared by the pick, crop, glitter and editor screens.
 */
public class ImageProcessor {

    /**
     * A content URI resolves through the media store's data column, a file URI by its path;
     * anything that cannot be resolved gives null.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "file:left:top:width:height", where the four numbers are fractions of the decoded
     * image, and returns that part of it; without the suffix the whole image is returned.
     */
    public static Bitmap loadBitmap(String path, Context context) {
        String[] parts = path.split(":");
        Bitmap bitmap = BitmapFactory.decodeFile(parts[0]);
        if (bitmap == null || parts.length < 5) {
            return bitmap;
        }
        int left = Math.round(Float.parseFloat(parts[1]) * bitmap.getWidth());
        int top = Math.round(Float.parseFloat(parts[2]) * bitmap.getHeight());
        int width = Math.round(Float.parseFloat(parts[3]) * bitmap.getWidth());
        int height = Math.round(Float.parseFloat(parts[4]) * bitmap.getHeight());
        left = Math.max(0, Math.min(left, bitmap.getWidth() - 1));
        top = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        width = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        height = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
