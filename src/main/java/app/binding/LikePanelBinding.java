/*
 * Binds a LinearLayout root and eleven of its descendants to final fields: four
 * StreamingTextViews, an inner LinearLayout, an ImageView, a TextView and four plain Views. bind
 * looks up each id in a fixed order and records the id of the current lookup in id2. It either
 * constructs the binding once every view is found, or throws one NullPointerException naming the
 * first id that came back null. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import androidx.viewbinding.ViewBinding;

public final class LikePanelBinding implements ViewBinding {
    /**
     * rootLayout is rootView itself. The rest are found by id: dynamicText1–4 from
     * dynamicButton1–4, likePanel from panel_like, likeButtonIcon from tvBtn_like, likeText from
     * tv_like and viewLine1–4 from viewLine1–4.
     */
    public final LinearLayout rootLayout;
    public final StreamingTextView dynamicText1;
    public final StreamingTextView dynamicText2;
    public final StreamingTextView dynamicText3;
    public final StreamingTextView dynamicText4;
    public final LinearLayout likePanel;
    public final ImageView likeButtonIcon;
    public final TextView likeText;
    public final View viewLine1;
    public final View viewLine2;
    public final View viewLine3;
    public final View viewLine4;

    /**
     * Stores its arguments without checking them. Only bind guarantees that each one is non-null.
     */
    public LikePanelBinding(LinearLayout rootLayout, StreamingTextView dynamicText1, StreamingTextView dynamicText2,
            StreamingTextView dynamicText3, StreamingTextView dynamicText4, LinearLayout likePanel,
            ImageView likeButtonIcon, TextView likeText, View viewLine1, View viewLine2, View viewLine3,
            View viewLine4) {
        this.rootLayout = rootLayout;
        this.dynamicText1 = dynamicText1;
        this.dynamicText2 = dynamicText2;
        this.dynamicText3 = dynamicText3;
        this.dynamicText4 = dynamicText4;
        this.likePanel = likePanel;
        this.likeButtonIcon = likeButtonIcon;
        this.likeText = likeText;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
    }

    /**
     * Takes an already inflated view and creates nothing itself.
     */
    public static LikePanelBinding bind(View rootView) {
        // id2 always holds the id being looked up, so the single throw at the end names whichever
        // lookup failed. For example, with dynamicButton1 and dynamicButton2 present and
        // dynamicButton3 absent, control falls through with id2 set to R.id.dynamicButton3.
        int id2 = R.id.dynamicButton1;
        // The cast comes before the null check, so a view with this id but of another class throws
        // ClassCastException instead of reaching the missing-view message.
        StreamingTextView findChildViewById =
                (StreamingTextView) ViewBindings.findChildViewById(rootView, R.id.dynamicButton1);
        if (findChildViewById != null) {
            id2 = R.id.dynamicButton2;
            StreamingTextView findChildViewById2 =
                    (StreamingTextView) ViewBindings.findChildViewById(rootView, R.id.dynamicButton2);
            if (findChildViewById2 != null) {
                id2 = R.id.dynamicButton3;
                StreamingTextView findChildViewById3 =
                        (StreamingTextView) ViewBindings.findChildViewById(rootView, R.id.dynamicButton3);
                if (findChildViewById3 != null) {
                    id2 = R.id.dynamicButton4;
                    StreamingTextView findChildViewById4 =
                            (StreamingTextView) ViewBindings.findChildViewById(rootView, R.id.dynamicButton4);
                    if (findChildViewById4 != null) {
                        // rootView is cast only after all four dynamic buttons are found. A
                        // missing button is therefore reported as a NullPointerException even when
                        // rootView is not a LinearLayout.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        id2 = R.id.panel_like;
                        LinearLayout linearLayout2 =
                                (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.panel_like);
                        if (linearLayout2 != null) {
                            id2 = R.id.tvBtn_like;
                            ImageView imageView =
                                    (ImageView) ViewBindings.findChildViewById(rootView, R.id.tvBtn_like);
                            if (imageView != null) {
                                id2 = R.id.tv_like;
                                TextView textView =
                                        (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_like);
                                if (textView != null) {
                                    id2 = R.id.viewLine1;
                                    View findChildViewById5 =
                                            ViewBindings.findChildViewById(rootView, R.id.viewLine1);
                                    if (findChildViewById5 != null) {
                                        id2 = R.id.viewLine2;
                                        View findChildViewById6 =
                                                ViewBindings.findChildViewById(rootView, R.id.viewLine2);
                                        if (findChildViewById6 != null) {
                                            id2 = R.id.viewLine3;
                                            View findChildViewById7 =
                                                    ViewBindings.findChildViewById(rootView, R.id.viewLine3);
                                            if (findChildViewById7 != null) {
                                                id2 = R.id.viewLine4;
                                                View findChildViewById8 =
                                                        ViewBindings.findChildViewById(rootView, R.id.viewLine4);
                                                if (findChildViewById8 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The arguments follow the constructor's
                                                    // parameter order.
                                                    return new LikePanelBinding(
                                                            linearLayout,
                                                            findChildViewById,
                                                            findChildViewById2,
                                                            findChildViewById3,
                                                            findChildViewById4,
                                                            linearLayout2,
                                                            imageView,
                                                            textView,
                                                            findChildViewById5,
                                                            findChildViewById6,
                                                            findChildViewById7,
                                                            findChildViewById8);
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
        // Every failed check drops out of the nested ifs to this one throw, with id2 still set to
        // the failing id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }

    @Override
    public final View getRoot() {
        // Returns rootView as it was passed to bind, not any view found by id.
        return this.rootLayout;
    }
}
