/*
 * Builds the top header of the streaming screen, a two-page flipper with a market index page and a
 * notification alert page, and keeps it current from pushed events. onCreateView inflates and
 * checks the layout, wraps the notification icon with a count badge and registers with the static
 * notification listener list, which onDestroyView leaves again. onResume and onPause add and
 * remove the fragment with the shared ResultHandler, and onResume also publishes a subscription
 * under "top.menu" and refreshes the connection icon and unread count. The onEventMainThread
 * overloads redraw the header for visibility, quote and network events, and notification callbacks
 * are posted to the UI thread.
 */
package com.brabetix.streaming.template;

import app.ui.ClickActionHandler;
import app.ui.DispatchRunnable;
import app.alert.AppUtils;
import app.alert.MiscTaskRunnable;
import app.config.ExceptionFactory;
import app.event.BooleanFlagEvent;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.i18n.TranslationTable;
import app.listeners.DebugLongClickListener;
import app.listeners.MenuLongClickListener;
import app.listeners.TouchHandler;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import notification.NotificationManager2;
import app.session2.Session;
import tabs.BadgeView;
import app.theme.ThemeManager;
import app.trading.ConnectionState;
import app.trading.RequestType;
import app.subscription.SubscriptionRequest;
import events.NetworkChangeEvent;
import notification2.NotificationReceiver;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.SymbolDirectory;
import com.brabetix.r2d2.message.ExchangeInfo;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.DataSyncState;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;

public class TopMenuFragment extends Fragment implements LocalizedNameProvider, OrderStateListener, NotificationReceiver.NotificationListener {

	public BadgeView badgeView;

	public AutofitTextView indexValueText;

	public AutofitTextView todayValText;

	public ImageView connection_icon;

	public TextView host;

	public TextView loginText;

	public ImageView logoView;

	public StreamingImageView notifyIcon;
	
	public StreamingImageView notifyAlertIcon;

	public StreamingTextView notifyAlertText;

	public ViewFlipper headerFlipper;

	/**
	 * Holds the current and previous quote records, the price format, the blink animator and the
	 * dirty and changed flags that the quote handler reads and resets.
	 */
	public final DataSyncState  quoteState = new DataSyncState();

	public ConnectionState connectionState;
	public int maxAttempts;

	/**
	 * Process-wide singleton; the fragment registers with it only between onResume and onPause.
	 */
	public final ResultHandler streamingController = ResultHandler.instance;

	public TopMenuFragment() {
		connectionState = ConnectionState.DISCONNECTED;
		maxAttempts = 10;
	}

	/**
	 * Looks up a child view and fails with the id's resource name when it is missing.
	 */
	private static View requireView(View parent, int id) {
		// Throws with the id's resource name rather than returning null, so a layout missing any
		// listed view fails at inflation and not at a later use.
		View child = ViewBindings.findChildViewById(parent, id);
		if (child == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
		}
		return child;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_and_noti_header, container, false);
		ViewFlipper flipper = (ViewFlipper) view;

		FrameLayout index_view = (FrameLayout) requireView(view, R.id.index_header);
		TextView hostView = (TextView) requireView(index_view, R.id.dispatcher_tier);
		TextView lastLoginView = (TextView) requireView(index_view, R.id.lastLogin);
		ImageView logo = (ImageView) requireView(index_view, R.id.logo);
		// Views looked up without keeping the result are only checked to exist.
		requireView(index_view, R.id.logo_for_align_content);
		AutofitTextView currentIndexView = (AutofitTextView) requireView(index_view, R.id.mainIndexCurrentIndex);
		AutofitTextView tradeValueView = (AutofitTextView) requireView(index_view, R.id.mainIndexCurrentTradeValue);
		requireView(index_view, R.id.mainIndexName);
		requireView(index_view, R.id.notify);
		StreamingImageView notifyIconView = (StreamingImageView) requireView(index_view, R.id.notifyIcon);
		ImageView modeView = (ImageView) requireView(index_view, R.id.std_modePushPull);

		View notifyAlertHeader = requireView(view, R.id.notification_header);
		StreamingImageView alertIconView = (StreamingImageView) requireView(notifyAlertHeader, R.id.ic_notification_alert_header);
		StreamingTextView alertTextView = (StreamingTextView) requireView(notifyAlertHeader, R.id.notification_alert_textview);

