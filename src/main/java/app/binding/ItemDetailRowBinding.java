/*
 * Keeps the root and content container of a detail row, built directly from views that are already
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

public final class ItemDetailRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  /**
   * Fourteen views come in, but only rootView and content are stored; the icons, notiHeaderLayout,
   * titles, oms, detail text and the four label views are accepted and then dropped.
   */
  public ItemDetailRowBinding(LinearLayout rootView, ImageView detailIcon,
      LinearLayout iconTextLayout, NotiHeaderBinding notiHeaderLayout, LinearLayout content,
      StreamingTextView iconTitle, ImageView statusIcon, StreamingWrapSpaceTextView symbolTitle,
      StreamingTextView oms, StreamingTextView detailText, TextView labelTextView1,
      TextView labelTextView2, TextView labelTextView3, TextView labelTextView4) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
