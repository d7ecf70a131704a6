/*
 * Binds a small popup layout whose LinearLayout root holds one TextView for a symbol. inflate
 * creates the layout and looks up that single child. If it is missing, inflate throws a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import androidx.viewbinding.ViewBinding;

public final class RtWatchItemPopupBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final TextView symbolPopup;

   public RtWatchItemPopupBinding(LinearLayout rootView, TextView symbolPopup) {
      this.rootView = rootView;
      this.symbolPopup = symbolPopup;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * The layout is inflated with a null parent, so no container layout parameters apply and the
    * caller must attach or show getRoot itself.
    */
   public static RtWatchItemPopupBinding inflate(LayoutInflater inflater) {
      View rootView = inflater.inflate(R.layout.rt_watch_item_popup, null, false);
      int id;
      missingId: {
         id = R.id.symbol_popup;
         TextView symbolPopup = ViewBindings.findChildViewById(rootView, id);
         if (symbolPopup == null) {
            break missingId;
         }

         return new RtWatchItemPopupBinding((LinearLayout) rootView, symbolPopup);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
