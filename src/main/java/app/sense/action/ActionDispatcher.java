/*
 * Batches like, unlike and delete actions on notifications and posts them to the server a few
 * seconds after the first one is queued. queueAction keeps one pending entry per notification id,
 * cancels out an opposite like/unlike pair, and arms a one-shot daemon Timer whose FlushTask calls
 * flush. flush turns each entry into a NotificationAction, posts them as JSON through the result
 * handler's helper, and empties the map. Both methods are synchronized on the singleton, so the
 * timer thread and callers do not use the map at the same time within them. sendAction is separate
 * and only records an analytics track event.
 */
package app.sense.action;

import analytics.StatBuilderFactory;

import app.barcode.AztecBarcodeWriter;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.message.TimerHolder;
import app.notification.NotificationAction;
import app.notification.NotificationList;
import app.notification.NotificationMessage;
import app.session2.Session;

import appcontext.AppContextHolder;

import com.google.gson.Gson;
import com.brabetix.r2d2.message.Pdf417Writer;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.ApiRequestFactory;

import features.FeatureNames;

import com.brabetix.streaming.util.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Action dispatcher.
 */
@SuppressWarnings("DefaultFileTemplate")
public final class ActionDispatcher
{
	// region Creational Members
	
	/**
	 * Instance of ActionDispatcher.
	 */
	public static ActionDispatcher instance;
	
	/**
	 * Get an instance of this class.
	 */
	public static ActionDispatcher getInstance()
	{
		// The context, serializer, timer holder and map are built once. The config and client are
		// refreshed on every call, which also re-runs ActionClient.getInstance and its config
		// reload.
		if (ActionDispatcher.instance == null)
		{
			ActionDispatcher.instance = new ActionDispatcher();
			ActionDispatcher.instance.flushScheduler = new TimerHolder();
			ActionDispatcher.instance.flushPending = false;
			
			ActionDispatcher.instance.context = new ActionContext();
			ActionDispatcher.instance.context.settings = new AztecBarcodeWriter();
			
			ActionDispatcher.instance.pendingActions = new HashMap<>();
		}
		
		instance.context.config = ResultHandler.instance;
		instance.context.client = ActionClient.getInstance();
		
		return ActionDispatcher.instance;
	}
	
	// endregion
	
	public HashMap pendingActions;
	
	/**
	 * True from the moment a flush is scheduled until flush starts, so later actions join that
	 * batch instead of scheduling another.
	 */
	public boolean flushPending;
	
	// Contextual objects.
	// -------------------------------------------------------------------------
	
	/**
	 * The context of an action.
	 */
	public ActionContext context;
	
	/**
	 * A scheduler to schedule sending list of pending actions.
	 */
	public TimerHolder flushScheduler;
	
	// Behaviors.
	// -------------------------------------------------------------------------
	
	/**
	 * Sends the pending actions to the server.
	 */
	public final synchronized void flush()
	{
		// Cleared first, so an action queued after this point schedules a new flush.
		this.flushPending = false;
		
		final ActionContext context = this.context;
		final HashMap pendingActions = this.pendingActions;
		
		if (pendingActions != null && pendingActions.size() > 0)
		{
			// Construct the payload.
			final ArrayList<NotificationAction> actionPayload = new ArrayList<>();
			
			for (final Object o : pendingActions.values())
			{
				final NotificationMessage message = (NotificationMessage) o;
				
				final NotificationAction actionItem =
					new NotificationAction();
				
				actionItem.setId(String.valueOf(message.notification.id));
				
				final String actionType;
				
				// HIDE_FROM_SCREEN and NOT_A_FAN both map to "delete", and the default branch
				// yields an empty string.
				switch (message.payload)
				{
					case LIKE:
						actionType = "like";
						break;
					case HIDE_FROM_SCREEN:
					case NOT_A_FAN:
						actionType = "delete";
						break;
					case UNLIKE:
						actionType = "unlike";
						break;
					default:
						actionType = "";
						break;
				}
				
				actionItem.setAction(actionType);
				
				actionPayload.add(actionItem);
			}
			
			// Create the request payload.
			final NotificationList actionList = new NotificationList();
			actionList.setData(actionPayload);
			
			// Construct the API request.
			final ApiRequest apiRequest = new ApiRequest();
			// Built from the https prefix resource, the stream handler's host and the configured
			// action path, so the session's stream handler and data cache must be set.
			apiRequest.url =
				AppContextHolder.getString(R.string.url_https) +
				Session.getInstance().streamHandler.getHost() +
				Session.getInstance().dataCache.getSenseActionApiUrl();
			
			apiRequest.setBody(new Gson().toJson(actionList));
			apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("sense.action.api."));
			
			// method to send post request
			((RealtimeDispatcher) context.config.helper).postAsync(apiRequest, new Pdf417Writer(6));
		}
		
