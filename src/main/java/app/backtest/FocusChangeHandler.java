package app.backtest;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.alert.AppUtils;
import app.ui2.TextColorUtil;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.util.NumberFormatter;

/**
 * Multi-purpose OnFocusChangeListener for DCA order amount experiences.
 *
 * <p>Type 0:
 * <ul>
 *   <li>Gaining focus: show an info bubble for the focused amount edit with a
 *       suggested amount (the larger of avg 52-week price × 100 and the broker's
 *       minimum amount); also posts {@link LayoutAdjustRunnable} to reposition it.</li>
 *   <li>Losing focus: hide the keyboard, fill in any empty amount edit with "0",
 *       and hide the bubble.</li>
 * </ul>
 *
 * <p>Any other type: manages keyboard visibility and QuickVolumeDialog positioning.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
	public final int type;
	public final Object target;

	public FocusChangeHandler(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (type) {
			case 0: {
				DcaOrderFragment2 fragment = (DcaOrderFragment2) target;
				if (hasFocus) {
					// The tag must hold the Integer row index. The same index also decides where
					// the bubble is placed.
					int index = (Integer) view.getTag();

					// Shifting the scale by two places multiplies the price by 100 volumes, so a
					// price of 12.5 becomes 1250.
					java.math.BigDecimal averagePrice =
							new java.math.BigDecimal(fragment.symbols.get(index).getAvg52w()).scaleByPowerOfTen(2);

					// The broker minimum is rounded up to whole baht, so 1000.01 becomes 1001.
					java.math.BigDecimal minimumAmount =
							fragment.navigator.getMinimumAmount().setScale(0, java.math.RoundingMode.UP);

					// For example, 1250 and 1001 give a suggested amount of 1250, and that figure
					// is shown in the bubble title.
					java.math.BigDecimal suggestedAmount =
							averagePrice.max(minimumAmount);

					fragment.bubbleTitleText.setText(
							AppUtils.concat3(
									"Suggested Amount > ",
									NumberFormatter.integerFormat.format(suggestedAmount),
									" Baht."
							)
					);

					fragment.bubbleMessageText.setText(
							"Calculate from avg 52w price X 100 Volumes\nor Broker's minimum amount "
									+ NumberFormatter.integerFormat.format(minimumAmount)
									+ " Baht."
					);

					fragment.bubbleGroup.setVisibility(View.VISIBLE);

					// Positioning is posted so that it runs after layout, once the bubble and the
					// focused edit have measured heights.
					new Handler().post(new LayoutAdjustRunnable(fragment, view, index));
					TextColorUtil.focusEditTextAtEnd(view);
				} else {
					fragment.hideKeyboard(view);

					// Every amount edit that is empty or holds only whitespace gets "0", not just
					// the one losing focus.
					for (EditText amountEdit : fragment.amountEdits) {
						if (amountEdit.getText().toString().trim().isEmpty()) {
							amountEdit.setText("0");
						}
					}

					fragment.hideBubble();
				}
				break;
			}

			default: {
				QuickVolumeDialog dialog = (QuickVolumeDialog) target;
				int keyboardMode = QuickVolumeDialog.DEFAULT_MODE;

				if (hasFocus) {
					// The dialog is aligned to its anchor before it is shown, so it appears in
					// place.
					dialog.alignToAnchor();
					dialog.show();

					InputMethodManager inputMethodManager = (InputMethodManager)
							dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

					inputMethodManager.showSoftInput(view, 0);
				} else {
					dialog.dismiss();
				}
				break;
			}
		}
	}
}
