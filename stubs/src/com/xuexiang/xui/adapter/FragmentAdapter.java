/*
 * Stand-in for XUI (com.xuexiang.xui), which is not served here: only the members this app calls.
 */
package com.xuexiang.xui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** Pages over a fixed array of fragments. */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final T[] fragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
