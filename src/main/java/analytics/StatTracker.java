/*
 * A singleton that turns StatData into screen events and hands them to ActionClient, but only
 * while tracking is enabled in the session's analytics config. shouldTrack compares each stat with
 * the last one that track remembered, dropping exact repeats and some BUY_SELL follow-ups. track
 * remembers a stat only when filtering is enabled for that call.
 */
package analytics;

import app.analytics2.ApiEvent;
import app.sense.action.ActionClient;
import app.session2.Session;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filter out unwanted statData, and forward them to Stat Service for sending.
 * The same stat data in a row will also be filtered out.
 */
public final class StatTracker {

	/**
	 * A following BUY_SELL-LONG is suppressed when the previous type is in sellTypes. shortTypes
	 * likewise suppresses a following BUY_SELL-BUY.
	 */
	public static final HashSet sellTypes = new HashSet<String>(Arrays.asList(new String[] {
		"BUY_SELL-SELL", "BUY_SELL-SBL"
	}));
	public static final HashSet shortTypes = new HashSet<String>(Arrays.asList(new String[] {
		"BUY_SELL-SHORT"
	}));

	public static StatTracker instance;
	public String lastType;
	public Map<String,String> lastAttributes;

	public static StatTracker getInstance() {
		if (instance == null) {
			instance = new StatTracker();
		}
		return instance;
	}

	/**
	 * Upper-cases with the root locale and replaces each space with an underscore, so "buy sell"
	 * becomes "BUY_SELL". Null data or a null type gives "".
	 */
	public static String normalizeType(StatData statData) {
		return statData != null && statData.getType() != null ?
				statData.getType().toUpperCase(Locale.ROOT).replaceAll(" ", "_") : "";
	}

	/**
	 * Only NullPointerException is caught. Other exceptions from the config lookup or from
	 * recordEvent propagate to the caller.
	 */
	public final void track(StatData statData, boolean enableFilter) {
		try {
			//skip disabled logging and duplicated stats
			if (!canLogStat() || !shouldTrack(statData)) {
				return;
			}

			ActionClient client = ActionClient.getInstance();

			ApiEvent api = StatBuilderFactory.buildScreen(normalizeType(statData),
					statData.getSymbols(),
					statData.getAttributes());
			client.recordEvent(api);

			// With enableFilter false, the stat is sent but not remembered, so the next stat is
			// compared with the older one.
			if (enableFilter) {
				lastType = normalizeType(statData);
				lastAttributes = statData.getAttributes();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	public final boolean shouldTrack(StatData statData) {
		// Prevent tracking StatDatas that are exactly the same as the previous StatData.
		// Thus, we need to record the previous StatData.
		if (statData == null || statData.getType() == null) {
			return false;
		}
		String type = normalizeType(statData);
		// Prevent tracking dup type
		if (lastType != null) {
			if (lastType.equals(type)) {
				// A stat of the same type is a duplicate when both attribute maps are null or
				// equal by Map.equals. For example, {a=1} after {a=1} is dropped, while {a=2} is
				// sent.
				if (lastAttributes == null && statData.getAttributes() == null) {
					return false;
				} else if (lastAttributes != null && lastAttributes.equals(statData.getAttributes())) {
					return false;
				}
			}

			if ((sellTypes.contains(lastType) && type.equals("BUY_SELL-LONG")) ||
					(shortTypes.contains(lastType) && type.equals("BUY_SELL-BUY"))) {
				return false;
			} else if ("BUY_SELL-CLICK".equals(lastType) && lastAttributes != null &&
					lastAttributes.containsKey("system")) {
				// A previous click whose system value is "E" suppresses a following BUY_SELL-LONG,
				// and "D" a following BUY_SELL-BUY. A null system value throws
				// NullPointerException, which track catches.
				if ((lastAttributes.get("system").equals("E") && type.equals("BUY_SELL-LONG")) ||
						(lastAttributes.get("system").equals("D") && type.equals("BUY_SELL-BUY"))) {
					return false;
				}
			}
		}

		return true;
	}

	private boolean canLogStat() {
		Session session = Session.getInstance();
		// A null anywhere along this chain throws NullPointerException, and track catches it and
		// skips the stat.
		return session.dataCache.getSenseAnalyticsConfig().isEnableTrack();
	}

	/**
	 * Keeps the given list and map as passed, so later changes to them show through the getters.
	 */
	public static final class Snapshot implements StatData, Serializable {
		public final String type;
		public final List<String> symbols;
		public final Map<String, String> attributes;

		public Snapshot(String type, List symbols, HashMap attributes) {
			this.type = type;
			this.symbols = symbols;
			this.attributes = attributes;
		}

		@Override
		public Map<String, String> getAttributes() {
			return attributes;
		}

		@Override
		public String getType() {
			return type;
		}

		@Override
		public List<String> getSymbols() {
			return symbols;
		}
	}
}
