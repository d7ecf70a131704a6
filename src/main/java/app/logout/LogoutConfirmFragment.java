/*
 * Builds the logout confirmation screen. onCreateView inflates the layout, checks that six child
 * views exist, and keeps the clear-data checkbox in a public field. It then attaches click
 * listeners, or throws if a required view is missing. getType returns the fixed tag "LOGOUT".
 */
package app.logout;

import app.payoff.ClickActionHandler;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingCheckbox;
import com.brabetix.streaming.view.StreamingTextView;

public class LogoutConfirmFragment extends BaseFragment {

    /**
     * Assigned only in onCreateView after every lookup succeeds, so it stays null until the view
     * has been created.
     */
    public StreamingCheckbox clearDataCheckbox;

    @Override
    public final String getType() {
        return "LOGOUT";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_lo, container, false);
        // The cast assumes the layout's root is a ScrollView; any other root type throws
        // ClassCastException here.
        ScrollView rootView = (ScrollView) view;
        // id of the first missing view, for the error message
        int i2;

        // The lookups are nested so that the first missing view stops the chain and its id reaches
        // the error message below.
        View view1 = ViewBindings.findChildViewById((View) rootView, R.id.lo_cfm_logout);
        if (view1 != null) {
            View view2 = ViewBindings.findChildViewById((View) rootView, R.id.lo_clear_data);
            if (view2 != null) {
                View view3 = (StreamingTextView) ViewBindings.findChildViewById((View) rootView, R.id.lo_clear_data_detail);
                if (view3 != null) {
                    View view4 = ViewBindings.findChildViewById((View) rootView, R.id.lo_ic);
                    if (view4 != null) {
                        View view5 = ViewBindings.findChildViewById((View) rootView, R.id.lo_logout_btn);
                        if (view5 != null) {
                            View view6 = ViewBindings.findChildViewById((View) rootView, R.id.lo_logout_cancel);
                            if (view6 != null) {
                                LogoutConfirmFragment fragment = LogoutConfirmFragment.this;
                                clearDataCheckbox = (StreamingCheckbox) view2;
                                // One ActionClickListener6 built with code 18 is shared by the
                                // logout button, the icon and the confirm text, so all three run
                                // the same handler. The cancel button instead gets a
                                // ClickActionHandler built with code 16.
                                ActionClickListener6 clickListener = new ActionClickListener6(fragment, 18);
                                ((LinearLayout) view5).setOnClickListener(clickListener);
                                ((ImageView) view4).setOnClickListener(clickListener);
                                ((StreamingTextView) view1).setOnClickListener(clickListener);
                                ((Button) view6).setOnClickListener(new ClickActionHandler(fragment, 16));
                                // The same ScrollView that inflate produced is returned as the
                                // fragment's view.
                                return rootView;
                            } else {
                                i2 = R.id.lo_logout_cancel;
                            }
                        } else {
                            i2 = R.id.lo_logout_btn;
                        }
                    } else {
                        i2 = R.id.lo_ic;
                    }
                } else {
                    i2 = R.id.lo_clear_data_detail;
                }
            } else {
                i2 = R.id.lo_clear_data;
            }
        } else {
            i2 = R.id.lo_cfm_logout;
        }
        // getResourceName turns the numeric id into its full resource name. For example, if lo_ic
        // is absent, the message names lo_ic rather than a bare number.
        String missing = view.getResources().getResourceName(i2);
        // Failing here makes a layout without any of the six views fail at creation, instead of
        // failing later at a click.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

}
