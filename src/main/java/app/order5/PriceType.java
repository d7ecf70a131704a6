/*
 * Price kinds that Gson writes as Limit or MP-MTL. The converter accepts the exact, case-sensitive
 * strings MP_MTL and LIMIT and returns null for anything else.
 */
package app.order5;

import com.google.gson.annotations.SerializedName;

public enum PriceType {
	@SerializedName("Limit")
	LIMIT,
	@SerializedName("MP-MTL")
	MP_MTL;


	public static PriceType fromCondiSeosPriceTypeJsp(String priceType) {
		if (priceType == null) {
			return null;
		}

		switch (priceType) {
		case "MP_MTL":
			return PriceType.MP_MTL;
		case "LIMIT":
			return PriceType.LIMIT;
		default:
			return null;
		}
	}

}
