/*
 * Packs two different layouts into one binding with generic slots: a container, a title TextView
 * and six further views. Each constructor decides which concrete views fill the slots. layoutType
 * records which kind of root was given, so getRoot can cast the container back to the right class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding{

   /**
    * Selects the cast used by getRoot: 0 means the container is a RelativeLayout, and any other
    * value means a LinearLayout.
    */
   public final int layoutType;
   public final ViewGroup container;
   public final TextView titleText;

   public final View firstView;
   public final View secondView;
   public final View thirdView;
   public final View fourthView;
   public final View fifthView;

   public final View sixthView;

   /**
    * The caller supplies layoutType, and it must not be 0 here. With 0, getRoot would cast this
    * LinearLayout root to RelativeLayout and throw ClassCastException.
    */
   public MultiLayoutBinding(LinearLayout rootView, AutofitTextView priceText,
         AutofitTextView changeText, AutofitTextView highText, AutofitTextView lowText,
         AutofitTextView openText, AutofitTextView closeText,
         StreamingTextView tagText, int layoutType) {

      this.layoutType = layoutType;     container = rootView;
      titleText = priceText;
      firstView = changeText;
      secondView = highText;
      thirdView = lowText;
      fourthView = openText;
      fifthView = closeText;
      sixthView = tagText;

   }
    /**
     * Fixes layoutType at 0 to match its RelativeLayout root. quoteStreamingLv becomes titleText,
     * and the six tab headers fill firstView to sixthView in order, from stock through other.
     */
    public MultiLayoutBinding(RelativeLayout rootView, StreamingTopMenuLinearLayout format, StreamingTopMenuLinearLayout formatHide, Button editMember, Button akaMember, StreamingButton changeNewsFonstSize, EditText input,
                              LinearLayout layout, LinearLayout layout2, CustomEditText quoteStreaming,
                              LinearLayout notiStreaming, ScrollView scrollss, TextView quoteStreamingLv, WireFrameTab streamingTabHeaderStock, WireFrameTab streamingTabHeaderPortfolio,
                              WireFrameTab streamingTabHeaderAll, WireFrameTab streamingTabHeaderNoti, WireFrameTab streamingTabHeaderNews, WireFrameTab streamingTabHeaderOther,
                              StreamingTextView streamingTabHeaderTxtStock, StreamingTextView streamingTabHeaderTxtPortfolio, StreamingTextView streamingTabHeaderTxtAll,
                              StreamingTextView streamingTabHeaderTxtNoti, StreamingTextView streamingTabHeaderTxtNews) {
       layoutType = 0;    container = rootView;
       titleText = quoteStreamingLv;
       firstView = streamingTabHeaderStock;
       secondView = streamingTabHeaderPortfolio;
       thirdView = streamingTabHeaderAll;
       fourthView = streamingTabHeaderNoti;
       fifthView = streamingTabHeaderNews;
       sixthView = streamingTabHeaderOther;

    }

   @Override
   public final View getRoot() {
      // For example, a binding from the first constructor with layoutType 1 or 2 returns the
      // container as a LinearLayout. The cast only checks the type and returns the same object.
      switch (layoutType){
         case 0: return (RelativeLayout)container;
         case 1: return (LinearLayout)container;
         default: return (LinearLayout)container;
      }
   }
}
