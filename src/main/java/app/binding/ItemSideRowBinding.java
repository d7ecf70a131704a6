/*
 * Keeps the root and content container of a side row, built directly from views that are already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSideRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  /**
   * Eight views are accepted, but only rootView and content survive construction; the rest are
   * discarded, and nothing is null-checked.
   */
  public ItemSideRowBinding(LinearLayout rootView, ImageView detailIcon,
      LinearLayout headerLayout, NotiHeaderBinding notiHeaderLayout, LinearLayout content,
      ImageView openMark, StreamingWrapSpaceTextView openTitle, TextView oms) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
