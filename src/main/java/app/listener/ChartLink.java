package app.listener;

/**
 * The controller of an equity portfolio list, as its rows hold it: a tap on a row's chart icon
 * finds the controller through this and opens the chart for the row's symbol.
 */
public interface ChartLink {
}