		// The batch is dropped once postAsync returns, so these entries are not sent again on a
		// later flush.
		pendingActions.clear();
	}
	
	/**
	 * Queue the action.
	 */
	public final synchronized void queueAction(final Notification2 notification, final ActionType actionType)
	{
		final HashMap pendingActions = this.pendingActions;
		
		if (notification != null && actionType != null)
		{
			// Keyed by notification id, so each notification has at most one pending action.
			NotificationMessage pendingAction = (NotificationMessage) pendingActions.get(notification.id);
			
			if (pendingAction != null)
			{
				final Notification2 pendingNotification = pendingAction.notification;
				final ActionType pendingActionType = pendingAction.payload;
				
				final boolean sameNotification = (pendingNotification.id == notification.id);
				
				if (sameNotification && pendingActionType == ActionType.LIKE && actionType == ActionType.UNLIKE)
				{
					// This same notification was already liked and it requested to be unliked.
					// Remove the previous request.
					pendingActions.remove(notification.id);
					
					// Returning here skips scheduling; a flush armed earlier still runs and may
					// find the map empty.
					return;
				}
				else if (sameNotification && pendingActionType == ActionType.UNLIKE && actionType == ActionType.LIKE)
				{
					// This same notification was already unliked and it requested to be liked.
					// Remove the previous request.
					pendingActions.remove(notification.id);
					
					return;
				}
			}
			else
			{
				pendingAction = new NotificationMessage();
			}
			
			// Any other combination overwrites the pending type with the latest one: LIKE then
			// HIDE_FROM_SCREEN sends only "delete".
			pendingAction.payload = actionType;
			pendingAction.notification = notification;
			
			pendingActions.put(notification.id, pendingAction);
			
			if (this.flushPending == false)
			{
				this.flushPending = true;
				
				// Schedule the sending of pending actions.
				final TimerHolder flushScheduler = this.flushScheduler;
				final FlushTask task = new FlushTask(this);
				// The holder's cancel runs before its timer is replaced. The new Timer(true) runs
				// on a daemon thread and runs FlushTask once, 5000 ms later, which calls flush
				// under this object's lock.
				flushScheduler.cancel();
				final Timer timer = new Timer(true);
				flushScheduler.timer = timer;
				timer.schedule(task, 5000L);
			}
		}
	}
	
	/**
	 * Send the action.
	 */
	public final void sendAction(final Notification2 notification, final ActionType actionType)
	{
		// Does not touch pendingActions; the server action must be queued separately through
		// queueAction.
		final ActionContext context = this.context;
		final ActionClient client = context.client;
		
		// We cannot send any message if the analytics component was not set.
		// We cannot send anything if the actual message was not set.
		if (client == null || notification == null || actionType == null)
		{
			return;
		}
		
		// Send the action.
		switch (actionType)
		{
			// Each type maps to a SENSE_ event name with the fixed NOTI_INBOX argument, and
			// ActionClient.recordEvent then drops it unless tracking is enabled.
			case LIKE:
				context.client.recordEvent(StatBuilderFactory.buildFromTrack(
					StatBuilderFactory.fillTrackBuilder("SENSE_LIKE", "NOTI_INBOX", FeatureNames.sense, notification)));
				break;
			case UNLIKE:
				context.client.recordEvent(StatBuilderFactory.buildFromTrack(
					StatBuilderFactory.fillTrackBuilder("SENSE_UNLIKE", "NOTI_INBOX", FeatureNames.sense, notification)));
				break;
			case HIDE_FROM_SCREEN:
				context.client.recordEvent(StatBuilderFactory.buildFromTrack(
					StatBuilderFactory.fillTrackBuilder("SENSE_HIDE_FROM_SCREEN", "NOTI_INBOX", FeatureNames.sense, notification)));
				break;
			case NOT_A_FAN:
				context.client.recordEvent(StatBuilderFactory.buildFromTrack(
					StatBuilderFactory.fillTrackBuilder("SENSE_NOT_A_FAN", "NOTI_INBOX", FeatureNames.sense, notification)));
				break;
		}
	}
}
