package app.input;

/**
 * The dropdown end icon of a text field, as its touch handler (TouchHandler, any kind but 0) drives it:
 * each tap (ACTION_UP) calls handleTap, which sees in rapidTap whether the tap came within 300 ms of the
 * one at lastTapTime.
 */
public abstract class ConditionOrderFragment {
    public long lastTapTime;
    public boolean rapidTap;

    public abstract void handleTap();
}
