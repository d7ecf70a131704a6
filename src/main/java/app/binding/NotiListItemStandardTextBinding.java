/*
 * Inflates and binds a text-only notification list item into a given LinearLayout. After adding
 * the item, inflate resolves the like panel and the header through their bind methods, checks for
 * sense_box and finds the detail text. It throws a NullPointerException naming the first id that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class NotiListItemStandardTextBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final LikePanelBinding dynamicButton;

   public final NotiHeaderBinding notiHeader;

   public final StreamingTextView tvDetail;

   public NotiListItemStandardTextBinding(LinearLayout rootView, LikePanelBinding dynamicButton,
         NotiHeaderBinding notiHeader, StreamingTextView tvDetail) {
      this.rootView = rootView;
      this.dynamicButton = dynamicButton;
      this.notiHeader = notiHeader;
      this.tvDetail = tvDetail;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * root must be non-null, because it is both the inflation parent and the container the item is
    * added to. Each call appends one more child to it.
    */
   public static NotiListItemStandardTextBinding inflate(LayoutInflater inflater, LinearLayout root
   ) {
      View rootView = inflater.inflate(R.layout.noti_list_item_standard_text, root, false);
      root.addView(rootView);
      int id;
      missingId: {
         id = R.id.layout_dynamic_button;
         View layoutDynamicButton = ViewBindings.findChildViewById(rootView, id);
         if (layoutDynamicButton == null) {
            break missingId;
         }

         // If the header exists but lacks one of its five views, the header binding below fails
         // inside NotiHeaderBinding.bind with that child's id.
         LikePanelBinding dynamicButton = LikePanelBinding.bind(layoutDynamicButton);
         LinearLayout result = (LinearLayout) rootView;
         id = R.id.noti_header;
         View notiHeader = ViewBindings.findChildViewById(rootView, id);
         if (notiHeader == null) {
            break missingId;
         }

         NotiHeaderBinding notiHeaderBinding = NotiHeaderBinding.bind(notiHeader);
         id = R.id.sense_box;
         StreamingTopMenuLinearLayout senseBox = ViewBindings.findChildViewById(rootView, id);
         if (senseBox == null) {
            break missingId;
         }

         id = R.id.tv_detail;
         StreamingTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
         if (tvDetail == null) {
            break missingId;
         }

         return new NotiListItemStandardTextBinding(result, dynamicButton, notiHeaderBinding, tvDetail);
      }
      // If tv_detail is missing, id still holds R.id.tv_detail here and the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
