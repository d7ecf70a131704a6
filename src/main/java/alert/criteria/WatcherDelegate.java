/*
 * Routes an edit field's TextWatcher events to one of two popup types chosen by kind. For a
 * SmartPricePopup2, only afterTextChanged does work, asking its listener to refresh the title
 * text. For a SmartPricePopup, each event is passed on to its externalWatcher when one is set. In
 * price mode, onTextChanged first recomputes price from the field or the instrument and refreshes
 * the step buttons.
 */
package alert.criteria;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;

// kind 0 targets a SmartPricePopup2, any other kind a SmartPricePopup
public final class WatcherDelegate implements TextWatcher {

    /**
     * Chooses the branch in every callback and decides how target is cast, so a kind that does not
     * match the target's type throws ClassCastException on the first event.
     */
    public final int kind;
    public final FrameLayout target;

    public WatcherDelegate(FrameLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void noopBeforeChange(int start, int count, int after, CharSequence s) {}
    private void noopTextChange(int start, int before, int count, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                ((SmartPricePopup2) target).listener.updateTitleText();
                break;
            default: {
                final SmartPricePopup popup = (SmartPricePopup) target;
                SmartPricePopup.logState(popup);
                popup.priceInput.getText().toString();
                if (popup.externalWatcher != null) {
                    popup.externalWatcher.afterTextChanged(s);
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            default: {
                final SmartPricePopup popup = (SmartPricePopup) target;
                SmartPricePopup.logState(popup);
                popup.priceInput.getText().toString();
                s.toString();
                if (popup.externalWatcher != null) {
                    popup.externalWatcher.beforeTextChanged(s, start, count, after);
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                break;
            default: {
                final SmartPricePopup popup = (SmartPricePopup) target;
                // In quantity mode the price update is skipped and the event is only forwarded.
                if (popup.mode == 0) {
                    final String currentText = popup.priceInput.getText().toString();
                    SmartPricePopup.logState(popup);
                    s.toString();
                    // When the field is emptied and instrument data exists, price is reseeded from
                    // that data, because refreshPriceFromInstrument seeds whenever the text is
                    // empty; without data, priceText is blanked.
                    if (currentText.isEmpty()) {
                        if (popup.instrumentInfo != null) {
                            SmartPricePopup.logState(popup);
                            popup.refreshPriceFromInstrument(false);
                            popup.updateButtonStates();
                        } else {
                            SmartPricePopup.logState(popup);
                            popup.priceText.setText("");
                        }
                    } else {
                        // Non-empty text is parsed into price. A bad number is caught inside
                        // refreshPriceFromInstrument, so price keeps its previous value.
                        try {
                            SmartPricePopup.logState(popup);
                            popup.refreshPriceFromInstrument(false);
                            popup.updateButtonStates();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Forwarded after the internal update, so the external watcher runs after price
                // has been recomputed.
                if (popup.externalWatcher != null) {
                    popup.externalWatcher.onTextChanged(s, start, before, count);
                }
                break;
            }
        }
    }

}
