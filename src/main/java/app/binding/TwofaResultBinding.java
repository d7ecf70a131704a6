/*
 * Inflates a result screen layout and gathers its continue button, icon and title text. inflate
 * looks each child up by id in a fixed order. It returns a new holder once all three are found,
 * and otherwise throws with the name of the first absent id. The inflated root must be a
 * ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import androidx.viewbinding.ViewBinding;

public final class TwofaResultBinding implements ViewBinding {
    /**
     * The inflated ScrollView, kept so getRoot can hand it to the host.
     */
    public final ScrollView root;
    public final Button continueButton;
    public final ImageView icon;
    public final TextView titleText;

    public TwofaResultBinding(@NonNull ScrollView root, @NonNull Button continueButton,
            @NonNull ImageView icon, @NonNull TextView titleText) {
        this.root = root;
        this.continueButton = continueButton;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Precondition: the layout's top element is a ScrollView and the three ids exist among its
     * descendants. If not, an exception is thrown and no holder is returned.
     */
    @NonNull
    public static TwofaResultBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Not attached to parent, so the caller decides where the returned root goes.
        View rootView = inflater.inflate(R.layout.fragment_twofa_result, parent, false);
        int id;
        // id is set before each lookup so the shared failure path after this block names the
        // absent view.
        missingId: {
            id = R.id.bt_continue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast sits between lookups, so a wrong root type fails with ClassCastException
            // only after the button and icon lookups succeed.
            ScrollView root = (ScrollView) rootView;

            id = R.id.txt_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TwofaResultBinding(root, continueButton, icon, titleText);
        }
        // Only the labeled break reaches this point. id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
