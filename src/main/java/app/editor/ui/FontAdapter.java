/*
 * Lists font asset paths and renders each row's label in its own typeface loaded from assets. The
 * highlighted row is tracked in selectedPosition, which a click listener sets before calling
 * notifyDataSetChanged. getView colors that row with colorUIChanger and every other row black.
 * Rows are recycled through a tag that holds the label view.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.photolab.effect.light.editor.photomaker.R;

public class FontAdapter extends BaseAdapter {
    public Context context;
    // List of font asset paths
    public final String[] fontPaths;
    /**
     * Any negative value leaves every row black.
     */
    public int selectedPosition = -1;

    // Constructor to pass the context and font paths
    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FontViewHolder holder;
        // Only a new row is inflated and tagged; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater
                    .inflate(R.layout.txt_view, null);
            holder = new FontViewHolder();
            RelativeLayout itemRel = convertView.findViewById(R.id.itemRel);
            holder.nameView = convertView.findViewById(R.id.itemName);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // The typeface is loaded from assets on every bind, including for recycled rows, and a
        // path that is not in the assets makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.nameView.setTypeface(typeface);
        // Black is set first so that a recycled row that was highlighted loses the highlight
        // color.
        holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.black));
        if (selectedPosition >= 0 && position == selectedPosition) {
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.colorUIChanger));
        }

        return convertView;
    }

    public class FontViewHolder {
        public TextView nameView;
    }
}
