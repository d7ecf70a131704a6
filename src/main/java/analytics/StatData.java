/*
 * Read-only view of one stat: its type, string attributes and symbols.
 */
package analytics;

import java.util.List;
import java.util.Map;

public interface StatData {
	String getType();
	Map<String, String> getAttributes();
	List<String> getSymbols();
}
