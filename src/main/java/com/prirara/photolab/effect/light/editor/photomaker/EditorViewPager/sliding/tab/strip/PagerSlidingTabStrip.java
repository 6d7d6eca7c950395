/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout held by the scroll
 * view. setViewPager must come first, because notifyDataSetChanged and updateTabStyles both read
 * pager. It also registers a page listener that recolours the tabs whenever the selected page
 * changes. A tab tap only calls setCurrentItem, and the recolouring follows through that listener.
 * The styling fields are read only when tabs are built or restyled, so changes to them show after
 * the next notifyDataSetChanged or updateTabStyles.
 */
package com.prirara.photolab.effect.light.editor.photomaker.EditorViewPager.sliding.tab.strip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of the ViewPager it is given. A tap on a tab shows its page
 * and the current page's tab is drawn in tabSelectedColor.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public Typeface tabTypeface = null;
    public int tabTypefaceStyle = Typeface.BOLD;
    public int tabTextColor = Color.BLACK;
    public int tabSelectedColor = Color.RED;
    /**
     * Left and right padding of each tab, in raw pixels; it is applied only when the tabs are
     * built.
     */
    public int tabPadding = 24;
    public final LinearLayout tabsContainer;
    public ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        // Old tabs are removed first so repeated calls rebuild the row rather than append to it;
        // the pager must already have its adapter.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied to a final local so each tab's click listener keeps its own
            // page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /** Applies the typeface and colours to every tab. */
    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            // Only the tab whose index equals the pager's current item gets tabSelectedColor;
            // every other tab gets tabTextColor.
            tab.setTextColor(i == pager.getCurrentItem() ? tabSelectedColor : tabTextColor);
        }
    }
}
