package app.alert;

/**
 * Main-thread task chosen by kind. Kind 0 is posted when the bid board's derivatives portfolio
 * request fails with an error status: the error is already published, so only the loading state
 * ends. Kind 12 is AlertCriteriaFragment's save success: the dialog closes, the cached alert
 * settings take the lists that were sent, the rows are rebuilt from them and the page it was
 * leaving for opens. Kind 11 (OrderStatusCallback failure) is not written yet: its caller does not
 * show what it does.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object callback;
    public final int kind;

    public MultiTaskRunnable(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((PortInfoCallback) callback).owner.setLoading(false);
        } else if (kind == 12) {
            alert.criteria.AlertCriteriaFragment.SaveListener saved = (alert.criteria.AlertCriteriaFragment.SaveListener) callback;
            saved.dialog.dismiss();
            app.analytics.AlertSettings settings = app.session2.Session.getInstance().dataCache.getAlertSettings();
            settings.setPriceVolConditions(saved.prices);
            settings.setNews(saved.news);
            saved.owner.reloadCriteriaViews();
            saved.owner.updateTitleText();
            ((com.brabetix.streaming.MainActivity) saved.owner.getActivity()).switchTab(saved.from, saved.to, false, true, true);
        }
    }
}
