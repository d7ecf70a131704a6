/*
 * Tab bar that restyles its items while drawing: the previously drawn item gets the normal tabbar
 * colors and is deselected, and the item at selectedIndex gets the highlight colors and is
 * selected. Styling is skipped in the layout editor.
 */
package app.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

public final class BottomMenuBar extends LinearLayout {
	/**
	 * Child index to highlight on the next draw; a negative value highlights nothing.
	 */
	public int selectedIndex;
	public int previousIndex;

	public BottomMenuBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public final synchronized void onDraw(Canvas canvas) {
		boolean inEditMode = isInEditMode();
		TextView textView;
		if (!isInEditMode()) {
			int i = this.previousIndex;
			if (i >= 0) {
				View childAt = getChildAt(i);
				// Each child must contain the bottom_menu_wraper and bottom_icon_label views, and
				// both indexes must be below the child count.
				LinearLayout linearLayout = (LinearLayout) childAt.findViewById(R.id.bottom_menu_wraper);
				textView = (TextView) childAt.findViewById(R.id.bottom_icon_label);
				com.google.gson.internal.UiUtils.setTextColor(textView, ThemeManager.UiColor.tabbarText.toString());
				com.google.gson.internal.UiUtils.setBackgroundColor(linearLayout, ThemeManager.UiColor.tabbarBg.toString());
				getChildAt(this.previousIndex).setSelected(false);
			}
			i = this.selectedIndex;
			if (i >= 0) {
				View childAt2 = getChildAt(i);
				LinearLayout linearLayout2 = (LinearLayout) childAt2.findViewById(R.id.bottom_menu_wraper);
				textView = (TextView) childAt2.findViewById(R.id.bottom_icon_label);
				com.google.gson.internal.UiUtils.setTextColor(textView, ThemeManager.UiColor.tabbarTextHilight.toString());
				com.google.gson.internal.UiUtils.setBackgroundColor(linearLayout2, ThemeManager.UiColor.tabbarBgHilight.toString());
				getChildAt(this.selectedIndex).setSelected(true);
			}
			// Remembering the drawn index means the next draw resets only that child; for example,
			// moving from 1 to 3 restores 1 and highlights 3.
			this.previousIndex = this.selectedIndex;
		}
	}
}