		indexValueText = currentIndexView;
		todayValText = tradeValueView;
		connection_icon = modeView;
		host = hostView;
		loginText = lastLoginView;
		logoView = logo;
		notifyIcon = notifyIconView;
		notifyAlertIcon = alertIconView;
		notifyAlertText = alertTextView;
		headerFlipper = flipper;

		logoView.setOnClickListener(new ClickActionHandler(this, 1));
		logoView.setOnLongClickListener(new DebugLongClickListener(this));
		connection_icon.setOnLongClickListener(new MenuLongClickListener(this, 0));

		// A bitmap held by the ExceptionFactory singleton replaces the default launcher logo when
		// one is present.
		if (ExceptionFactory.getInstance() != null && ExceptionFactory.getInstance().client != null) {
			logoView.setImageBitmap((Bitmap) ExceptionFactory.getInstance().client);
		}
		else {
			logoView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_launcher_default));
		}

		// Observe notifications
		Handler handler = new Handler();
		new NotificationReceiver(handler);
		// The listener list is static, so it outlives this view; onDestroyView removes the
		// fragment so a destroyed view gets no callbacks.
		NotificationReceiver.listeners.add(this);
		
		// Both icons use the same drawable, chosen by whether NotificationManager2 reports a
		// login.
		notifyIcon.setImageResource(NotificationManager2.getInstance().isLoggedIn() ? R.drawable.icon_sense
				: R.drawable.icon_more_noti);
		notifyAlertIcon.setImageResource(NotificationManager2.getInstance().isLoggedIn() ? R.drawable.icon_sense
				: R.drawable.icon_more_noti);

		// Badge attached to the notification icon
		FragmentActivity activity = getActivity();
		BadgeView badge = new BadgeView(activity, null, android.R.attr.textViewStyle);
		badge.tabIndex = 0;
		badge.context = activity;
		badge.target = notifyIcon;
		badge.badgePosition = 2;
		Resources resources = badge.getResources();
		float margin = 5;
		// Converts 5 dp to pixels for the current screen; at a density of 2.0 this gives 10 px for
		// each margin.
		badge.marginVertical = badge.marginHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
				resources.getDisplayMetrics());
		badge.badgeColor = BadgeView.DEFAULT_COLOR;
		badge.setTypeface(Typeface.DEFAULT_BOLD);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
				badge.getResources().getDisplayMetrics());
		badge.setPadding(padding, 0, padding, 0);
		badge.setTextColor(Color.WHITE);
		// The fade animations are static fields, so each onCreateView replaces the ones every
		// BadgeView shares.
		BadgeView.fadeIn = new AlphaAnimation(0.0f, 1.0f);
		BadgeView.fadeIn.setInterpolator(new DecelerateInterpolator());
		BadgeView.fadeIn.setDuration(200L);
		BadgeView.fadeOut = new AlphaAnimation(1.0f, 0.0f);
		BadgeView.fadeOut.setInterpolator(new AccelerateInterpolator());
		BadgeView.fadeOut.setDuration(200L);
		badge.shown = false;
		View target = badge.target;
		if (target != null) {
			// Wrap the target in a frame that also holds the badge
			ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
			ViewParent parent = target.getParent();
			ViewGroup badgeFrame = new FrameLayout(badge.context);
			if (target instanceof TabWidget) {
				badge.target = ((TabWidget) target).getChildTabViewAt(0);
				((ViewGroup) badge.target).addView(badgeFrame,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				badge.setVisibility(View.GONE);
				badgeFrame.addView(badge);
			}
			else {
				// Puts a new frame at the target's index in its parent with the target's own
				// layout params, then moves the target and the hidden badge into it, so the icon
				// keeps its place in the layout.
				ViewGroup targetParent = (ViewGroup) parent;
				int index = targetParent.indexOfChild(target);
				targetParent.removeView(target);
				targetParent.addView(badgeFrame, index, layoutParams);
				badgeFrame.addView(target);
				badge.setVisibility(View.GONE);
				badgeFrame.addView(badge);
				targetParent.invalidate();
			}
		}
		else {
			badge.show();
		}
		badgeView = badge;
		// Replaces the dip-based padding set above with 5 raw pixels on every side.
		badge.setPadding(5, 5, 5, 5);
		badgeView.setTextSize(11);
		badgeView.setBadgePosition(2);
		
		notifyIcon.setOnTouchListener(new TouchHandler(this, 0));
		
		return flipper;
	}

	@Override
	public void onDestroyView() {
		NotificationReceiver.listeners.remove(this);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaves the controller that onResume joined, so quote and status events stop while
		// paused.
		streamingController.removeDelivery(this);
		streamingController.emitEntries(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		streamingController.addRecord(this);
		streamingController.addDelivery(this);
		SubscriptionRequest event = SubscriptionRequest.create();
		RealtimeDispatcher dispatcher = (RealtimeDispatcher) streamingController.helper;
		// Publishes a new subscription request under the "top.menu" name that getDisplayName
		// returns.
		dispatcher.publishStatus(getDisplayName(), event);
		// Syncs the icon with the dispatcher's current network type, since a change made while
		// paused raises no event here.
		setConnectionState(dispatcher.clientHolder.getNetworkType());
		headerFlipper.setDisplayedChild(0); // Always show Index view
		badgeView.setCount(NotificationManager2.getUnreadCount());
	}

	/**
	 * Shows or hides the header.
	 * 
	 * @param flag
	 *            true - show, false - dismiss
	 */
	public void onEventMainThread(BooleanFlagEvent flag) {
		if (flag.active) {
			// Child 1 is the notification alert page; showing the header always returns to the
			// index page.
			if (headerFlipper.getDisplayedChild() == 1) {
				headerFlipper.setDisplayedChild(0);
			}
			headerFlipper.setVisibility(View.VISIBLE);
		}
		else {
			headerFlipper.setVisibility(View.GONE);
		}

	}

	/**
	 * Merges the incoming record into the current one and redraws the index values. A missing
	 * detail or extra falls back to the previous record's value, so a partial update keeps the
	 * last known fields.
	 */
	public void onEventMainThread(OrderRecord rec) {
		
		OrderRecord ref_data = quoteState.currentRequest;
		OrderRecord ref_last_data = quoteState.pendingRequest;
		DecimalFormat decimalFormat = quoteState.priceFormat;
		TextColorAnimator color_animator = quoteState.colorAnimator;
		
		if (quoteState.dirty) {
			quoteState.syncState();
		}

		ExchangeInfo inst_ref = rec.detail == null ? ref_last_data.detail : rec.detail;
		ref_data.detail = inst_ref;

		SymbolDirectory  sym_ref = rec.extra == null ? ref_last_data.extra : rec.extra;
		ref_data.extra = sym_ref;
	
		// Marks the state dirty so the next event calls syncState before it merges.
		quoteState.dirty = true;
		if (!quoteState.changed) {
			quoteState.syncState();
			quoteState.changed = true;
		}

		if (quoteState.changed) {

			// Prices arrive scaled by 100: a major of 152345 and a bidCount of 1250 are formatted
			// from 1523.45 and 12.50, joined by two spaces, with "+" added only for a positive
			// change.
			indexValueText.setText(decimalFormat.format(ref_data.detail.major / 100.0)
					+ "  "
					+ (ref_data.detail.bidCount > 0 ? "+" : "")
					+ decimalFormat.format(ref_data.detail.bidCount / 100.0));

			// A sessionId of 0 gives the default colour; otherwise a zero change is unchanged, a
			// positive change is a gainer and a negative one a loser.
			UiUtils.setTextColor(indexValueText,ref_data.detail.sessionId == 0 ? ThemeManager.QuoteColor.defaultText.toString()
							: (ref_data.detail.bidCount == 0 ? ThemeManager.QuoteColor.unchange.toString()
									: ref_data.detail.bidCount > 0 ? ThemeManager.QuoteColor.gainer.toString()
											: ThemeManager.QuoteColor.loser.toString()));
			// Only views whose value differs from the previous record are queued to blink before
			// the animation starts.
			if (ref_last_data.detail.major
					!= ref_data.detail.major) {
				color_animator.addBlinkView(indexValueText);
			}

			StringBuilder sb = new StringBuilder();
			// The trade value is also divided by 100 and given a " M" suffix, so 987650 is
			// formatted from 9876.5.
			todayValText.setText(AppUtils.appendFormatted(decimalFormat, ref_data.detail.sessionId / 100.0, sb, " M"));

			if (ref_last_data.detail.sessionId != ref_data.detail.sessionId) {
				color_animator.addBlinkView(todayValText);
			}
			color_animator.startAnimation();
			quoteState.syncState();
		}
		else {
			indexValueText.setText("");
			todayValText.setText("");
		}

		// Session data
		TranslationTable server_name_table = ((RealtimeDispatcher) streamingController.helper).clientHolder.firmware;
		// The flag picks which of the two maps supplies the MM_HOST entry.
		String mmHost = (String) (server_name_table.useFirstMap ? server_name_table.firstMap : server_name_table.secondMap)
				.get(RequestType.MM_HOST);
		
		// HostName
		host.setText(mmHost.substring(0, mmHost.indexOf(".")));
		// User
		loginText.setText(Session.getInstance().dataCache.getLastLoginTime());

		// Reads the detail chosen by the fallback above, so a partial record keeps the previous
		// detail.
		Session.getInstance().selectedCode = ref_data.detail.extra.containsKey("EQSM") ? ref_data.detail.extra.get("EQSM").value : null;
	}


	public void onEventMainThread(NetworkChangeEvent evt) {
		setConnectionState(evt.state);
	}

	/**
	 * Stores the state and swaps the icon for the four known states; any other value keeps the
	 * icon already shown.
	 */
	public void setConnectionState(ConnectionState state) {
		connectionState = state;
		if (state == ConnectionState.PUSH) {
			connection_icon.setImageResource(R.drawable.icon_push);
		}
		else if (state == ConnectionState.PULL) {
			connection_icon.setImageResource(R.drawable.icon_pull);
		}
		else if (state == ConnectionState.SWITCHING) {
			connection_icon.setImageResource(R.drawable.icon_processing_light);
		}
		else if (state == ConnectionState.DISCONNECTED) {
			connection_icon.setImageResource(R.drawable.icon_offline);
		}
	}
	
	
	@Override
	public String getDisplayName() {
		return "top.menu";
	}


	@Override
	public void showNotification(final Notification2 notification) {
		// A fragment not attached to an activity drops the notification instead of posting it.
		Activity activity = getActivity(); 
		if( activity != null ) {
			// The callback may come from a background thread, so the view update is posted to the
			// UI thread.
			activity.runOnUiThread(new MiscTaskRunnable(2, this, notification));
		}
	}

	@Override
	public void onNotificationsChanged() {
		Activity activity = getActivity();
		if (activity != null) {
			// Posts the same UI-thread task as onAllRead, so both callbacks refresh the header the
			// same way.
			activity.runOnUiThread(new DispatchRunnable(this, 1));
		}
	}


	@Override
	public void onAllRead() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new DispatchRunnable(this, 1));
		}
	}

	// The views under the names TopMenuFragment_ViewBinding fills.
	public TextView mainIndexCurrentIndex;
	public TextView mainIndexCurrentTradeValue;
	public TextView lastLogin;
	public ImageView notify;
	public ImageView ic_notification_alert_header;
	public TextView notification_alert_textview;
	public ImageView pushPullMode;
	public TextView dispatcherTier;
	public ImageView logo;
	public ViewFlipper flipper;

	// The binding's handlers run the same listeners that onCreateView attaches.
	public void showTrackerDetail() {
		// Runs the logo click handler directly, as if the logo had been tapped.
		new ClickActionHandler(this, 1).onClick(logo);
	}

	public boolean showCurrentUserId() {
		// Returns the long-click handler's result, so the caller learns whether the press was
		// consumed.
		return new DebugLongClickListener(this).onLongClick(logo);
	}

	public boolean changePushPull() {
		// Uses the same handler, with the same argument, that onCreateView attaches to the
		// push/pull icon.
		return new MenuLongClickListener(this, 0).onLongClick(pushPullMode);
	}
}
