/*
 * Shows an introduction screen with a single continue button. onCreate takes the host activity as
 * a FragmentNavigator and reads TwoFaData from its arguments. onCreateView inflates a layout whose
 * root is a ScrollView and attaches the button's listener.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import app.twofa.data.TwoFaData;
import app.nav.FragmentNavigator;
import app.ui.ClickDispatcher;

public class MigrationIntroFragment extends ProgressFragment {
    public FragmentNavigator host;
    public TwoFaData twoFaData;

    public MigrationIntroFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        host = (FragmentNavigator) this.getActivity();
        twoFaData = (TwoFaData) this.getArguments().getSerializable("TWO_FA_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_migration_intro, container, false);
        View continueButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_continue);
        // The button is the only required view; if it is absent, the exception names it by
        // resource name.
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bt_continue)));
        } else {
            // The cast assumes the layout's root element is a ScrollView.
            ScrollView scrollView = (ScrollView) view;
            continueButton.setOnClickListener(new ClickDispatcher(this, 5));
            return scrollView;
        }

    }
}
