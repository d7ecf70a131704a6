/*
 * One focus listener shared by three targets, with kind choosing both the cast of target and the
 * reaction. Kind 0 ties a search view's back-gesture callback to its focus on Android 13 and
 * later, then forwards the event to the view's own listener. Kind 1 shows or hides a fragment's
 * date picker, and any other kind dismisses a dialog when focus is lost.
 */
package app.tabs;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import app.buysell.BuySellEquityFragment;
import app.text.BackCallbackRegistrar;
import app.dialog2.BackInvokedCallback;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.ClearableFocusSearchView;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
	/**
	 * Must match the type of target, or the cast in onFocusChange throws ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public FocusChangeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean z) {
		ClearableFocusSearchView focusSearchView;
		switch (this.kind) {
			case 0:
				focusSearchView = (ClearableFocusSearchView) this.target;
				if (z) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						if (focusSearchView.mBackCallback == null) {
							// Created once and reused, so the unregister calls below refer to the
							// same object that was registered.
							focusSearchView.mBackCallback = new BackInvokedCallback(focusSearchView, 1);
						}
						OnBackInvokedDispatcher dispatcher = focusSearchView.findOnBackInvokedDispatcher();
						if (dispatcher != null) {
							// Unregistering first keeps a single registration when focus is gained
							// repeatedly.
							dispatcher.unregisterOnBackInvokedCallback(focusSearchView.mBackCallback);
							BackCallbackRegistrar.register(dispatcher, focusSearchView.mBackCallback);
						}
					}
				} else {
					int i = ClearableFocusSearchView.DEFAULT_FLAG;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && focusSearchView.mBackCallback != null) {
						OnBackInvokedDispatcher dispatcher = focusSearchView.findOnBackInvokedDispatcher();
						if (dispatcher != null) {
							dispatcher.unregisterOnBackInvokedCallback(focusSearchView.mBackCallback);
						}
					}
				}
				// Runs after the back handling, for both gain and loss of focus.
				if (focusSearchView.mListener != null) {
					focusSearchView.mListener.onFocusChange(view, z);
					return;
				}
				return;
			case 1:
				BuySellEquityFragment abstractEquityTabFragment = (BuySellEquityFragment) this.target;
				if (z) {
					abstractEquityTabFragment.datePicker.show();
					return;
				} else {
					abstractEquityTabFragment.datePicker.dismiss();
					return;
				}
			default:
				QuickVolumeDialog dialog = (QuickVolumeDialog) this.target;
				int mode = QuickVolumeDialog.DEFAULT_MODE;
				if (!z) {
					dialog.dismiss();
				} else {
					dialog.getClass();
				}
				return;
		}
	}
}
