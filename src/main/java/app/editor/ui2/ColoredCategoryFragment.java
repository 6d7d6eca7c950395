/*
 * Shows a grid of effect thumbnails for one category and reports taps to the host activity.
 * onCreateView picks the item list and color style from the "categoryName" argument, puts an
 * EffectLockAdapter on the grid and sends grid taps to the activity. onActivityResult rebuilds the
 * adapter when request 1018 returns OK and the "isAdsDisabled" preference is set. onDestroyView
 * and onDestroy both clear Glide's caches, drop the grid, adapter and listener, and call
 * releaseResources, which clears the caches again and then asks the runtime to collect garbage.
 */
package app.editor.ui2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.ArrayList;

import utils.ColorPalette;
import preferences.PreferenceHelper;

public class ColoredCategoryFragment extends Fragment {
    public EffectLockAdapter adapter;
    public SharedPreferences preferences;
    public String categoryName;
    public GridView gridView;
    public ItemSelectionListener listener;
    public String[] items;
    /**
     * Style name sent with each selected item; every category handled here sets "colored", the
     * same as this default.
     */
    public String colorStyle = "colored";

    public ColoredCategoryFragment() {
        new ArrayList<>();
    }

    // Clears Glide's caches and drops the view references
    public void releaseResources() {
        // Both Error and Exception are caught, so a failure while clearing caches or dropping
        // references is only logged and the garbage-collection requests below still run.
        try {
            // Glide's disk cache is cleared on a new thread because Glide requires clearDiskCache
            // off the main thread; clearMemory below runs on the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.bumptech.glide.Glide.get(ColoredCategoryFragment.this.getActivity().getApplicationContext()).clearDiskCache();
                        Thread.sleep(100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity().getApplicationContext()).clearMemory();
            this.gridView = null;
            // The adapter's holder belongs to the row it bound last, so only that row's image
            // views are cleared here.
            EffectLockAdapter.ViewHolder holder = this.adapter.holder;
            holder.imageView = null;
            holder.lockView = null;
            this.adapter = null;
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Rebuild the grid once ads have been disabled
        if (resultCode == Activity.RESULT_OK && requestCode == 1018 && PreferenceHelper.getPreferences(getActivity()).getBoolean("isAdsDisabled", false)) {
            // A fresh adapter over the same items replaces the old one, so the grid binds every
            // row again.
            this.adapter = new EffectLockAdapter(getActivity(), this.items, this.preferences);
            this.gridView.setAdapter(this.adapter);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.bumptech.glide.Glide.get(ColoredCategoryFragment.this.getActivity().getApplicationContext()).clearDiskCache();
                    Thread.sleep(100L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        com.bumptech.glide.Glide.get(getActivity().getApplicationContext()).clearMemory();
        // Only the holder of the last bound row is reachable; its image view and the holder itself
        // are cleared before the adapter is dropped.
        if (this.adapter.holder != null) {
            com.bumptech.glide.Glide.get(getActivity().getApplicationContext());
            this.adapter.holder.imageView = null;
            this.adapter.holder = null;
        }
        this.adapter = null;
        this.gridView = null;
        this.listener = null;
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gridView = null;
        this.adapter = null;
        this.listener = null;
        // releaseResources runs here as well, so it runs a second time when onDestroyView was
        // already called.
        releaseResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.editor_view, container, false);
        this.preferences = PreferenceHelper.getPreferences(getActivity());
        this.categoryName = getArguments().getString("categoryName");
        // Only these three names assign items, and all three use ColorPalette.rainbowItems with
        // the colored style, so they show the same grid.
        if (this.categoryName.equals("Ball")) {
            this.items = ColorPalette.rainbowItems;
            this.colorStyle = "colored";
        } else if (this.categoryName.equals("Barbells")) {
            this.items = ColorPalette.rainbowItems;
            this.colorStyle = "colored";
        } else if (this.categoryName.equals("Circular")) {
            this.items = ColorPalette.rainbowItems;
            this.colorStyle = "colored";
        }
        // The cast requires the host activity to implement ItemSelectionListener.
        this.listener = (ItemSelectionListener) getActivity();
        this.gridView = (GridView) inflate.findViewById(R.id.items123);
        // An empty list leaves the grid without an adapter, so it shows no rows.
        if (this.items.length > 0) {
            this.adapter = new EffectLockAdapter(getActivity(), this.items, this.preferences);
            this.gridView.setAdapter(this.adapter);
        }
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                ColoredCategoryFragment coloredCategoryFragment = ColoredCategoryFragment.this;
                // The tapped position indexes items directly, and the category key is always an
                // empty string.
                coloredCategoryFragment.listener.onItemSelected(coloredCategoryFragment.items[i], coloredCategoryFragment.colorStyle, "");
            }
        });
        return inflate;
    }
}
