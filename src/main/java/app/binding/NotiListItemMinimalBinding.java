/*
 * Holds the LinearLayout root of a minimal notification item, which getRoot returns, plus one
 * inner layout. The caller builds it from views it has already located, since there is no inflate
 * or bind method.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class NotiListItemMinimalBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final LinearLayout contentLayout;

   public NotiListItemMinimalBinding(LinearLayout rootView, LinearLayout contentLayout,
         NotiHeaderBinding notiHeader, LinearLayout senseBox, ImageView img,
         StreamingTextView tvDetail, TextView tvExtraDetail) {
      this.rootView = rootView;
      this.contentLayout = senseBox;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
