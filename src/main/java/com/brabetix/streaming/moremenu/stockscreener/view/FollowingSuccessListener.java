/*
 * Listener given to the follow-success dialog. It only stores the activity it was built with and
 * declares no methods of its own.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.moremenu.dialog.FollowingSuccessDialogFragment;

public final class FollowingSuccessListener implements FollowingSuccessDialogFragment.OnFollowingSuccessListener {

    public final Activity activity;

    public FollowingSuccessListener(FragmentActivity a1) {
        this.activity = a1;
    }
}
