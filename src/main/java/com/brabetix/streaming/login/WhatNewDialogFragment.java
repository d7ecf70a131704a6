package com.brabetix.streaming.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.brabetix.streaming.R;

import java.util.ArrayList;

/**
 * The what's-new notes of a version on the login screen. Closing it records the version as seen
 * (WHAT_NEW_VERSION, which StoragePrefs.isNewVersion reads) and tells the listener.
 */
public class WhatNewDialogFragment extends DialogFragment {

    public Listener listener;

    public interface Listener {
        void onClosed();
    }

    public static WhatNewDialogFragment newInstance(String version, ArrayList<String> content) {
        Bundle args = new Bundle();
        args.putString("version", version);
        args.putStringArrayList("detail", content);
        WhatNewDialogFragment fragment = new WhatNewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        ArrayList<String> detail = args.getStringArrayList("detail");
        return new AlertDialog.Builder(getActivity())
                .setTitle("What's New (Version " + args.getString("version") + ")")
                .setMessage(detail == null ? "" : TextUtils.join("\n", detail))
                .setPositiveButton(R.string.alert_ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        getActivity().getSharedPreferences("WHAT_NEW_VERSION", Context.MODE_PRIVATE).edit()
                .putString("WHAT_NEW_VERSION", getArguments().getString("version")).apply();
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }
}
