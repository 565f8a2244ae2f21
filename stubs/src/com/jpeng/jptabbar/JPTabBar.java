/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which is not served here: only the members this app
 * calls.
 */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A bottom tab bar. Its tabs come from the hosting activity's static int[] fields marked
 * {@link Titles}, {@link NorIcons} and {@link SeleIcons}; tapping a tab selects the same page of
 * the container.
 */
public class JPTabBar extends LinearLayout {
    private final int[] titles;
    private final int[] normalIcons;
    private final int[] selectedIcons;
    private ViewPager container;
    private OnTabSelectListener listener;
    private int selected;
    private boolean pageAnimate;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Activity activity = activityOf(context);
        titles = read(activity, Titles.class);
        normalIcons = read(activity, NorIcons.class);
        selectedIcons = read(activity, SeleIcons.class);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (listener == null || !listener.onInterruptSelect(index)) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static int[] read(Activity activity, Class<? extends Annotation> marker) {
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(marker)) {
                try {
                    field.setAccessible(true);
                    return (int[]) field.get(null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(activity.getClass().getName() + " has no @" + marker.getSimpleName() + " field");
    }

    /**
     * Does nothing in this stub; in JPTabBar it turns on the gradual colour change of the tabs
     * while the pages are swiped.
     */
    public void setGradientEnable(boolean enable) {
    }

    public void setPageAnimateEnable(boolean enable) {
        pageAnimate = enable;
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewPager pager) {
        container = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                showSelection();
            }
        });
    }

    public void setSelectTab(int index) {
        selected = index;
        showSelection();
        if (container != null) container.setCurrentItem(index, pageAnimate);
        if (listener != null) listener.onTabSelect(index);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            int icon = i == selected ? selectedIcons[i] : normalIcons[i];
            tab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), icon), null, null);
            tab.setSelected(i == selected);
        }
    }
}
