package dispatch;

import alert.criteria.SmartPricePopup2;

import com.brabetix.r2d2.message.SessionMessage;

/**
 * Main-thread half of a background pull, chosen by kind. 3 (the only one built) hands the pulled
 * quote of the alert row's symbol to its price popup; a null quote keeps the popup's old precision
 * and steps.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MainThreadTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((SmartPricePopup2) target).volumeView.setInstrumentInfo((SessionMessage) payload);
    }
}
