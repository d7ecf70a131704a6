/*
 * Keeps the root and content container of a summary row, built directly from views that are
 * already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSummaryRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  /**
   * Nine views are accepted and only rootView and content are stored; linearLayout2,
   * notiHeaderLayout, the three row texts, imageView and oms are dropped.
   */
  public ItemSummaryRowBinding(LinearLayout rootView, LinearLayout linearLayout2,
      NotiHeaderBinding notiHeaderLayout, LinearLayout content, StreamingTextView secondRow,
      StreamingTextView thirdRow, ImageView imageView, StreamingTextView titleRow,
      TextView oms) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
