/*
 * Inflates a screen with back, confirm and skip buttons, a clearable text input, a logo and three
 * texts, and collects them into one holder. inflate searches the inflated view for nine children
 * by id, one after another, and stops at the first absent one with an exception naming it. When
 * all nine are found, it builds the holder with the inflated LinearLayout passed as both the root
 * and the container. getRoot then returns that root for the host to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import androidx.viewbinding.ViewBinding;

public final class VerifyOtpBinding implements ViewBinding {
    /**
     * The inflated LinearLayout, which getRoot returns.
     */
    public final LinearLayout root;
    public final Button backButton;
    public final Button confirmButton;
    public final Button skipButton;
    public final ClearableEditTextView otpInput;
    /**
     * A LinearLayout found by its own id. It is a separate view from container, which is the root
     * itself.
     */
    public final LinearLayout groupSkip;
    public final ImageView logo;
    /**
     * Holds the same object as root: inflate passes the inflated view for both, so this is not a
     * separate child layout.
     */
    public final LinearLayout container;
    public final TextView infoText;
    /**
     * These three texts are looked up last, but a missing one still aborts the whole inflate.
     */
    public final TextView remainingTimeText;
    public final TextView resendOtpText;

    public VerifyOtpBinding(@NonNull LinearLayout root, @NonNull Button backButton,
            @NonNull Button confirmButton, @NonNull Button skipButton,
            @NonNull ClearableEditTextView otpInput, @NonNull LinearLayout groupSkip,
            @NonNull ImageView logo, @NonNull LinearLayout container, @NonNull TextView infoText,
            @NonNull TextView remainingTimeText, @NonNull TextView resendOtpText) {
        this.root = root;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
        this.otpInput = otpInput;
        this.groupSkip = groupSkip;
        this.logo = logo;
        this.container = container;
        this.infoText = infoText;
        this.remainingTimeText = remainingTimeText;
        this.resendOtpText = resendOtpText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Precondition: the layout's top element is a LinearLayout and all nine ids exist among its
     * descendants. If not, an exception is thrown and no holder is returned.
     */
    @NonNull
    public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Inflated detached, with parent used only for layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
        int id;
        // The labeled block sends any of the nine failed lookups to one shared error path instead
        // of repeating the throw nine times.
        missingId: {
            id = R.id.bt_back;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.bt_skip;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.edit_otp;
            ClearableEditTextView otpInput = ViewBindings.findChildViewById(rootView, id);
            if (otpInput == null) {
                break missingId;
            }

            id = R.id.group_skip;
            LinearLayout groupSkip = ViewBindings.findChildViewById(rootView, id);
            if (groupSkip == null) {
                break missingId;
            }

            id = R.id.image_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // The root is cast here, before the text lookups. A root of another type therefore
            // fails with ClassCastException even if the texts exist.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.text_remaining_time;
            TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (remainingTimeText == null) {
                break missingId;
            }

            id = R.id.text_resend_otp;
            TextView resendOtpText = ViewBindings.findChildViewById(rootView, id);
            if (resendOtpText == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, so root and container receive this
            // same object.
            return new VerifyOtpBinding((LinearLayout) rootView, backButton, confirmButton,
                    skipButton, otpInput, groupSkip, logo, container, infoText, remainingTimeText,
                    resendOtpText);
        }
        // id holds the last lookup tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
