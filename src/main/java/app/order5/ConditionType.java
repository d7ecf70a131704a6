/*
 * Condition kinds that Gson writes as Stop, Trailing-Stop and Bracket. A converter maps the three
 * matching OrderType constants to them; any other order type, or null, gives null.
 */
package app.order5;

import com.google.gson.annotations.SerializedName;
import app.order4.OrderType;

public enum ConditionType {
	@SerializedName("Stop")
	STOP,
	@SerializedName("Trailing-Stop")
	TRAILING_STOP,
	@SerializedName("Bracket")
	BRACKET;

	public static ConditionType fromConditionTypeJsp(OrderType orderType) {

		if (orderType == null) {
			return null;
		}
		switch (orderType) {
		case STOP_ORDER:
			return ConditionType.STOP;
		case TRAILING_STOP:
			return ConditionType.TRAILING_STOP;
		case BRACKET_ORDER:
			return ConditionType.BRACKET;
		default:
			return null;
		}
	}
}
