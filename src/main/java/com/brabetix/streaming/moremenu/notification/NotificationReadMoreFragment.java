/*
 * Shows the detail text of a notification and navigates away on back. refreshScreen takes both the
 * message and its detail text from the shared ScreenerCache. The message is saved to and restored
 * from the instance state bundle under KEY_MESSAGE. The back button navigates to the screen whose
 * id is held in the session's menuConfig, with sub-page 3.
 */
package com.brabetix.streaming.moremenu.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import ib.ScreenerCache;

import app.session2.Session;

import com.brabetix.streaming.notification.data.Notification2;

import base.BaseFragment;

public class NotificationReadMoreFragment extends BaseFragment {

    @BindView(R.id.tv_std_mo_webview_title)
    TextView title;

    @BindView(R.id.btn_std_mo_webview_back)
    ImageView backButton;

    @BindView(R.id.detail_textView)
    TextView detailTextView;
    public MainActivity mainActivity;
    public Notification2 message;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_noti_read_more_view, container, false);
        ButterKnife.bind(this, view);
        // The host is cast to MainActivity, so this view can only be created inside a
        // MainActivity; any other host makes the cast throw.
        this.mainActivity = (MainActivity) getActivity();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View param) {
                // The target id is read from session state at tap time, not when the view is
                // created.
                int screenId = Session.getInstance().searchHistory.menuConfig.iconResourceId;
                NotificationReadMoreFragment.this.mainActivity.navigateTo(screenId, 3, true);
            }
        });

        return view;
    }

    @Override
    public final void clearDetail() {
        this.getId();
        this.detailTextView.setText("");
    }

    @Override
    public final void refreshScreen() {
        super.refreshScreen();
        this.message = (Notification2) ScreenerCache.getInstance().message;
        // Only the detail text is displayed; the message object is kept so it can be written to
        // the saved state.
        this.detailTextView.setText((String) ScreenerCache.getInstance().detail);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable requires Notification2 to remain Serializable for the message to
        // survive recreation.
        outState.putSerializable("KEY_MESSAGE", this.message);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        try {
            // savedInstanceState is null on first creation, so getSerializable throws a
            // NullPointerException, which is caught and printed, leaving message unchanged.
            this.message = (Notification2) savedInstanceState.getSerializable("KEY_MESSAGE");
        } catch (NullPointerException exp) {
            exp.printStackTrace();
        }

    }


}
