/*
 * Binds the header shown on notification items: an icon, a remove button, a hashtag, a time and a
 * topic under a LinearLayout root. bind looks up the five children by id and fails fast with a
 * NullPointerException if any is absent. The notification list item bindings in this package call
 * it on their noti_header child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class NotiHeaderBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final StreamingImageView ivIcon;

   public final ImageView ivRemove;

   public final StreamingTextView tvHashtag;

   public final StreamingTextView tvTime;

   public final StreamingTextView tvTopic;

   public NotiHeaderBinding(LinearLayout rootView, StreamingImageView ivIcon,
         ImageView ivRemove, StreamingTextView tvHashtag, StreamingTextView tvTime,
         StreamingTextView tvTopic) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.ivRemove = ivRemove;
      this.tvHashtag = tvHashtag;
      this.tvTime = tvTime;
      this.tvTopic = tvTopic;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * The ids are checked in a fixed order (icon, remove, hashtag, time, topic), so when several
    * are missing the error names the earliest. The view must be a LinearLayout, because the result
    * casts it.
    */
   public static NotiHeaderBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.iv_icon;
         StreamingImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) {
            break missingId;
         }

         id = R.id.iv_remove;
         ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
         if (ivRemove == null) {
            break missingId;
         }

         id = R.id.tv_hashtag;
         StreamingTextView tvHashtag = ViewBindings.findChildViewById(rootView, id);
         if (tvHashtag == null) {
            break missingId;
         }

         id = R.id.tv_time;
         StreamingTextView tvTime = ViewBindings.findChildViewById(rootView, id);
         if (tvTime == null) {
            break missingId;
         }

         id = R.id.tv_topic;
         StreamingTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
         if (tvTopic == null) {
            break missingId;
         }

         return new NotiHeaderBinding((LinearLayout) rootView, ivIcon, ivRemove, tvHashtag, tvTime, tvTopic);
      }
      // Reached only through a break, with id naming the child that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
