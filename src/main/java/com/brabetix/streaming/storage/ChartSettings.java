/*
 * Plain serializable holder for chart style, theme style and always-on mode, with a field-by-field
 * copy.
 */
package com.brabetix.streaming.storage;

import java.io.Serializable;

public final class ChartSettings implements Serializable {

	/**
	 * Defaults are style 1, theme 1 and always-on off; StoragePrefs.loadChartSettings uses 0, 0
	 * and false for missing values instead.
	 */
	public ChartSettings() {
		chartStyle = 1;
		alwaysOnMode = false;
		themeStyle = 1;
	}

	public ChartSettings(int chartStyle, int themeStyle, boolean alwaysOnMode) {
		this.chartStyle = chartStyle;
		this.alwaysOnMode = alwaysOnMode;
		this.themeStyle = themeStyle;
	}

	public int chartStyle;
	public boolean alwaysOnMode;
	public int themeStyle;

	@Override
	public ChartSettings clone() {
		ChartSettings copy = new ChartSettings();
		copy.chartStyle = chartStyle;
		copy.alwaysOnMode = alwaysOnMode;
		copy.themeStyle = themeStyle;

		return copy;
	}

}
