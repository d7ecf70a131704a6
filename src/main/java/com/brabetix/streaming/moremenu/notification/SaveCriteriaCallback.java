/*
 * Receives the result of the save request posted by NotiAlertCriteriaFragment.saveCriteria. It
 * holds the fragment, its progress dialog, the request, the posted price and news lists, and the
 * group index and position. A network failure, a bad HTTP status or a negative result each go to
 * the UI thread as a FailureRunnable, and a positive result as a SuccessRunnable. Both callbacks
 * do nothing once the fragment has no activity. onSaveFailed closes the dialog, removes the
 * request tag from the fragment's pending set and shows an error.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.TextUtils2;

import errors.InvalidResponseException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;


public final class SaveCriteriaCallback implements HttpCallback {

    public final NotiAlertCriteriaFragment outget;
    public final ProgressDialog dialog;
    public final ApiRequest request;
    public final List priceVolConditions;
    public final List newsLists;
    public final int groupIndex;
    public final int position;


    public SaveCriteriaCallback(final NotiAlertCriteriaFragment fragment,
                                final ProgressDialog dialog,
                                final ApiRequest request,
                                final ArrayList priceVolConditions,
                                final ArrayList newsLists,
                                final int groupIndex,
                                final int position) {
        this.outget = fragment;
        this.dialog = dialog;
        this.request = request;
        this.priceVolConditions = priceVolConditions;
        this.newsLists = newsLists;
        this.groupIndex = groupIndex;
        this.position = position;
    }

    public static void onSaveFailed(SaveCriteriaCallback callback) {
        callback.dialog.dismiss();
        NotiAlertCriteriaFragment fragment = callback.outget;
        fragment.pendingRequestTags.remove(callback.request.tag);
        androidx.activity.UiText.showError("Update Notification Setting fail.", (RealtimeDispatcher) fragment.apiClient.helper);
    }

    // The response is '|'-separated; the fourth field starts with "T" on success
    public boolean isSaveSuccessful(final String contents) throws InvalidResponseException {
        if (TextUtils2.isNullOrEmpty(contents)) {
            return false;
        }
        try {
            return "T".equals(contents.split(Pattern.quote("|"))[3].split(Pattern.quote("^"))[0]);
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidResponseException(androidx.activity.UiText.concat("Invalid response : ", contents), e);
        }
    }

    @Override
    public void onFailure(final HttpCall call, final IOException e) {
        // Without an attached activity there is no UI thread to post to, so the result is dropped,
        // and the dialog and pending tag stay as they are.
        if(this.outget.getActivity() == null) {
            return;
        }

        this.outget.getActivity().runOnUiThread(new runnables.FailureRunnable(this, 1));
    }

    @Override
    public void onResponse(final HttpCall call, final HttpResponse response) {
        if(this.outget.getActivity() == null) {
            return;
        }

        try {
            if(response.isSuccessful() && this.isSaveSuccessful(response.body.string())) {
                this.outget.getActivity().runOnUiThread(new runnables.SuccessRunnable(this, 0));
            } else {
                this.outget.getActivity().runOnUiThread(new runnables.FailureRunnable(this, 0));
            }
        }
        catch(InvalidResponseException e) {
            // A body with fewer than four fields is passed on as SuccessRunnable with 1, separate
            // from the 0 used for a confirmed success.
            this.outget.getActivity().runOnUiThread(new runnables.SuccessRunnable(this, 1));
        }
    }
}
