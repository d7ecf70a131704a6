/*
 * Gson model for one turnover group: a type string paired with a list of string entries. The list
 * starts empty when the key is absent.
 */
package app.account3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class TurnoverItem {

	@SerializedName("type")
	private String type;

	@SerializedName("list")
	private List<String> list = new ArrayList<String>();

	@SerializedName("additionalProperties")
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public final List<String> getList() {
		return list;
	}

	public final String getType() {
		return type;
	}
}
