/*
 * Holds the root row, its icon and its check box for a checkable row layout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableRowBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final CheckBox checkBox;

  /**
   * Seven views are accepted but only three are kept; content, label, secondLabel and
   * separatorHolder are dropped, and none of the arguments is checked for null.
   */
  public CheckableRowBinding2(LinearLayout rootView, LinearLayout content, ImageView icon,
      CheckBox checkBox, AutofitTextView label, TextView secondLabel, Space separatorHolder) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkBox = checkBox;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
