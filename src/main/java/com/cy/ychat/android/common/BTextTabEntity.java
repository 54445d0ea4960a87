/*
 * Gives the tab layout a fixed title and no icons, returning 0 for both icon resources.
 */
package com.cy.ychat.android.common;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab (no icons).
 */
public class BTextTabEntity implements CustomTabEntity {

    private final String title;

    public BTextTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid resource id, so both states show no icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
