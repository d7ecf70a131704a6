/*
 * Stop trigger conditions whose Gson names match their constant names, converted from comparison
 * symbols. "<=" maps to the less-or-equal condition and ">=" to the greater-or-equal one.
 */
package app.order5;

import com.google.gson.annotations.SerializedName;

public enum StopTriggerCondition {
	@SerializedName("LAST_GREATER_EQUAL_STOP_PX")
	LAST_GREATER_EQUAL_STOP_PX,
	@SerializedName("LAST_LESS_EQUAL_STOP_PX")
	LAST_LESS_EQUAL_STOP_PX;

	public static StopTriggerCondition fromStopTriggerConditionJsp(String condition) {
		if (condition == null) {
			return null;
		}
		switch (condition) {
		// Only the exact two-character symbols match; surrounding spaces, other text or null give
		// null.
		case "<=":
			return StopTriggerCondition.LAST_LESS_EQUAL_STOP_PX;
		case ">=":
			return StopTriggerCondition.LAST_GREATER_EQUAL_STOP_PX;
		default:
			return null;
		}
	}
}
