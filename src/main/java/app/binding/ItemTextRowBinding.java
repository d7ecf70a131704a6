/*
 * Keeps the root and content container of a text row, built directly from views that are already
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

public final class ItemTextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout content;

  /**
   * Seven views are accepted, but only rootView and content are stored; notiHeaderLayout,
   * detailText, icon, symbolTitle and remainVolume are dropped.
   */
  public ItemTextRowBinding(LinearLayout rootView, NotiHeaderBinding notiHeaderLayout,
      LinearLayout content, StreamingTextView detailText, ImageView icon,
      StreamingWrapSpaceTextView symbolTitle, TextView remainVolume) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
