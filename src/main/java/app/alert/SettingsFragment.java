package app.alert;

/**
 * Delayed action of the market summary page, chosen by kind. Kind 0 re-subscribes the rows that
 * are visible now, once the list has had time to lay out; it does nothing if the page was left
 * in the meantime.
 */
public final class SettingsFragment implements Runnable {
    public final SumFragment target;
    public final int kind;

    public SettingsFragment(SumFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0 && this.target.getUserVisibleHint() && this.target.isParentVisible()) {
            this.target.publishVisibleRange(this.target.listView.getFirstVisiblePosition(),
                    this.target.listView.getLastVisiblePosition());
        }
    }
}
