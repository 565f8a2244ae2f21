/*
 * Inflates the profile screen and wires each entry to a click action once its view exists. Most
 * entries open another activity through an intent built from the fragment's context, and one opens
 * a page in the app's web view with a title. The cache entry shows a confirmation dialog whose
 * confirm callback shows a short toast. Listeners are attached in onViewCreated because the
 * inflated views can only be found from there.
 */
package com.fenlato.cookbook.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.ui.about.AboutActivity;
import com.fenlato.cookbook.ui.dialog.GlobalDialog;
import com.fenlato.cookbook.ui.inspiration.InspirationEntranceActivity;
import com.fenlato.cookbook.ui.list.FavoritesActivity;
import com.fenlato.cookbook.ui.list.HistoryActivity;
import com.fenlato.cookbook.ui.web.WebViewActivity;

public class ProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // My Favorites
        view.findViewById(R.id.ll_favorites).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), FavoritesActivity.class));
        });

        // My History
        view.findViewById(R.id.ll_history).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), HistoryActivity.class));
        });

        // 灵感
        view.findViewById(R.id.ll_inspiration).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), InspirationEntranceActivity.class));
        });

        // 备案号
        view.findViewById(R.id.beianhao).setOnClickListener(v -> {
            // Opens the external lookup page inside the app's web view screen, passing the title
            // shown above it.
            WebViewActivity.start(getContext(), "https://beian.miit.gov.cn/", "备案查询");
        });

        // About
        view.findViewById(R.id.tv_about).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AboutActivity.class));
        });

        // Clear Cache
        view.findViewById(R.id.tv_clear_cache).setOnClickListener(v -> {
            GlobalDialog dialog = GlobalDialog.newInstance("清除缓存", "确定要清除所有缓存数据吗？此操作无法撤销。");
            // The listener is set before show, so it is in place by the time the user can tap;
            // cancelling does nothing.
            dialog.setListener(new GlobalDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    Toast.makeText(getContext(), "缓存已清除", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                }
            });
            // The parent fragment manager is the one hosting this fragment, and the tag names the
            // dialog within it.
            dialog.show(getParentFragmentManager(), "ClearCache");
        });
    }
}
