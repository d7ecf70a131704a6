package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_splash: the loading bar, the version text and the retry button that the
 * splash screen shows while the broker configuration loads.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button actionButton;
    public final ProgressBar progressBar;
    public final TextView versionText;

    public ActivitySplashBinding(LinearLayout root, Button actionButton, ProgressBar progressBar, TextView versionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.versionText = versionText;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_splash, null, false);
        // i tracks the ID being looked up, so the exception below names the first missing view.
        int i = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(v, i);
        if (actionButton != null) {
            i = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(v, i);
            if (progressBar != null) {
                i = R.id.versionText;
                TextView versionText = ViewBindings.findChildViewById(v, i);
                if (versionText != null) {
                    return new ActivitySplashBinding((LinearLayout) v, actionButton, progressBar, versionText);
                }
            }
        }
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
