/*
 * Shows a bottom sheet that asks the user to accept the privacy policy and user agreement before
 * going on. The host sets an OnPrivacyActionListener and then adds the fragment. When the view is
 * created, the two bracketed titles in the body text are colored and made clickable, and each
 * opens its page URL in WebViewActivity. Either button closes the sheet first and then reports the
 * choice to the listener, if one is set. Back presses and outside taps cannot close it, so the
 * user must press one of the two buttons.
 */
package com.fenlato.cookbook.ui.splash;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.ui.web.WebViewActivity;

public class PrivacyDialog extends BottomSheetDialogFragment {

    /**
     * Receives the user's choice; each method runs after dismiss() has been called on the sheet.
     */
    public interface OnPrivacyActionListener {
        void onAgree();

        void onReject();
    }

    /**
     * Kept only in this instance, not in the arguments bundle, so a fragment the system recreates
     * has no listener, and its buttons then just dismiss.
     */
    private OnPrivacyActionListener listener;

    /**
     * Public, non-final statics, so other code can change which pages open; the click handlers
     * read them at the moment of the click.
     */
    public static String privacy_policy_url = "https://www.recipe-host.example/cook/privacy_agreement.html";
    public static String user_agreement_url = "https://www.recipe-host.example/cook/user_agreement.html";

    public void setListener(OnPrivacyActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvContent = view.findViewById(R.id.tv_privacy_content);
        if (tvContent != null) {
            String text = "欢迎使用小白学做菜！在您开始烹饪之旅前，请阅读并同意我们的《隐私政策》和《用户协议》。我们非常重视您的个人信息安全。我们承诺将按照法律法规要求，采取相应的安全保护措施来保护您的个人信息。";
            SpannableString spannableString = new SpannableString(text);

            int colorPrimary = ContextCompat.getColor(requireContext(), R.color.primary);

            // 隐私政策
            String privacyPolicy = "《隐私政策》";
            // indexOf finds the first match; if the title is not in the text, no span is set and
            // it stays plain. The end index is exclusive, so a start of k gives an end of k+6,
            // covering both brackets of the six-character title.
            int start = text.indexOf(privacyPolicy);
            if (start != -1) {
                int end = start + privacyPolicy.length();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span,
                // though this text is not edited afterwards.
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.start(getContext(), privacy_policy_url, "隐私政策");
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 用户协议
            String userAgreement = "《用户协议》";
            int agreementStart = text.indexOf(userAgreement);
            if (agreementStart != -1) {
                int agreementEnd = agreementStart + userAgreement.length();
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.start(getContext(), user_agreement_url, "用户协议");
                    }
                }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvContent.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // so the titles would be colored but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Button btnAgree = view.findViewById(R.id.btn_agree);
        Button btnReject = view.findViewById(R.id.btn_reject);

        // dismiss() runs before the callback, so code in onAgree or onReject, such as finishing
        // the host, starts with the sheet already closing.
        btnAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });

        btnReject.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onReject();
            }
        });

        // Set on the fragment once the view exists, which blocks back and outside-tap dismissal;
        // the host also sets it before adding the sheet.
        setCancelable(false);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }
}
