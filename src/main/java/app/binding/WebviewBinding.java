/*
 * Serves two different web screens with one holder type and tells them apart by variant. bind
 * works on an existing LinearLayout root, looks up a back image, a web view, a title and a loading
 * layout, and produces variant 1. inflate builds a fresh layout whose RelativeLayout root holds a
 * close image, a back menu text and a web view, and produces variant 0. The roles of linearRoot
 * and relativeRoot swap between the two variants, so getRoot switches on variant to pick the field
 * that holds the real root. Both factories throw with the resource name of the first child they
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class WebviewBinding implements ViewBinding {
    // 0: pre-login webview layout, 1: news detail layout
    public final int variant;
    // Root LinearLayout in variant 1, back menu text in variant 0
    public final View linearRoot;

    // Root RelativeLayout in variant 0, loading layout in variant 1
    public final RelativeLayout relativeRoot;
    public final ImageView closeButton; // IDs: button_back, btn_close
    public final WebView webView; // IDs: fm_mo_news_webview, pre_login_webview

    /**
     * Variant 1 constructor. The loading layout goes into relativeRoot, so in this variant
     * relativeRoot holds a child view, not the root.
     */
    public WebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, // IDs: button_back
            @NonNull WebView webView, // IDs: fm_mo_news_webview
            @NonNull StreamingTextView title, // IDs: mo_news_detail_fm_title
            @NonNull RelativeLayout loading) { // IDs: news_loading
        this.closeButton = closeButton;
        this.linearRoot = rootView;
        this.webView = webView;
        this.relativeRoot = loading;
        variant = 1;
    }

    /**
     * Variant 0 constructor. The back menu text goes into linearRoot, which is why that field is
     * typed as View rather than LinearLayout.
     */
    public WebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton, // IDs: btn_close
            @NonNull AutofitTextView backMenu, // IDs: pre_login_back_menu
            @NonNull WebView webView) { // IDs: pre_login_webview
        this.relativeRoot = rootView;
        this.closeButton = closeButton;
        this.linearRoot = backMenu;
        this.webView = webView;
        variant = 0;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Example: a binding from inflate has variant 0 and returns relativeRoot. A binding from
        // bind has variant 1, takes the default branch and returns linearRoot cast to
        // LinearLayout, which holds for variant 1 because that field is the LinearLayout root.
        switch (variant) {
            case 0:
                return relativeRoot;
            default:
                return (LinearLayout) linearRoot;
        }
    }

    /**
     * Precondition: rootView is a LinearLayout containing the four variant 1 ids. The cast happens
     * only after all four lookups pass.
     */
    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in constructor-argument order. id is updated first so the failure
            // message names the view that was absent.
            id = R.id.button_back;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fm_mo_news_webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.mo_news_detail_fm_title;
            StreamingTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.news_loading;
            RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Because the cast comes last, a wrong root type shows up as ClassCastException rather
            // than as a missing-id error.
            return new WebviewBinding((LinearLayout) rootView, closeButton, webView, title,
                    loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Takes no parent and inflates with null, so the root gets no parent-derived layout
     * parameters.
     */
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_pre_login_webview, null, false);
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.pre_login_back_menu;
            AutofitTextView backMenu = ViewBindings.findChildViewById(rootView, id);
            if (backMenu == null) {
                break missingId;
            }

            id = R.id.pre_login_webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Produces variant 0. The cast requires the layout's top element to be a
            // RelativeLayout.
            return new WebviewBinding((RelativeLayout) rootView, closeButton, backMenu, webView);
        }
        // Reached only by a break, with id holding the resource of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
