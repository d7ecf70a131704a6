/*
 * Copies an alert action item's non-empty fields into a track event builder as string properties,
 * using the base factory's putIfPresent rule. The constructor only stores the JSON helper held by
 * the base class.
 */
package analytics;

import app.alert2.ActionItem;
import app.analytics2.TrackEvent;

import com.google.gson.internal.UiUtils;

public final class AlertStatFactory extends StatBuilderFactory {

	public AlertStatFactory(UiUtils jsonHelper) {
		this.jsonHelper = jsonHelper;
	}

	public static void fillAlertFields(TrackEvent.TrackEventBuilder builder, ActionItem result) {
		if (builder != null) {
			// The symbol field is cleared before the properties are added. The result must not be
			// null, because its getters run even when the builder is null.
			builder.clearSymbol();
		}
		putIfPresent(builder, "symbol", result.getSymbol());
		putIfPresent(builder, "displayText", result.getDisplayText());
		putIfPresent(builder, "actionType", result.getActionType());
		putIfPresent(builder, "screenerId", result.getScreenerId());
		putIfPresent(builder, "linkUrl", result.getLinkUrl());
		putIfPresent(builder, "sourceId", result.getSourceId());
		putIfPresent(builder, "contentId", result.getContentId());
	}
}
