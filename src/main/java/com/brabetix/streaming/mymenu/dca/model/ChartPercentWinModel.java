package com.brabetix.streaming.mymenu.dca.model;

import com.brabetix.r2d2.message.PercentWinData;

/** One bar of the back test's win-rate chart. */
public class ChartPercentWinModel extends PercentWinData.PercentWinItem {
}
