package app.order5;

import app.json.FieldKey;

public enum TriggerPriceType {
	@FieldKey("Baht")
	BAHT,
	@FieldKey("Percent")
	PERCENT;

	public static TriggerPriceType fromTriggerPriceTypeJsp(String type) {
		if (type == null) {
			return null;
		}

		// Case-sensitive: only "BAHT" and "PERCENT" match, otherwise null.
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
