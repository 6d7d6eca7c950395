package pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.legacy.app.FragmentPagerAdapter;

import app.editor.ui2.ColoredCategoryFragment;
import app.editor.ui2.WhiteCategoryFragment;

/**
 * Pages of the editor's item panel: type 1 serves the white categories (Rainbow, Sparkle, Love,
 * Text), any other type the coloured ones (Ball, Barbells, Circular). Each page is handed its
 * "categoryName".
 */
public class StickerPagerAdapter extends FragmentPagerAdapter {
    public static final String[] WHITE_CATEGORIES = {"Rainbow", "Sparkle", "Love", "Text"};
    public static final String[] COLORED_CATEGORIES = {"Ball", "Barbells", "Circular"};

    public final Context context;
    public final int type;
    public final String[] categories;
    public final Fragment[] fragments;

    public StickerPagerAdapter(Context context, FragmentManager fragmentManager, int type) {
        super(fragmentManager);
        this.context = context;
        this.type = type;
        this.categories = type == 1 ? WHITE_CATEGORIES : COLORED_CATEGORIES;
        this.fragments = new Fragment[categories.length];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = type == 1 ? new WhiteCategoryFragment() : new ColoredCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categories[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // Keeps the page's fragment, new or restored, for getFragment.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    /** The fragment shown on page position, or null before that page was made. */
    public Fragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }
}
