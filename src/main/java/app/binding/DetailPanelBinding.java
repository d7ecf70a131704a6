/*
 * Holds direct references to the views of a detail panel whose root is a LinearLayout. The
 * constructor fills all of them at once from views the caller has already found. Every field is
 * final and public, so callers read the views straight off the binding instead of searching the
 * tree again. There is no inflate or bind method here, so whoever builds the binding must locate
 * each child first and pass it in the order of the constructor's parameters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final AutofitTextView priceText;

   public final AutofitTextView changeText;

   public final AutofitTextView highText;
   public final AutofitTextView lowText;
   public final AutofitTextView openText;
   public final AutofitTextView closeText;
   public final AutofitTextView volumeText;
   public final StreamingTextView titleText;
   public final StreamingTextView subtitleText;
   public final AutofitTextView bidText;
   public final AutofitTextView offerText;
   public final AutofitTextView lastText;
   public final AutofitTextView netChangeText;

   public final StreamingTextView tagText;

   public final LinearLayout leftPanel;

   public final LinearLayout rightPanel;

   public final ImageView arrowIcon;

   public final ImageView trendIcon;

   public final StreamingTextView labelText;

   public final StreamingTextView valueLabel;

   public final LinearLayout bottomPanel;

   public final RelativeLayout footerLayout;

   public final StreamingTextView footerText;

   /**
    * Arguments map to fields by matching name, so parameter order matters. Two AutofitTextView
    * arguments swapped here would quietly bind each field to the other view, because the types
    * match and nothing checks them.
    */
   public DetailPanelBinding(LinearLayout rootView, AutofitTextView priceText,
         AutofitTextView changeText, AutofitTextView highText, AutofitTextView lowText,
         AutofitTextView openText, AutofitTextView closeText, AutofitTextView volumeText,
         StreamingTextView titleText, StreamingTextView subtitleText, AutofitTextView bidText,
         AutofitTextView offerText, AutofitTextView lastText, AutofitTextView netChangeText,
         StreamingTextView tagText, LinearLayout leftPanel, LinearLayout rightPanel,
         LinearLayout rightPanelSmall, ImageView arrowIcon, ImageView trendIcon,
         StreamingTextView labelText, StreamingTextView valueLabel, LinearLayout bottomPanel,
         RelativeLayout footerLayout, StreamingTextView footerText) {
      this.rootView = rootView;
      this.priceText = priceText;
      this.changeText = changeText;
      this.highText = highText;
      this.lowText = lowText;
      this.openText = openText;
      this.closeText = closeText;
      this.volumeText = volumeText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.bidText = bidText;
      this.offerText = offerText;
      this.lastText = lastText;
      this.netChangeText = netChangeText;
      this.tagText = tagText;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.arrowIcon = arrowIcon;
      this.trendIcon = trendIcon;
      this.labelText = labelText;
      this.valueLabel = valueLabel;
      this.bottomPanel = bottomPanel;
      this.footerLayout = footerLayout;
      this.footerText = footerText;
   }

   /**
    * Returns the LinearLayout passed in as rootView, which is the view a caller attaches to a
    * parent or sets as content.
    */
   @Override
   public final View getRoot() {
      return rootView;
   }
}
