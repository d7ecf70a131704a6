/*
 * No-op dialog click listener; AlertDialog itself dismisses on a button click.
 */
package com.brabetix.streaming.util;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
