package com.brabetix.r2d2.message;

/** One point of a line chart: its value in hundredths (a price of 12.34 is 1234). */
public class ChartPoint {
    public int value;
}
