package board;

/**
 * Stand-in: a board helper as app.alert.UiActionRunnable (kind 3) posts it; reloadCurrent marks the
 * current board for a reload. Nothing in the app creates one.
 */
public class BoardHelper {
    public boolean reloadPending;

    public static void reloadCurrent(BoardHelper helper) {
        helper.reloadPending = true;
    }
}
