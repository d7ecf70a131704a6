/*
 * Singleton that gates analytics events into a StatSender's pending list according to the
 * session's tracking configuration. getInstance builds the sender, its factory, serializer and
 * timer holder once. On every call it re-reads the config from the session's data cache and
 * rebinds the sender's user and result handler, so callers always get current settings.
 * recordEvent queues track events only when both tracking and event tracking are enabled, and
 * other events when tracking alone is enabled.
 */
package app.sense.action;

import analytics.AlertStatFactory;
import analytics.StatSender;

import app.analytics.TrackingConfig;
import app.analytics2.ApiEvent;
import app.barcode.AztecBarcodeWriter;
import app.message.ResultHandler;
import app.message.TimerHolder;
import app.session2.Session;

import com.google.gson.internal.UiUtils;

import java.util.ArrayList;

/**
 * The analytics event client.
 */
@SuppressWarnings("DefaultFileTemplate")
public final class ActionClient
{
	// Creational Members
	// region -------------------------------------------------------------------------
	
	/**
	 * Represents a stream analytic client.
	 */
	public StatSender streamer;
	
	public static ActionClient instance;
	/**
	 * Stream analytics connector.
	 */
	public AlertStatFactory connector;
	
	// endregion
	// -------------------------------------------------------------------------
	public TimerHolder scheduler;
	/**
	 * The tracking configuration.
	 */
	public TrackingConfig session;
	
	/**
	 * Get an instance of this class.
	 */
	public static ActionClient getInstance()
	{
		// The pending list must be created here, since recordEvent adds to it without a check.
		if (instance == null)
		{
			instance = new ActionClient();
			
			instance.scheduler = new TimerHolder();
			instance.connector = new AlertStatFactory(new UiUtils());
			
			instance.streamer = new StatSender();
			instance.streamer.pending = new ArrayList<>();
			instance.streamer.factory = instance.connector;
			instance.streamer.serializer = new AztecBarcodeWriter();
		}
		
		// Reset on each call, so a missing data cache or config disables tracking instead of
		// keeping an older config.
		instance.session = null;
		
		final Session session = Session.getInstance();
		
		if (session.dataCache != null && session.dataCache.getSenseAnalyticsConfig() != null)
		{
			instance.session = session.dataCache.getSenseAnalyticsConfig();
		}
		
		// Rebound on every call so the sender follows the current session and the static
		// ResultHandler instance.
		instance.streamer.user = Session.getInstance();
		instance.streamer.config = ResultHandler.instance;
		
		return instance;
	}
	
	/**
	 * Get if the session is active.
	 */
	public final boolean isSessionActive()
	{
		// A null config counts as inactive.
		return this.session != null && this.session.isEnableTrack();
	}
	
	/**
	 * Record an event.
	 */
	@SuppressWarnings("ConstantConditions")
	public final void recordEvent(final ApiEvent analytic)
	{
		final StatSender streamAnalytics = this.streamer;
		
		if (analytic != null)
		{
			// Track events also need isEnableEventTrack: with tracking on and event tracking off,
			// TRACK events are dropped while other kinds are still queued. A null event is
			// ignored.
			if (ApiEvent.ApiOneofCase.forNumber(analytic.apiOneofCase_) == ApiEvent.ApiOneofCase.TRACK)
			{
				// Only track stat if enabled in client activation settings.
				if (isSessionActive() && this.session.isEnableEventTrack())
				{
					streamAnalytics.pending.add(analytic);
				}
			}
			else if (isSessionActive())
			{
				streamAnalytics.pending.add(analytic);
			}
		}
	}
}
