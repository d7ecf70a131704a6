/*
 * Binds a navigation bar layout. bind looks up two image icons and a title text inside a given
 * root view, checks each lookup in turn and packs the results into one holder with final fields.
 * The root view must be a RelativeLayout, because bind casts it to that type. getRoot returns that
 * root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class NavigationBarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView navigationIcon;
    public final ImageView navigationIconRight;
    public final AutofitTextView navigationTitle;

    public NavigationBarBinding(@NonNull RelativeLayout root, @NonNull ImageView navigationIcon,
            @NonNull ImageView navigationIconRight, @NonNull AutofitTextView navigationTitle) {
        this.root = root;
        this.navigationIcon = navigationIcon;
        this.navigationIconRight = navigationIconRight;
        this.navigationTitle = navigationTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Precondition: rootView already contains children with the three ids. The first missing child
     * stops the search, and the method then throws a NullPointerException that names that id.
     */
    @NonNull
    public static NavigationBarBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the failure path after the labeled block can report
        // exactly which view was absent.
        int id;
        missingId: {
            id = R.id.img_navigation_icon;
            ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationIcon == null) {
                break missingId;
            }

            id = R.id.img_navigation_icon_right;
            ImageView navigationIconRight = ViewBindings.findChildViewById(rootView, id);
            if (navigationIconRight == null) {
                break missingId;
            }

            // The cast runs before the title lookup. A root of another type therefore throws
            // ClassCastException even when every child exists.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.txt_navigation_title;
            AutofitTextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
            if (navigationTitle == null) {
                break missingId;
            }

            return new NavigationBarBinding(root, navigationIcon,
                    navigationIconRight, navigationTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
