/*
 * Feedback page where the user types text and submits it. Submission checks only that the text is
 * not empty. It then shows a loading dialog for one second, shows a success toast and closes the
 * page. The title bar comes from the base class and gets its text and colour here.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.pangle.PangleNativeAd;
import com.fenlato.cookbook.utils.ToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.common.StringUtils;

/**
 * @Description: 意见反馈
 */
@Page(anim = CoreAnim.none)
public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.feedbackInfo)
    EditText etFeedbackInfo;

    @BindView(R.id.ad_container)
    FrameLayout adView;
    MiniLoadingDialog mLoadingDialog;
    PangleNativeAd pangleNativeAd;

    @Override
    protected TitleBar initTitle() {
        // Reuses the base title bar and changes only its centre text and background colour.
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("意见反馈");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarLightMode(getActivity());

        // Created once here and reused for every submit.
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * SingleClick filters quick repeated taps, so one submit does not stack several delayed
     * callbacks.
     */
    @SingleClick
    @OnClick({R.id.subFeedback})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.subFeedback) {
            // Empty text gets an error toast and no dialog.
            if (StringUtils.isEmpty(etFeedbackInfo.getText().toString())) {
                ToastUtils.error("请填写问题或意见后再进行提交!");
            } else {
                // The dialog shows for one second, posted rather than slept so that it renders.
                // After it, a success toast shows and the page closes.
                mLoadingDialog.show();
                try {
                    // Posts through the button's own postDelayed, so the callback runs on the UI
                    // thread after 1000 ms.
                    view.postDelayed(() -> {
                        mLoadingDialog.dismiss();
                        ToastUtils.success("提交成功，感谢您的反馈！");
                        popToBack();
                    }, 1000);
                } catch (Exception ex) {

                }
            }
        }
    }
}
