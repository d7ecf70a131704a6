/*
 * Binds a news detail screen with a LinearLayout root: a back button, a WebView for the article, a
 * button to change the view option, a title and two loading overlays. The static bind method finds
 * each child by id in a fixed order and builds the binding from them. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;

public final class NewsDetailBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final ImageView buttonBack;

   public final WebView newsWebView;

   public final StreamingButton changeViewOption;

   public final StreamingTextView detailTitle;

   public final RelativeLayout loadingLayout;

   public final RelativeLayout loadingPdfLayout;

   public NewsDetailBinding(LinearLayout rootView, ImageView buttonBack, WebView newsWebView,
         StreamingButton changeViewOption, StreamingTextView detailTitle,
         RelativeLayout loadingLayout, RelativeLayout loadingPdfLayout, TextView textView) {
      this.rootView = rootView;
      this.buttonBack = buttonBack;
      this.newsWebView = newsWebView;
      this.changeViewOption = changeViewOption;
      this.detailTitle = detailTitle;
      this.loadingLayout = loadingLayout;
      this.loadingPdfLayout = loadingPdfLayout;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * rootView must already be inflated from the matching layout and must be a LinearLayout,
    * because the result casts it. A root of any other type passes every lookup and then fails with
    * ClassCastException at the return.
    */
   public static NewsDetailBinding bind(View rootView) {
      int id;
      missingId: {
         id = R.id.button_back;
         ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
         if (buttonBack == null) {
            break missingId;
         }

         id = R.id.fm_mo_news_webview;
         WebView newsWebView = ViewBindings.findChildViewById(rootView, id);
         if (newsWebView == null) {
            break missingId;
         }

         id = R.id.mo_news_change_view_option;
         StreamingButton changeViewOption = ViewBindings.findChildViewById(rootView, id);
         if (changeViewOption == null) {
            break missingId;
         }

         id = R.id.mo_news_detail_fm_title;
         StreamingTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
         if (detailTitle == null) {
            break missingId;
         }

         id = R.id.news_loading;
         RelativeLayout newsLoading = ViewBindings.findChildViewById(rootView, id);
         if (newsLoading == null) {
            break missingId;
         }

         id = R.id.news_loading_pdf;
         RelativeLayout newsLoadingPdf = ViewBindings.findChildViewById(rootView, id);
         if (newsLoadingPdf == null) {
            break missingId;
         }

         // pdf_loading_title must also be present, so a layout without it fails here even though
         // the six earlier views were found.
         id = R.id.pdf_loading_title;
         TextView pdfLoadingTitle = ViewBindings.findChildViewById(rootView, id);
         if (pdfLoadingTitle == null) {
            break missingId;
         }

         return new NewsDetailBinding((LinearLayout) rootView, buttonBack, newsWebView, changeViewOption, detailTitle, newsLoading, newsLoadingPdf, pdfLoadingTitle);
      }
      // id still holds the id whose lookup failed, and getResourceName turns it into the full
      // resource name. A missing news_loading therefore gives a message ending in id/news_loading.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
