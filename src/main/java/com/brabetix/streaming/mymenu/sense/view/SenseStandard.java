/*
 * An abstract likable sense card that holds an action listener and builds image URLs for its
 * subclasses. setButtonListener keeps the listener and also pushes it into the subclass's
 * NotificationButton, so button taps reach the listener only when getNotificationButton returns a
 * button. getContentUrl picks a server prefix by the message body.
 */
package com.brabetix.streaming.mymenu.sense.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.view.NotificationActionListener;
import com.brabetix.streaming.mymenu.notification.view.NotificationButton;
import com.brabetix.streaming.mymenu.view.SenseLikableBaseView;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;

public abstract class SenseStandard extends SenseLikableBaseView {

	protected NotificationActionListener buttonListener;

	@TargetApi(11)
	public SenseStandard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SenseStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SenseStandard(Context context) {
		super(context);
	}

	public void setButtonListener(NotificationActionListener buttonListener) {
		this.buttonListener = buttonListener;
		// The subclasses shown create their button in their constructors, so it exists by the time
		// the constructor returns.
		if (getNotificationButton() != null) {
			getNotificationButton().actionListener = buttonListener;
		}
	}

	/**
	 * Example: body "itp" gives the url_https string, then the system server's name, then
	 * imageUrl. "deriv" uses the server code and "mm" uses getMmServer. Any other body, including
	 * null, returns imageUrl unchanged. A NullPointerException inside the try, such as from a null
	 * message, yields null.
	 */
	protected final String getContentUrl(StreamingNotifyMessage message) {
		String urlRoot = getContext().getString(R.string.url_https);
		try {
			if ("itp".equalsIgnoreCase(message.body)) {
				return urlRoot + UserSession.getInstance().systemServer.name + message.imageUrl;
			} else if ("deriv".equalsIgnoreCase(message.body)) {
				return urlRoot + UserSession.getInstance().systemServer.code + message.imageUrl;
			} else if ("mm".equalsIgnoreCase(message.body)) {
				return urlRoot + UserSession.getInstance().systemServer.getMmServer() + message.imageUrl;
			} else {
				return message.imageUrl;
			}
		} catch (NullPointerException e) {
			return null;
		}
	}


	/**
	 * Subclasses fill their views from the message here.
	 */
	public abstract void setViewData(StreamingNotifyMessage message);

	/**
	 * Returns the NotificationButton instance that handles this view's action buttons.
	 */
	public abstract NotificationButton getNotificationButton();
}
