/*
 * Receives the HTTP result of uploading stock summary alert criteria and finishes the save on the
 * UI thread. Every path first requires the fragment to still have an activity. A reply whose
 * status flag reads T dismisses the progress dialog and navigates to the stored group and
 * position. A transport failure, an unsuccessful status or any other flag dismisses the dialog and
 * shows a fixed error. A reply too short to hold the flag only dismisses the dialog.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.activity.UiText;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.TextUtils2;

import errors.InvalidResponseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class CriteriaSaveCallback implements HttpCallback {
  public final NotiStockSummaryCriteriaFragment fragment;

  public final Dialog dialog;

  public final List criteria;

  public final int group;

  public final int position;

  public CriteriaSaveCallback(NotiStockSummaryCriteriaFragment fragment, ProgressDialog dialog,
      ArrayList criteria, int group, int position) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.criteria = criteria;
    this.group = group;
    this.position = position;
  }

  @Override
  public final void onFailure(HttpCall httpCall, IOException e) {
    // A detached fragment has no activity to post to, so the result is dropped and the dialog is
    // left open.
    if (fragment.getActivity() == null) {
      return;
    }

    final Activity activity = fragment.getActivity();

    activity.runOnUiThread(
        () -> handleSaveFailure(CriteriaSaveCallback.this));
  }

  @Override
  public final void onResponse(HttpCall httpCall,
      HttpResponse httpResponse) {
    if (fragment.getActivity() == null) {
      return;
    }

    final Activity activity = fragment.getActivity();

    try {
      if (httpResponse.isSuccessful()) {
        final String responseBody = httpResponse.body.string();
        if (!isSuccessResponse(responseBody)) {
          activity.runOnUiThread(
              () -> handleSaveFailure(CriteriaSaveCallback.this));
          return;
        }
        activity.runOnUiThread(() -> {
          dismissProgressDialog(dialog);
          fragment.saveCriteriaAndReturn(group, position);
        });
      } else {
        activity.runOnUiThread(
            () -> handleSaveFailure(CriteriaSaveCallback.this));
      }
    } catch (InvalidResponseException e) {
      // A malformed reply ends in handleSaveCompletion, which closes the dialog without an error
      // message and without navigating.
      activity.runOnUiThread(
          () -> handleSaveCompletion(CriteriaSaveCallback.this));
    }

  }

  // The status flag is the first '^' field of the fourth '|' section.
  public final boolean isSuccessResponse(String responseBody)
      throws InvalidResponseException {
    if (TextUtils2.isNullOrEmpty(responseBody)) {
      return false;
    } else {
      try {
        // Pattern.quote is needed because | and ^ are regex metacharacters. For "a|b|c|T^x" index
        // 3 is "T^x" and its first part is "T", so the result is true. "a|b|c|" loses its trailing
        // empty section, so index 3 throws and becomes InvalidResponseException.
        final String result =
            (responseBody.split(Pattern.quote("|")))[3]
                .split(Pattern.quote("^"))[0];
        return "T".equals(result);
      } catch (IndexOutOfBoundsException e) {
        throw new InvalidResponseException(
            "Invalid response : " + responseBody, e);
      }
    }
  }

  /**
   * Dismisses the dialog and reports a fixed failure message through UiText.showError.
   */
  public static void handleSaveFailure(
      CriteriaSaveCallback callback) {
    dismissProgressDialog(callback.dialog);
    UiText.showError("Update Notification Setting fail.", (RealtimeDispatcher) callback.fragment.s_apiContext.helper);
  }

  private static void handleSaveCompletion(
      CriteriaSaveCallback callback) {
    dismissProgressDialog(callback.dialog);
  }

  /**
   * dialog is null when ProgressDialog.show failed in uploadCriteria, and this catch absorbs the
   * resulting exception as well as any dismiss error.
   */
  private static void dismissProgressDialog(Dialog dialog) {
    try {
      dialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
