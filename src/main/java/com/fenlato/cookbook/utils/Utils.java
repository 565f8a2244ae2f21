package com.fenlato.cookbook.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenlato.cookbook.core.Constant;

/**
 * The privacy consent dialog and opening pages in the browser.
 */
public class Utils {

    /**
     * Asks for consent to the user agreement and privacy policy. Agreeing runs the listener; not
     * agreeing closes the asking screen. Back cannot close the dialog.
     */
    public static AlertDialog showPrivacyDialog(Context context, DialogInterface.OnClickListener onAgree) {
        return new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用小白学做菜！请阅读并同意《用户协议》(" + Constant.user_agreement_url
                        + ")和《隐私政策》(" + Constant.privacy_policy_url + ")后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", onAgree)
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Opens the page in the browser.
     */
    public static void goWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
