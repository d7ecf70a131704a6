package app.backtest;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Repositions the info bubble beneath (or above) the amount edit field that
 * currently has focus.
 *
 * <p>Called via {@code Handler.post()} after focus change so the focused view's
 * height is known.
 *
 * <p>Positioning algorithm:
 * <ul>
 *   <li>Bubble appears below the anchor if index < 2, above it if index ≥ 2.</li>
 *   <li>Offsets: 20dp below {@code symbolAmountText}, then the anchor height plus
 *       8dp per row.</li>
 *   <li>The top or bottom arrow is shown to match.</li>
 * </ul>
 */
public final class LayoutAdjustRunnable implements Runnable {
	public final DcaOrderFragment2 fragment;
	public final View anchor;
	public final int index;

	public LayoutAdjustRunnable(DcaOrderFragment2 fragment, View anchor, int index) {
		this.fragment = fragment;
		this.anchor   = anchor;
		this.index    = index;
	}

	@Override
	public void run() {
		// The heights are measured only after layout, and running this from a post makes them
		// available.
		int bubbleHeight = fragment.bubbleGroup.getHeight();
		int anchorHeight = fragment.symbolAmountText.getHeight();
		float density    = fragment.getResources().getDisplayMetrics().density;
		// For example, with density 2 and a 40px symbolAmountText, topBase is 80px.
		int topBase      = anchorHeight + (int) (20 * density);

		int anchorViewHeight = anchor.getHeight();
		int relativeHeight   = (int) (8 * density);
		int baseTop          = anchorViewHeight + relativeHeight;
		// Rows are assumed to share the anchor's height plus 8dp. A 100px anchor at density 2
		// gives a 116px pitch, so index 1 gives 80 + 116 = 196px.
		int targetTop        = topBase + baseTop * index;

		boolean showAbove    = index >= 2;
		// Above the row, the bubble's bottom sits at the row's top. Below it, adding the anchor
		// height and the bubble height puts the bubble's top at the row's bottom. For example,
		// index 0 with a 150px bubble gives 80 - 150 + 250 = 180px.
		int yOffset          = showAbove ? 0 : anchor.getHeight() + bubbleHeight;

		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) fragment.bubbleGroup.getLayoutParams();
		params.topMargin = targetTop - bubbleHeight + yOffset;
		fragment.bubbleGroup.setLayoutParams(params);

		if (showAbove) {
			fragment.arrowBubbleTop.setVisibility(View.GONE);
			fragment.arrowBubbleBottom.setVisibility(View.VISIBLE);
		} else {
			fragment.arrowBubbleTop.setVisibility(View.VISIBLE);
			fragment.arrowBubbleBottom.setVisibility(View.GONE);
		}
	}
}
