/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which is not served here: only the members this app
 * calls.
 */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /** Returning true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
