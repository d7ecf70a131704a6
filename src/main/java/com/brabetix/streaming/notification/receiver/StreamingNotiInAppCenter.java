/*
 * Keeps process-wide static lists of in-app notification listeners and pending messages, alongside
 * a ResultReceiver subclass whose constructor only forwards its Handler to ResultReceiver.
 * Listeners are added through register and read back through getListeners, and clearAll empties
 * both lists.
 */
package com.brabetix.streaming.notification.receiver;

import android.os.Handler;
import android.os.ResultReceiver;

import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

import java.util.ArrayList;

/**
 * 
 * Central point coordinating all in-app notifications
 *
 */
public class StreamingNotiInAppCenter extends ResultReceiver {
	
	public interface NotiInAppListener {
		void onMessage(StreamingNotifyMessage message);
		void onShow();
		void onDismiss();		
	}
	
	/**
	 * Static, so every instance and caller shares one list for the life of the process.
	 */
	private static ArrayList<NotiInAppListener> listeners = new ArrayList<StreamingNotiInAppCenter.NotiInAppListener>();
	private static ArrayList<Object> pendingMessages = new ArrayList<Object>();

	public StreamingNotiInAppCenter(Handler handler) {
		super(handler);
	}

	public static boolean register(NotiInAppListener listener) {
		return listeners.add(listener);
	}
	
	public static ArrayList<NotiInAppListener> getListeners() {
		// Returns the live list itself, so any change a caller makes affects the shared registry.
		return listeners;
	}

	public static void clearAll() {
		listeners.clear();
		pendingMessages.clear();
	}
	
}
