/*
 * Shows a modal alert titled "Error" with the given message and an OK button whose label comes
 * from resources. The button is handled by ClickHandler2, built from the passed view and the value
 * 1.
 */
package com.brabetix.streaming.util;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.ClickHandler2;

import com.brabetix.streaming.R;

public final class ErrorDialogHelper {

   public static void showErrorDialog(View view, FragmentActivity activity, String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("Error");
      builder.setMessage(message);
      builder.setPositiveButton(activity.getString(R.string.alert_ok), new ClickHandler2(view, 1));
      builder.create().show();
   }
}
