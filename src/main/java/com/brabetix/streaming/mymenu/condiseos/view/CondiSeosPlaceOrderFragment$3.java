package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;

import com.brabetix.streaming.mymenu.condidgw.util.ViewPositionCalculator;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosFailedResult;
import com.brabetix.streaming.mymenu.stockscreener.utils.DeferredTaskUtils.DeferredTask;

/**
 * Deferred scroll that brings a failed input into view. It does nothing when the failed result has
 * no view.
 */
final class CondiSeosPlaceOrderFragment$3 extends DeferredTask {
   final CondiSeosPlaceOrderFragment fragment;
   final CondiSeosFailedResult result;

   CondiSeosPlaceOrderFragment$3(CondiSeosPlaceOrderFragment fragment, CondiSeosFailedResult result) {
      this.fragment = fragment;
      this.result = result;
   }

   @Override
   public final void scrollToView() {
      CondiSeosPlaceOrderFragment fragment = this.fragment;
      CondiSeosFailedResult result = this.result;
      View failedView = result.getView();
      if (failedView != null) {
         failedView.requestFocus();
         int contentHeight = fragment.rootContent.getHeight();
         int viewHeight = failedView.getHeight();
         new ViewPositionCalculator();
         int holderTop = ViewPositionCalculator.getPositionY(fragment.holderContent);
         int viewTop = ViewPositionCalculator.getPositionY(failedView);
         // Example: content 800 px and field 100 px give an offset of 350; a field at 1200 with
         // the holder at 200 scrolls to 650. Math.max clamps the scroll target to zero.
         int centerOffset = Math.abs(contentHeight - viewHeight) / 2;
         // scroll so the failed field is centred in the visible content
         fragment.rootContent.smoothScrollTo(0, Math.max(0, viewTop - holderTop - centerOffset));
      }
   }
}
