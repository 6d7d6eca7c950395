package app.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.prirara.photolab.effect.light.editor.photomaker.R;

/**
 * The rate-us dialog of the home screen. rating holds the stars last tapped (0 before any tap);
 * RateAppListener reads it when submit is pressed.
 */
public class RatingState
{
    public static int rating;

    /**
     * Shows five stars, a submit button that stays disabled until a star is tapped, and a later
     * button. Submit opens the store page when rating reaches rateThreshold, else toasts
     * thanksText.
     */
    public static void show(Activity activity, String title, String message, String submitText,
                            String laterText, String thanksText, int color, int rateThreshold)
    {
        rating = 0;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView titleView = view.findViewById(R.id.rateTitle);
        titleView.setText(title);
        titleView.setTextColor(color);
        ((TextView) view.findViewById(R.id.rateMessage)).setText(message);
        AppCompatButton submit = view.findViewById(R.id.rateSubmit);
        submit.setText(submitText);
        submit.setTextColor(color);
        submit.setEnabled(false);
        AppCompatButton later = view.findViewById(R.id.rateLater);
        later.setText(laterText);
        LinearLayout lowRatingLayout = view.findViewById(R.id.rateLowLayout);
        lowRatingLayout.setVisibility(View.GONE);
        int[] starIds = {R.id.rateStar1, R.id.rateStar2, R.id.rateStar3, R.id.rateStar4, R.id.rateStar5};
        ImageButton[] stars = new ImageButton[starIds.length];
        for (int i = 0; i < starIds.length; i++)
            stars[i] = view.findViewById(starIds[i]);
        StarRatingListener starListener = new StarRatingListener(stars, submit, submitText, lowRatingLayout);
        for (ImageButton star : stars)
            star.setOnClickListener(starListener);
        submit.setOnClickListener(new RateAppListener(activity, rateThreshold, thanksText, dialog));
        later.setOnClickListener(new RateLaterListener(activity, dialog));
        dialog.show();
    }
}
