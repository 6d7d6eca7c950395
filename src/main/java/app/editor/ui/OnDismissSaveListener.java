/*
 * When a dialog closes, returns the text settings to the calling activity if a bitmap was
 * captured. It packs position, text, font, colors, alpha values, shadow, background and gravity
 * into intentExtras, sets RESULT_OK and finishes TextPics. Without a bitmap it shows a toast and
 * the screen stays open. The key strings are what the receiving side must read.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prirara.photolab.effect.light.editor.photomaker.AddTextPic.TextPics;
import com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.ActivityMainEditor;
import com.prirara.photolab.effect.light.editor.photomaker.R;

public class OnDismissSaveListener implements DialogInterface.OnDismissListener {
    public final TextPics pics;
    public OnDismissSaveListener(TextPics pics) {
        this.pics = pics;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (ActivityMainEditor.capturedBitmap != null) {
            final Intent intent = new Intent();
            // Existing extras are reused, so keys not written here stay in the result.
            if (pics.intentExtras == null) {
                pics.intentExtras = new Bundle();
            }
            // Trims surrounding whitespace and turns newlines into spaces: "  hi\nthere " is saved
            // as "hi there".
            pics.text = pics.inputEdit.getText().toString().trim()
                    .replace("\n", " ");
            pics.intentExtras.putFloat("X", pics.posX);
            pics.intentExtras.putFloat("Y", pics.posY);
            pics.intentExtras.putString("text", pics.text);
            pics.intentExtras.putString("fontName", pics.fontName);
            pics.intentExtras.putInt("tColor", pics.textColor);
            pics.intentExtras.putInt("tAlpha", pics.textAlpha);
            pics.intentExtras.putInt("shadowColor", pics.shadowColor);
            pics.intentExtras.putInt("shadowProg", pics.shadowSize);
            pics.intentExtras.putString("bgDrawable", pics.bgDrawable);
            pics.intentExtras.putInt("bgColor", pics.bgColor);
            pics.intentExtras.putInt("bgAlpha", pics.bgAlpha);
            pics.intentExtras.putString("txtGravity", pics.gravity);

            intent.putExtras(pics.intentExtras);

            // setResult comes before finish so that the caller receives this intent.
            pics.setResult(Activity.RESULT_OK, intent);
            pics.finish();
        } else {
            Toast.makeText(pics,
                    pics.getResources().getString(R.string.sometxt), Toast.LENGTH_SHORT).show();
        }
    }
}
