/*
 * Inflates and binds a notification list item that shows an image with detail text. inflate adds
 * the new item to the given LinearLayout, then finds the image, the like panel, the header, an
 * image box and the detail text. It hands the panel and the header to their own bind methods, and
 * a missing child raises a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import androidx.viewbinding.ViewBinding;

public final class NotiListItemStandardImageBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView img;

   public final LikePanelBinding dynamicButton;

   public final NotiHeaderBinding notiHeader;

   public final StreamingWrapSpaceTextView tvDetail;

   public NotiListItemStandardImageBinding(LinearLayout rootView, ImageView img,
         LikePanelBinding dynamicButton, NotiHeaderBinding notiHeader,
         StreamingWrapSpaceTextView tvDetail) {
      this.rootView = rootView;
      this.img = img;
      this.dynamicButton = dynamicButton;
      this.notiHeader = notiHeader;
      this.tvDetail = tvDetail;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static NotiListItemStandardImageBinding inflate(LayoutInflater inflater, LinearLayout root
   ) {
      // Inflating against root with attachToRoot false lets the root's layout parameters apply.
      // The next line then adds the view itself, so the item is already in root before any lookup
      // and stays there if a lookup throws.
      View rootView = inflater.inflate(R.layout.noti_list_item_standard_image, root, false);
      root.addView(rootView);
      int id;
      missingId: {
         id = R.id.img;
         ImageView img = ViewBindings.findChildViewById(rootView, id);
         if (img == null) {
            break missingId;
         }

         id = R.id.layout_dynamic_button;
         View layoutDynamicButton = ViewBindings.findChildViewById(rootView, id);
         if (layoutDynamicButton == null) {
            break missingId;
         }

         // LikePanelBinding.bind receives the included layout_dynamic_button view. The header
         // below goes through NotiHeaderBinding.bind, which throws if any of its own five children
         // is missing.
         LikePanelBinding dynamicButton = LikePanelBinding.bind(layoutDynamicButton);
         LinearLayout rootLayout = (LinearLayout) rootView;
         id = R.id.noti_header;
         View notiHeader = ViewBindings.findChildViewById(rootView, id);
         if (notiHeader == null) {
            break missingId;
         }

         NotiHeaderBinding notiHeaderBinding = NotiHeaderBinding.bind(notiHeader);
         // sense_image_box is required; if it is absent, the inflate fails at this point.
         id = R.id.sense_image_box;
         StreamingTopMenuLinearLayout sensImageBox = ViewBindings.findChildViewById(rootView, id);
         if (sensImageBox == null) {
            break missingId;
         }

         id = R.id.tv_detail;
         StreamingWrapSpaceTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
         if (tvDetail == null) {
            break missingId;
         }

         return new NotiListItemStandardImageBinding(rootLayout, img, dynamicButton,
               notiHeaderBinding, tvDetail);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
