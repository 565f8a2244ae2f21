package com.fenlato.cookbook.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * Base of the older screens. A host screen shows one page fragment with openPage.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarStyle();
    }

    /**
     * Light status bar icons by default; a host may choose another style.
     */
    protected void initStatusBarStyle() {
        StatusBarUtils.setStatusBarDarkMode(this);
    }

    /**
     * Whether the screen may be closed by a swipe from its edge.
     */
    protected boolean isSupportSlideBack() {
        return true;
    }

    /**
     * Shows the fragment as this screen's whole content, with the extras as its arguments.
     */
    public <T extends Fragment> T openPage(Class<T> clazz, Bundle params) {
        T fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create page " + clazz.getName(), e);
        }
        fragment.setArguments(params);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, clazz.getSimpleName())
                .commit();
        return fragment;
    }

    /**
     * Lays the content out under a fully transparent status bar.
     */
    protected void setStatusBarFullTransparent() {
        StatusBarUtils.translucent(this);
    }
}
