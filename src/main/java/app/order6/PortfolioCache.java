/*
 * Static instance slot plus a map that PortfolioCallback fills with portfolio responses by key.
 */
package app.order6;

import java.util.HashMap;

public final class PortfolioCache {
	public static PortfolioCache instance;
	public final HashMap entries = new HashMap<>();
}
