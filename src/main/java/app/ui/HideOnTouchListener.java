/*
 * Hides a screener detail screen's criteria bubble and last-update text on any touch, returning
 * false so the touched view still handles the event normally.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

final public class HideOnTouchListener implements View.OnTouchListener {
  public final ScreenerDetailFragment owner;

  public HideOnTouchListener(ScreenerDetailFragment owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (owner.criteriaBubble.getVisibility() == View.VISIBLE) {
      owner.criteriaBubble.setVisibility(View.GONE);
    }
    if (owner.lastUpdateText.getVisibility() == View.VISIBLE) {
      owner.lastUpdateText.setVisibility(View.GONE);
    }
    return false;
  }

}
