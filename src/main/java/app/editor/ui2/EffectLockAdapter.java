/*
 * Binds an array of item names to grid rows, each with a thumbnail and a lock icon that is always
 * hidden. getView reuses recycled rows through a ViewHolder kept in the view's tag and loads each
 * thumbnail with Glide from the bytes ImageBytesLoader returns for the item name. The holder field
 * is shared state: it points to the holder of the row bound last, which the category fragments
 * clear during cleanup.
 */
package app.editor.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.ImageBytesLoader;

@SuppressLint({"InflateParams"})
public class EffectLockAdapter extends BaseAdapter {
    public String[] items;
    public Activity activity;
    public ViewHolder holder = null;

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // With a null parent the root's layout params in lok2_view are not applied, so the
            // grid gives the row its own.
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lok2_view, null);
            this.holder = new ViewHolder();
            this.holder.imageView = (ImageView) view.findViewById(R.id.itemImgLock);
            this.holder.lockView = (ImageView) view.findViewById(R.id.itemLock);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        String item = this.items[i];
        ImageView imageView = this.holder.imageView;
        // Disk and memory caching are off, so each bind decodes again; sizeMultiplier 0.1 loads a
        // tenth of the target size, so a 300 by 300 cell decodes at about 30 by 30.
        Glide.with(this.activity.getApplicationContext()).load(ImageBytesLoader.loadBytes(this.activity, item)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).sizeMultiplier(0.1f)
                .dontAnimate()
                .centerCrop().placeholder(R.drawable.eff_no_load2).error(R.drawable.eff_no_load2).into(imageView);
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
