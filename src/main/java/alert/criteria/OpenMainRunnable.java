/*
 * Runnable that refreshes the notification settings fragment's title, resets the shared app
 * context, then switches the main activity to the tab given by the two stored integers.
 */
package alert.criteria;

import com.brabetix.streaming.MainActivity;

import app.core.AppContext;

public final class OpenMainRunnable implements Runnable {
    public final int firstValue;
    public final NotificationSettingsFragment.Holder holder;
    public final int secondValue;

    public OpenMainRunnable(NotificationSettingsFragment.Holder holder, int firstValue, int secondValue) {
        this.holder = holder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        // The fragment is read from the holder when the task runs, not when it is constructed.
        NotificationSettingsFragment notificationSettingsFragment = this.holder.fragment;
        notificationSettingsFragment.updateTitle();
        AppContext.getInstance().reset();
        ((MainActivity) notificationSettingsFragment.getActivity()).switchTab(this.firstValue, this.secondValue, false, true, true);
    }
}
