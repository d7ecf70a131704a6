/*
 * Binds a detail list item made of a title and two pairs of label and value texts. inflate looks
 * up five text views in order and fails on the first one not found, naming its resource id. On
 * success it builds the binding with layoutType 0 and the root cast to LinearLayout. The root is
 * stored as a plain ViewGroup, and getRoot uses layoutType to cast it back to a concrete layout
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import androidx.viewbinding.ViewBinding;

public final class DetailItemBinding implements ViewBinding {
    /**
     * Selects the cast used in getRoot: 0 means LinearLayout and any other value means
     * RelativeLayout. inflate always passes 0.
     */
    public final int layoutType;
    public final TextView projectIdLabelText;
    public final TextView projectText;
    public final ViewGroup root;
    public final TextView titleText;
    public final TextView tokenLabelText;
    public final TextView tokenText;

    /**
     * Accepts any layoutType value. A non-zero value must come with a RelativeLayout root, or
     * getRoot throws ClassCastException.
     */
    public DetailItemBinding(ViewGroup root, TextView titleText, TextView projectText, TextView projectIdLabelText, TextView tokenText, TextView tokenLabelText, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.titleText = titleText;
        this.projectText = projectText;
        this.projectIdLabelText = projectIdLabelText;
        this.tokenText = tokenText;
        this.tokenLabelText = tokenLabelText;
    }

    public static DetailItemBinding inflate(LayoutInflater inflater) {
        View v=inflater.inflate(R.layout.li_dialog_detail,null,false);
        int i=R.id.Title;
        TextView tvTitle=(TextView) ViewBindings.findChildViewById(v, i);

        if(tvTitle !=null){
            i=R.id.project;
            TextView tvProject=(TextView) ViewBindings.findChildViewById(v, i);
            if(tvProject!=null){
                i=R.id.projectID_label;
                TextView tvProjectLabel=(TextView) ViewBindings.findChildViewById(v, i);

                if(tvProjectLabel!=null){
                    i=R.id.token;
                    TextView tvToken=(TextView) ViewBindings.findChildViewById(v, i);

                    if(tvToken!=null) {
                        i = R.id.token_label;
                        TextView tvTokenLabel = ViewBindings.findChildViewById(v, i);
                        if (tvTokenLabel != null) {
                            return new DetailItemBinding((LinearLayout)v,tvTitle,tvProject,tvProjectLabel,tvToken,tvTokenLabel,0);
                        }
                    }
                }
            }
        }
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        int i = this.layoutType;
        ViewGroup viewGroup = this.root;
        // The root type depends on which layout this binding was built from
        switch(i) {
            // Both branches return the same object; the cast only checks its runtime type.
            case 0:
                return (LinearLayout) viewGroup;
            default:
                return (RelativeLayout) viewGroup;
        }
    }
}
