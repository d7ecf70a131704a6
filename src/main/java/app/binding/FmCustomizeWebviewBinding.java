/*
 * Binds a screen made of a back image, a WebView, a title and a title bar inside a
 * ConstraintLayout root. The inflate method creates the layout and looks up each child by id. It
 * then fills the untyped Object fields of a new instance built with the empty constructor. A
 * missing child ends the lookup with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FmCustomizeWebviewBinding implements ViewBinding {
   public Object rootLayout;
   public Object customBack;
   public Object webView;
   public Object title;
   public Object titleBar;

   // The String constructors reuse the slots to hold QuoteFieldBinder values.
   public FmCustomizeWebviewBinding(String qRDataName){
      super();
      rootLayout = new QuoteFieldBinder(qRDataName);
   }

   public FmCustomizeWebviewBinding(String qRDataName,String cook){
      super();
      rootLayout = new QuoteFieldBinder(qRDataName);
      webView = new QuoteFieldBinder(cook);
   }

   /**
    * Leaves every field null; inflate relies on this constructor and then assigns all five fields
    * itself.
    */
   public FmCustomizeWebviewBinding(){
      super();
   }

   @Override
   public View getRoot() {
      return (ConstraintLayout)rootLayout;
   }

   /**
    * The layout is inflated with no parent, so the caller must attach getRoot to a container
    * afterwards.
    */
   public static FmCustomizeWebviewBinding inflate(LayoutInflater inflater) {
      int id;
      View rootView = inflater.inflate(R.layout.fm_customize_webview, null, false);
      // Each failed lookup breaks out of this labelled block with id still holding the id just
      // searched, so the throw below reports the first missing view. If custom_back exists but
      // custom_webview does not, the message names custom_webview.
      missingId: {
         id = R.id.custom_back;
         ImageView customBack = ViewBindings.findChildViewById(rootView, id);
         if (customBack == null) {
            break missingId;
         }

         id = R.id.custom_webview;
         WebView webView = ViewBindings.findChildViewById(rootView, id);
         if (webView == null) {
            break missingId;
         }

         ConstraintLayout rootLayout = (ConstraintLayout) rootView;
         id = R.id.title;
         StreamingTextView title = ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         id = R.id.title_bar;
         StreamingTopMenuRelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
         if (titleBar == null) {
            break missingId;
         }

         FmCustomizeWebviewBinding item = new FmCustomizeWebviewBinding();
         item.rootLayout = rootLayout;
         item.customBack = customBack;
         item.webView = webView;
         item.title = title;
         item.titleBar = titleBar;
         return item;
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
}
