/*
 * The title and message travel in the fragment arguments, so they survive recreation; the listener
 * is held only in memory. newInstance builds the arguments, and setListener must be called before
 * a button press for that press to be reported. Each button calls the matching listener method
 * when one is set, and the AlertDialog then closes itself.
 */
package com.fenlato.cookbook.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A confirm dialog with a title and a message. The listener is a plain field, so a dialog
 * recreated after a configuration change only dismisses.
 */
public class GlobalDialog extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    private OnActionListener listener;

    /**
     * Use this instead of the bare constructor, because onCreateDialog calls requireArguments,
     * which throws when no arguments were set.
     */
    public static GlobalDialog newInstance(String title, String message) {
        GlobalDialog dialog = new GlobalDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no listener set, a press still closes the dialog but reports nothing.
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }
}
