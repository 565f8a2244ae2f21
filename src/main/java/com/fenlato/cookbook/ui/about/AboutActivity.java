/*
 * Shows the About screen: its back button closes it, and its two links open the user agreement and
 * the privacy policy in the in-app web view.
 */
package com.fenlato.cookbook.ui.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.ui.splash.PrivacyDialog;
import com.fenlato.cookbook.ui.web.WebViewActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Back Button
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // User Agreement
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> {
            // The URLs are read from static fields on PrivacyDialog. The third argument is the
            // title that the web view screen shows.
            WebViewActivity.start(this, PrivacyDialog.user_agreement_url, "用户协议");
        });

        // Privacy Policy
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> {
            // Works the same way as the agreement link, only with the privacy policy URL and
            // title.
            WebViewActivity.start(this, PrivacyDialog.privacy_policy_url, "隐私政策");
        });
    }

    private void setupLink(int id) {
        TextView tv = findViewById(id);
        // Trailing arrow icon
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0);
        tv.setCompoundDrawableTintList(getColorStateList(R.color.slate_400));
        tv.setOnClickListener(v -> {});
    }
}
