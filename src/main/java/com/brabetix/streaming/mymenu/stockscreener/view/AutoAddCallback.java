/*
 * Passes the result of the notification auto-add dialog back to the screener detail fragment:
 * success opens the notification disclaimer, and failure posts the message as an ErrorMessage on
 * the request client's bus.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.notification.NotificationDialogHelper;

final class AutoAddCallback
    implements NotificationDialogHelper.NotificationCallback
{
    final ScreenerDetailFragment fragment;
    AutoAddCallback(ScreenerDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        fragment.showNotiDisclaimer();
    }
    @Override
    public void onFailure(String message) {
        fragment.requestClient.getBus().post(new ErrorMessage(message));
    }
}
