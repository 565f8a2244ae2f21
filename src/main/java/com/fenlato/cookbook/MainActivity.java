/*
 * Runs a three-tab screen. The four static arrays are parallel and indexed by tab position.
 * onCreate binds each tab view to selectTab with its index and then opens tab 0. selectTab hides
 * the shown fragment, adds or shows the chosen one in a single transaction, and repaints every
 * tab's icon and selected state.
 */
package com.fenlato.cookbook;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenlato.cookbook.ui.category.CategoryFragment;
import com.fenlato.cookbook.ui.home.HomeFragment;
import com.fenlato.cookbook.ui.profile.ProfileFragment;

/**
 * Main screen: home, categories and profile as three tabs. Each tab's fragment is created once and
 * shown or hidden as the tabs change.
 */
public class MainActivity extends AppCompatActivity {

    private static final int[] TITLES = {R.string.tab1, R.string.tab2, R.string.tab4};
    private static final int[] NORMAL_ICONS = {R.mipmap.nav_01_nor, R.mipmap.nav_02_nor, R.mipmap.nav_04_nor};
    private static final int[] SELECTED_ICONS = {R.mipmap.nav_01_pre, R.mipmap.nav_02_pre, R.mipmap.nav_04_pre};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_category, R.id.tab_profile};

    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setText(TITLES[i]);
            tab.setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // Index 0 gives home, 1 gives categories, and any other index gives profile.
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new CategoryFragment() : new ProfileFragment();
            transaction.add(R.id.fl_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
        // Every tab is repainted, not just the two that changed. For example, after selectTab(1),
        // only tab 1 has its _pre icon and selected state.
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? SELECTED_ICONS[i] : NORMAL_ICONS[i], 0, 0);
            tab.setSelected(i == index);
        }
    }
}
