/*
 * Keeps the root and content container of a status row, built directly from views that are already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemStatusRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  /**
   * Eleven views are taken, but only rootView and content are stored; the icons, notiHeaderLayout,
   * volume, oms, price and symbol are not kept anywhere.
   */
  public ItemStatusRowBinding(LinearLayout rootView, ImageView detailIcon,
      LinearLayout iconTextLayout, NotiHeaderBinding notiHeaderLayout, LinearLayout content,
      StreamingTextView iconTitle, ImageView statusIcon, StreamingWrapSpaceTextView volume,
      StreamingTextView oms, StreamingTextView price, TextView symbol) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
