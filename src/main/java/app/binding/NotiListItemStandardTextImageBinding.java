/*
 * Inflates and binds a notification list item with an image, detail text, and an extra detail and
 * source line. inflate attaches the new view to the supplied LinearLayout, then walks seven ids in
 * order. It binds the like panel and the header through their own bind methods. The first id that
 * cannot be found ends the walk with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import androidx.viewbinding.ViewBinding;

public final class NotiListItemStandardTextImageBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView img;

   public final LikePanelBinding dynamicButton;

   public final NotiHeaderBinding notiHeader;

   public final StreamingWrapSpaceTextView tvDetail;

   public final StreamingTextView tvExtraDetail;

   public final StreamingTextView tvExtraSource;

   public NotiListItemStandardTextImageBinding(LinearLayout rootView, ImageView img,
         LikePanelBinding dynamicButton, NotiHeaderBinding notiHeader,
         StreamingWrapSpaceTextView tvDetail, StreamingTextView tvExtraDetail,
         StreamingTextView tvExtraSource) {
      this.rootView = rootView;
      this.img = img;
      this.dynamicButton = dynamicButton;
      this.notiHeader = notiHeader;
      this.tvDetail = tvDetail;
      this.tvExtraDetail = tvExtraDetail;
      this.tvExtraSource = tvExtraSource;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * Each call adds a new item to root, so calling it once per notification builds the list. The
    * returned binding refers to the item just added.
    */
   public static NotiListItemStandardTextImageBinding inflate(LayoutInflater inflater,
         LinearLayout root) {
      View rootView = inflater.inflate(R.layout.noti_list_item_standard_text_image, root, false);
      // Because the view is added before the lookups, a failed lookup leaves a partly checked item
      // inside root when the exception propagates.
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

         LikePanelBinding dynamicButton = LikePanelBinding.bind(layoutDynamicButton);
         LinearLayout result = (LinearLayout) rootView;
         id = R.id.noti_header;
         View notiHeader = ViewBindings.findChildViewById(rootView, id);
         if (notiHeader == null) {
            break missingId;
         }

         // A header missing one of its own children fails here inside NotiHeaderBinding.bind,
         // before sense_image_box or the text views are checked.
         NotiHeaderBinding notiHeaderBinding = NotiHeaderBinding.bind(notiHeader);
         id = R.id.sense_image_box;
         StreamingTopMenuLinearLayout senseImageBox = ViewBindings.findChildViewById(rootView, id);
         if (senseImageBox == null) {
            break missingId;
         }

         id = R.id.tv_detail;
         StreamingWrapSpaceTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
         if (tvDetail == null) {
            break missingId;
         }

         // tv_extra_detail and tv_extra_source are the two views that set this item apart from the
         // image-only one, and both are required.
         id = R.id.tv_extra_detail;
         StreamingTextView tvExtraDetail = ViewBindings.findChildViewById(rootView, id);
         if (tvExtraDetail == null) {
            break missingId;
         }

         id = R.id.tv_extra_source;
         StreamingTextView tvExtraSource = ViewBindings.findChildViewById(rootView, id);
         if (tvExtraSource == null) {
            break missingId;
         }

         return new NotiListItemStandardTextImageBinding(result, img, dynamicButton, notiHeaderBinding, tvDetail, tvExtraDetail, tvExtraSource);
      }
      // For example, a layout that has tv_extra_detail but not tv_extra_source reaches this line
      // with id equal to R.id.tv_extra_source.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
