package com.fenlato.cookbook.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the older pages: inflates getLayoutId(), binds its views with the page's
 * *_ViewBinding class, puts the title bar from initTitle() above it, then calls initViews().
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The default title bar, whose back action closes the page. Null means the page has none.
     */
    protected TitleBar initTitle() {
        TitleBar titleBar = new TitleBar(requireContext());
        titleBar.setLeftClickListener(v -> popToBack());
        return titleBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, content);
        TitleBar titleBar = initTitle();
        if (titleBar == null) {
            return content;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Leaves the page the way the back key does.
     */
    protected void popToBack() {
        requireActivity().onBackPressed();
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
