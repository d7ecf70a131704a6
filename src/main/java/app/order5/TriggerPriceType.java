/*
 * Trigger price units that Gson writes as Baht or Percent. The converter accepts the uppercase
 * strings BAHT and PERCENT; other text, including lowercase, and null give null.
 */
package app.order5;

import com.google.gson.annotations.SerializedName;

public enum TriggerPriceType {
	@SerializedName("Baht")
	BAHT,
	@SerializedName("Percent")
	PERCENT;

	public static TriggerPriceType fromTriggerPriceTypeJsp(String type) {
		if (type == null) {
			return null;
		}

		switch (type) {
		case "BAHT":
			return TriggerPriceType.BAHT;
		case "PERCENT":
			return TriggerPriceType.PERCENT;
		default:
			return null;
		}
	}
}
