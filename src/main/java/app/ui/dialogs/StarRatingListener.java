/*
 * Shared click handler for a row of star buttons. It finds the clicked star by view id, marks that
 * star and every earlier one active, enables and relabels the submit button, stores the star count
 * in RatingState.rating, and shows or hides a layout based on that count.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.prirara.photolab.effect.light.editor.photomaker.R;

public class StarRatingListener implements View.OnClickListener
{
    public final ImageButton[] starButtons; 
    public final AppCompatButton button; 
    public final String text; 
    public final LinearLayout layout; 
    
    public StarRatingListener(ImageButton[] starButtons, AppCompatButton button, String text, LinearLayout layout) 
    {
        this.starButtons = starButtons;
        this.button = button;
        this.text = text;
        this.layout = layout;
    }
    
    @Override
    public void onClick(View v) 
    {
        // Stays -1 if the clicked view's id matches no star. In that case no star images change,
        // the rating becomes 0 and the layout is hidden, though the button is still enabled.
        int position = -1;
        for (int i = 0; i < starButtons.length; i++) 
        {
            if (starButtons[i].getId() == v.getId()) 
            {
                position = i;
                break;
            }
        }
        if (position != -1) 
        {
            // Example: clicking the third of five stars gives position 2, so stars 0 to 2 turn
            // active, stars 3 and 4 turn inactive, and the rating is 3.
            for (int i = 0; i <= position; i++) 
                starButtons[i].setImageResource(R.drawable.ic_star_active);
            for (int i = position + 1; i < starButtons.length; i++) 
                starButtons[i].setImageResource(R.drawable.ic_star_deactive);
        }
        button.setEnabled(true);
        button.setText(text);
        int rating = position + 1;
        // Stored in a static field so RateAppListener can read the count when the submit button is
        // pressed.
        RatingState.rating = rating;
        // The layout is only shown for low ratings (1 to 3 stars)
        layout.setVisibility((rating == 1 || rating == 2 || rating == 3) ? View.VISIBLE : View.GONE);
    }
}
