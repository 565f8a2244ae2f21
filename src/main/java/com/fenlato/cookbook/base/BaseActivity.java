package com.fenlato.cookbook.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
