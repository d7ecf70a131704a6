package app.account3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.FieldKey;

/**
 * One turnover group: a type plus string entries, with the list starting empty.
 */
public class TurnoverItem {

	@FieldKey("type")
	private String type;

	@FieldKey("list")
	private List<String> list = new ArrayList<String>();

	@FieldKey("additionalProperties")
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public final List<String> getList() {
		return list;
	}

	public final String getType() {
		return type;
	}
}
