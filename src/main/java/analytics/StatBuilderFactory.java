/*
 * Builds analytics messages: track and screen events wrapped in an ApiEvent, plus a ClientInfo
 * builder that describes the device and the login. createTrackBuilder makes the base track event.
 * buildSenseApi and fillTrackBuilder add properties to it, and putIfPresent skips empty keys and
 * values. buildFromTrack and buildScreen wrap a finished event in an ApiEvent. Most methods catch
 * failures, log them under one tag and return null, so callers must check the result for null.
 */
package analytics;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.account4.UserLoginInfo;
import app.analytics2.ApiEvent;
import app.analytics2.ClientInfo;
import app.analytics2.ScreenEvent;
import app.analytics2.TrackEvent;
import appcontext.AppContextHolder;
import app.session2.Session;

import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.AppConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatBuilderFactory {
	private static final String TAG = "LogSense";

	public UiUtils jsonHelper;

	/**
	 * Null attribute values are turned into "" in place, so the caller's HashMap is changed. A
	 * null map, a null tags list or a value that is not a String throws inside the try, and the
	 * method returns null.
	 */
	public static ApiEvent buildSenseApi(String atScreen, String eventName, HashMap attributes, List tags) {
		try {
			Arrays.toString(tags.toArray()).replace("[", "").replace("]", "");

			// replace null attribute values with empty strings
			for (String key : ((HashMap<String, String>)attributes).keySet()) {
				String value = (String) attributes.get(key);
				if (value == null) {
					value = "";
				}
				// Overwriting the value of a key that already exists is not a structural change,
				// so putting while iterating keySet does not throw
				// ConcurrentModificationException.
				attributes.put(key, value);
			}
			TrackEvent.TrackEventBuilder trackBuilder = createTrackBuilder(atScreen, eventName, tags);
			trackBuilder.putAllProperties(attributes);

			ApiEvent.ApiEventBuilder builder = ApiEvent.DEFAULT_INSTANCE.newBuilderForType();
			System.currentTimeMillis();
			builder.clearApiOneof();
			builder.setTrack(trackBuilder);
			return builder.build();
		} catch (Exception e) {
			Log.e(TAG, "SenseStatBuilderFactory getSenseAPI: error "+e.getMessage(), e);
			return null;
		}
	}

	/**
	 * The same event from attributes held in any map; the map is copied, so the caller's map is
	 * left as it was.
	 */
	public static ApiEvent buildSenseApi(String atScreen, String eventName, Map attributes, List tags) {
		return buildSenseApi(atScreen, eventName, new HashMap(attributes), tags);
	}

	/**
	 * A null screen name becomes "", and null tags or attributes are skipped. The screen event is
	 * built outside the try, so only failures while wrapping it are logged and turned into null.
	 */
	public static ApiEvent buildScreen(String screenName, List screenTags, Map screenAttributes) {
		ScreenEvent.ScreenEventBuilder builder = ScreenEvent.DEFAULT_INSTANCE.newBuilderForType();

		builder.setScreenName(screenName == null ? "" : screenName);

		if (screenTags != null)
			builder.addAllTags(screenTags);

		if (screenAttributes != null) {
			builder.putAllProperties(screenAttributes);
		}

		try {
			ApiEvent.ApiEventBuilder apiBuilder = ApiEvent.DEFAULT_INSTANCE.newBuilderForType();
			System.currentTimeMillis();
			apiBuilder.clearApiOneof();
			apiBuilder.setScreen(builder);
			return apiBuilder.build();
		} catch (Exception e) {
			Log.e(TAG, "SenseStatBuilderFactory getScreen: error "+e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Wraps a track builder that is already filled. Any exception while wrapping it, including one
	 * caused by the builder it is given, is logged and gives null.
	 */
	public static ApiEvent buildFromTrack(TrackEvent.TrackEventBuilder trackBuilder) {
		try {
			ApiEvent.ApiEventBuilder builder = ApiEvent.DEFAULT_INSTANCE.newBuilderForType();
			System.currentTimeMillis();
			builder.clearApiOneof();
			builder.setTrack(trackBuilder);
			return builder.build();
		} catch (Exception e) {
			Log.e(TAG, "SenseStatBuilderFactory getSenseAPI: error "+e.getMessage(), e);
			return null;
		}
	}

	/**
	 * The event name is null-checked, but the screen name is set as given. The tags are added only
	 * when the list is non-null.
	 */
	public static TrackEvent.TrackEventBuilder createTrackBuilder(String screenName, String eventName, List tags) {
		try {
			TrackEvent.TrackEventBuilder builder = TrackEvent.DEFAULT_INSTANCE.newBuilderForType();
			builder.setAtScreen(screenName);
			builder.setEventName(eventName == null ? "" : eventName);
			if (tags != null) {
				builder.addAllTags(tags);
			}
			return builder;
		} catch (Exception e) {
			Log.e(TAG, "SenseStatBuilderFactory getTrackBuilder: error "+e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Returns null for a null notification. An id of -1 and null strings map to "", which
	 * putIfPresent then skips, so absent fields leave no key. For example, id 42 gives the
	 * property id="42". If createTrackBuilder fails, every put is ignored and null is returned.
	 */
	public static TrackEvent.TrackEventBuilder fillTrackBuilder(String atScreen, String eventName, List tags, Notification2 result) {
		if (result == null) {
			return null;
		}

		TrackEvent.TrackEventBuilder builder = createTrackBuilder(atScreen, eventName, tags);
		putIfPresent(builder, "id", result.id == -1 ? "" : String.valueOf(result.id));
		putIfPresent(builder, "senseType", result.senseType == null ? "" : result.senseType);
		putIfPresent(builder, "senseSubType", result.senseSubtypeName == null ? "" : result.senseSubtypeName);
		putIfPresent(builder, "symbol", result.symbol == null ? "" : result.symbol);
		putIfPresent(builder, "alert", result.alert == null ? "" : result.alert);
		putIfPresent(builder, "time", result.time == null ? "" : result.time);
		putIfPresent(builder, "mainNotiType", result.mainNotiType == null ? "" : result.mainNotiType);
		return builder;
	}

	/**
	 * Adds nothing for a null builder, an empty key, or a null or empty value. The key must be
	 * non-null, because isEmpty is called on it before the builder check.
	 */
	public static void putIfPresent(TrackEvent.TrackEventBuilder builder, String key, String value) {
		boolean isKeyEmpty = key.isEmpty();
		boolean isValueEmpty = (value == null || value.isEmpty()) ? true : false;
		if (builder == null || isKeyEmpty || isValueEmpty) {
			return;
		}
		builder.putProperty(key, value);
	}

	/**
	 * Fills the fields from resources, the session and the platform. ip gets the platform string,
	 * deviceManufacturer the login's sessionId, apiVersion the "uid" config value, sessionId the
	 * device model, terminalType the manufacturer, appName and appVersion the OS version names,
	 * and deviceModel, deviceId and appBuild the screen width, height and density. Any exception
	 * is logged and gives null.
	 */
	public final ClientInfo.Builder createUserStat(String userref) {
		try {
			ClientInfo.Builder builder = ClientInfo.DEFAULT_INSTANCE.newBuilderForType();
			builder.setUserref(userref);
			builder.clearIp();
			builder.clearBrokerId();
			String platform = AppContextHolder.getInstance().context.getString(R.string.platform);
			builder.setIp((platform == null ? "" : platform));

			Session session = Session.getInstance();
			UserLoginInfo userInfo = session.connection;
			String manufacturer = "";
			if (userInfo != null) {
				String deviceManufacturer = userInfo.sessionId;
				if (deviceManufacturer != null) {
					manufacturer = deviceManufacturer;
				}
			}
			builder.setDeviceManufacturer(manufacturer);

			Context appCtx = AppContextHolder.getInstance().context;
			// When the label resource id is 0, the non-localized label is used; otherwise the
			// resource is resolved. A null non-localized label throws here, and the method returns
			// null.
			String brokerId = appCtx.getApplicationInfo().labelRes == 0 ? appCtx.getApplicationInfo().nonLocalizedLabel.toString() : appCtx.getString(appCtx.getApplicationInfo().labelRes);
			builder.setBrokerId((brokerId == null ? "" : brokerId));
			builder.clearApiVersion();
			// Resets the userref to the given value, so the built ClientInfo carries it.
			builder.clearUserref();
			builder.setUserref(userref);
			String uid = AppConfig.getValue(AppContextHolder.getInstance().context, "uid");
			builder.setApiVersion((uid == null ? "" : uid));
			String model = android.os.Build.MODEL;
			builder.setSessionId((model == null ? "" : model));
			String manufacture = android.os.Build.MANUFACTURER;
			builder.setTerminalType((manufacture == null ? "" : manufacture));
			String name = "";
			try {
				// Takes the name of the VERSION_CODES public field at index SDK_INT + 1. If that
				// index is out of range, the exception is swallowed and the name stays "".
				name = android.os.Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT + 1].getName();
			} catch (Exception e) {
			}
			builder.setAppName((name == null ? "" : name));
			String androidVersion = android.os.Build.VERSION.RELEASE;
			builder.setAppVersion((androidVersion == null ? "" : androidVersion));
			// Width and height come from the system display metrics, while the density comes from
			// the app context's resources.
			builder.setDeviceModel(""+Resources.getSystem().getDisplayMetrics().widthPixels);
			builder.setDeviceId(""+Resources.getSystem().getDisplayMetrics().heightPixels);
			builder.setAppBuild(""+AppContextHolder.getInstance().context.getResources().getDisplayMetrics().densityDpi);
			return builder;
		} catch (Exception e2) {
			Log.e(TAG, "ProtobufFactory createUserStatBuilder: error"+e2.getMessage(), e2);
			return null;
		}
	}
}
