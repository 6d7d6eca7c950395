package app.editor.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.Objects;

import app.util.ImageBytesLoader;

/**
 * Grid adapter that shows one image per item name with the lock icon hidden. InflateParams is
 * suppressed because rows are inflated with no parent.
 */
@SuppressLint({"InflateParams"})
public class EffectLockAdapter extends BaseAdapter {
    public String[] items;
    public Activity activity;
    // Refers to the holder of the most recently bound row, not one holder per row.
    public ViewHolder holder = null;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return this.items.length;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view carries its holder in its tag, so findViewById only runs when a row is
        // first inflated.
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.lok2_view, null);
            this.holder = new ViewHolder();
            this.holder.imageView = (ImageView) view.findViewById(R.id.itemImgLock);
            this.holder.lockView = (ImageView) view.findViewById(R.id.itemLock);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        String item = this.items[i];
        ImageView imageView = this.holder.imageView;
        v2.a_2 request = com.bumptech.glide.b_2.f(this.activity.getApplicationContext()).l(ImageBytesLoader.loadBytes(this.activity, item)).e(f2.k_2.a).q(true).E(0.1f);
        Objects.requireNonNull(request);
        v2.a_2 options = request.n(q2.h_2.b, Boolean.TRUE);
        Objects.requireNonNull(options);
        // The same drawable serves as both the placeholder and the error image.
        options.t(m2.k_2.c, new m2.h_2()).k(R.drawable.eff_no_load2).f(R.drawable.eff_no_load2).B(imageView);
        // This is set on every bind, so a recycled row never shows a lock.
        this.holder.lockView.setVisibility(View.GONE);
        return view;
    }

    public class ViewHolder {
        public ImageView lockView;
        public ImageView imageView;
    }

    public EffectLockAdapter(Activity activity, String[] strArr, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.items = strArr;
        LayoutInflater.from(activity);
    }
}
