package app.listeners2;

import com.brabetix.streaming.MainActivity;

import app.popup2.PopupPresenter;

/**
 * All three outcomes are deliberately ignored. This is used where the popup result needs no
 * follow-up.
 */
public final class MainEmptyCallback implements PopupPresenter.PopupCallback {
    public final MainActivity activity;

    public MainEmptyCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onHttpError() {
    }

    @Override
    public final void onTextResult(String text) {
    }

    @Override
    public final void onNetworkError() {
    }
}
