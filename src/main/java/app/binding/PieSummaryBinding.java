/*
 * Binds a pie chart summary panel: five bullet texts, a close label, bar and total icons and the
 * ThaisPie chart. bind looks up thirteen child views in order and builds the binding only if all
 * are present, keeping nine of them plus the root; center, icon_pie, title and total are only
 * checked for presence.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.ThaisPie;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class PieSummaryBinding implements ViewBinding {

    
    /**
     * bullet1 to bullet5 are filled from R.id.bullet1 to R.id.bullet5 in bind.
     */
    public final AutofitTextView bullet1;
    
    public final AutofitTextView bullet2;
    
    public final AutofitTextView bullet3;
    
    public final AutofitTextView bullet4;
    
    public final AutofitTextView bullet5;
    
    public final StreamingTextView closeButton;
    
    public final StreamingImageView iconBar;
    
    /**
     * Filled from R.id.icon_total; the icon_pie view that bind also finds is not stored.
     */
    public final StreamingImageView iconTotal;
    
    public final ThaisPie pie;
    public final RelativeLayout rootView;

    @Override 
    public final View getRoot() {
        return rootView;
    }

    /**
     * Arguments follow field order: root, five bullets, close label, bar icon, total icon, chart.
     */
    public PieSummaryBinding(RelativeLayout relativeLayout, AutofitTextView autofitTextView, AutofitTextView autofitTextView2, AutofitTextView autofitTextView3, AutofitTextView autofitTextView4, AutofitTextView autofitTextView5, StreamingTextView streamingTextView, StreamingImageView streamingImageView, StreamingImageView streamingImageView2, ThaisPie thaisPie) {
        rootView = relativeLayout;
        bullet1 = autofitTextView;
        bullet2 = autofitTextView2;
        bullet3 = autofitTextView3;
        bullet4 = autofitTextView4;
        bullet5 = autofitTextView5;
        closeButton = streamingTextView;
        iconBar = streamingImageView;
        iconTotal = streamingImageView2;
        pie = thaisPie;
    }

    /**
     * id is set before every lookup, so when a view is missing the nested ifs fall straight
     * through to the exception with id still naming it; with bullet3 absent, for example, id is
     * R.id.bullet3 and bullets 4 and 5 are never looked up.
     */
    public static PieSummaryBinding bind(View view) {
        int id;
        String str;
        id = R.id.bullet1;
        AutofitTextView autofitTextview = ViewBindings.findChildViewById(view, id);
        if (autofitTextview != null) {
            id = R.id.bullet2;
            AutofitTextView autofitTextview2 = ViewBindings.findChildViewById(view, id);
            if (autofitTextview2 != null) {
                id = R.id.bullet3;
                AutofitTextView autofitTextview3 = ViewBindings.findChildViewById(view, id);
                if (autofitTextview3 != null) {
                    id = R.id.bullet4;
                    AutofitTextView autofitTextview4 = ViewBindings.findChildViewById(view, id);
                    if (autofitTextview4 != null) {
                        id = R.id.bullet5;
                        AutofitTextView autofitTextview5 = ViewBindings.findChildViewById(view, id);
                        if (autofitTextview5 != null) {
                            id = R.id.center;
                            // center is a Space that must exist but is not kept in the binding.
                            Space space = ViewBindings.findChildViewById(view, id);
                            if (space != null) {
                                id = R.id.close;
                                StreamingTextView streamingTextview = ViewBindings.findChildViewById(view, id);
                                if (streamingTextview != null) {
                                    id = R.id.icon_bar;
                                    StreamingImageView streamingImageview = ViewBindings.findChildViewById(view, id);
                                    if (streamingImageview != null) {
                                        id = R.id.icon_pie;
                                        StreamingImageView streamingImageview2 = ViewBindings.findChildViewById(view, id);
                                        if (streamingImageview2 != null) {
                                            id = R.id.icon_total;
                                            // streamingImageview3, the icon_total view, is what
                                            // the constructor receives for iconTotal;
                                            // streamingImageview2, the icon_pie view, is not
                                            // passed on.
                                            StreamingImageView streamingImageview3 = ViewBindings.findChildViewById(view, id);
                                            if (streamingImageview3 != null) {
                                                id = R.id.pie;
                                                ThaisPie thaispie = ViewBindings.findChildViewById(view, id);
                                                if (thaispie != null) {
                                                    id = R.id.title;
                                                    // title and total are required for bind to succeed,
                                                    // yet neither is passed to the constructor.
                                                    StreamingTextView streamingTextview2 = ViewBindings.findChildViewById(view, id);
                                                    if (streamingTextview2 != null) {
                                                        id = R.id.total;
                                                        AutofitTextView autofitTextview6 = ViewBindings.findChildViewById(view, id);
                                                        if (autofitTextview6 != null) {
                                                            // The root must be a RelativeLayout or this cast
                                                            // throws ClassCastException.
                                                            return new PieSummaryBinding((RelativeLayout)view, autofitTextview, autofitTextview2, autofitTextview3, autofitTextview4, autofitTextview5, streamingTextview, streamingImageview, streamingImageview3, thaispie);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup; getResourceName converts the numeric id to its
        // resource name for the message.
        str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
