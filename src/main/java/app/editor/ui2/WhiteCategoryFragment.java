/*
 * Shows a grid of effect thumbnails for one category in the "white" style and reports taps to the
 * host activity. onCreateView picks both the displayed items and the selectionItems sent on a tap
 * from the "categoryName" argument, then puts an EffectLockAdapter on the grid. onActivityResult
 * rebuilds the adapter when request 1018 returns OK and "isAdsDisabled" is set. onDestroyView and
 * onDestroy clear Glide's caches, drop the grid, adapter and listener, and call releaseResources,
 * which clears the caches again and asks the runtime to collect garbage.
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

public class WhiteCategoryFragment extends Fragment {
    public EffectLockAdapter adapter;
    public SharedPreferences preferences;
    public String categoryName;
    public GridView gridView;
    public ItemSelectionListener listener;
    public String[] items;
    /**
     * Names reported to the listener on a tap, indexed by grid position; each category sets it to
     * the same array as items.
     */
    public String[] selectionItems;
    /**
     * Each category handled here changes this default to "white".
     */
    public String colorStyle = "colored";

    public WhiteCategoryFragment() {
        new ArrayList<>();
    }

    // Clears Glide's caches and drops the view references
    public void releaseResources() {
        // Both Error and Exception are caught, so a failure while clearing caches is only logged
        // and the garbage-collection requests below still run.
        try {
            // Glide requires clearDiskCache off the main thread, so it runs on a new thread, while
            // clearMemory below runs on the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.bumptech.glide.Glide.get(WhiteCategoryFragment.this.getActivity()).clearDiskCache();
                        Thread.sleep(100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
            this.gridView = null;
            // Unlike onDestroyView, the adapter's holder is not cleared here, only the fragment's
            // references.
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
            // A fresh adapter over the same items replaces the old one, so every row is bound
            // again.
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
                    com.bumptech.glide.Glide.get(WhiteCategoryFragment.this.getActivity()).clearDiskCache();
                    Thread.sleep(100L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        // Only the holder of the last bound row is reachable; its image view and the holder are
        // cleared before the adapter is dropped.
        if (this.adapter.holder != null) {
            com.bumptech.glide.Glide.get(getActivity());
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
        // releaseResources runs here too, so it runs a second time after onDestroyView.
        releaseResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.editor_view, container, false);
        this.preferences = PreferenceHelper.getPreferences(getActivity());
        this.categoryName = getArguments().getString("categoryName");
        // Only these four names assign the lists; each uses its own ColorPalette array for both
        // items and selectionItems.
        if (this.categoryName.equals("Rainbow")) {
            this.selectionItems = ColorPalette.rainbowItems;
            this.items = ColorPalette.rainbowItems;
            this.colorStyle = "white";
        } else if (this.categoryName.equals("Sparkle")) {
            this.selectionItems = ColorPalette.sparkleItems;
            this.items = ColorPalette.sparkleItems;
            this.colorStyle = "white";
        } else if (this.categoryName.equals("Love")) {
            this.selectionItems = ColorPalette.loveItems;
            this.items = ColorPalette.loveItems;
            this.colorStyle = "white";
        } else if (this.categoryName.equals("Text")) {
            this.selectionItems = ColorPalette.textItems;
            this.items = ColorPalette.textItems;
            this.colorStyle = "white";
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
                WhiteCategoryFragment whiteCategoryFragment = WhiteCategoryFragment.this;
                // The tapped position indexes selectionItems, which holds the same array as the
                // displayed items, and the category key is always an empty string.
                whiteCategoryFragment.listener.onItemSelected(whiteCategoryFragment.selectionItems[i], whiteCategoryFragment.colorStyle, "");
            }
        });
        return inflate;
    }
}
