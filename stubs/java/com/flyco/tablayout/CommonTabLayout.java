/* Stand-in for FlycoTabLayout (not served by any registry): a row of text tabs from setTabData that marks
 * the current one and reports taps to its OnTabSelectListener. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The library throws IllegalStateException for a null or empty list; this stub accepts an
     * empty list, and a null one throws NullPointerException from addAll.
     */
    public void setTabData(ArrayList<CustomTabEntity> data) {
        tabs.clear();
        tabs.addAll(data);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = Math.max(0, Math.min(current, tabs.size() - 1));
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == current) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        current = position;
        updateTabs();
        if (listener != null) listener.onTabSelect(position);
    }

    public void setCurrentTab(int position) {
        current = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == current;
            int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setSelected(selected);
            // Colours are fixed here; the library reads selected and unselected text colours from
            // layout attributes.
            tab.setTextColor(selected ? Color.parseColor("#FF6600") : Color.GRAY);
        }
    }
}
