/*
 * Shows a notification detail screen with a back button and a text view. onCreateView checks three
 * required child views and keeps two of them. onVisible takes the pending notification from
 * NotificationManager2 into message and fills the text with that manager's deviceToken, and
 * onInvisible clears the text. message is also saved to and restored from the instance-state
 * bundle under "KEY_MESSAGE".
 */
package alert.criteria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notify.NotificationManager2;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;

public class NotiReadMoreFragment extends BaseFragment {

    public MainActivity mainActivity;

    public Notification2 message;

    public ImageView backButton;
    public TextView detailText;

    @Override
    public final void onInvisible() {
        getId();
        // detailText is only set in onCreateView, so this needs the view to have been created.
        this.detailText.setText("");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fm_mo_noti_read_more_view, container, false);
        // id always holds the last looked-up view ID, so the exception below names the first
        // missing view.
        int id;

        id = R.id.btn_std_mo_webview_back;
        View btn_std_mo_webview_back = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_std_mo_webview_back);

        if (btn_std_mo_webview_back != null) {
            id = R.id.detail_textView;
            View detail_textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detail_textView);

            if (detail_textView != null) {
                id = R.id.tv_std_mo_webview_title;
                View tv_std_mo_webview_title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_std_mo_webview_title);

                // The title view is only checked for presence; it is not kept in a field.
                if (tv_std_mo_webview_title != null) {
                    LinearLayout view = (LinearLayout) rootView;

                    this.backButton = (ImageView) btn_std_mo_webview_back;
                    this.detailText = (TextView) detail_textView;

                    // Throws ClassCastException if the fragment is hosted by an activity that is
                    // not a MainActivity.
                    this.mainActivity = (MainActivity) this.getActivity();
                    this.backButton.setOnClickListener(new ActionClickListener(this, 19));
                    return view;
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_MESSAGE", this.message);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        try {
            // A null bundle makes getSerializable throw NullPointerException, which is caught and
            // printed, leaving message unchanged.
            this.message = (Notification2) savedInstanceState.getSerializable("KEY_MESSAGE");

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public final void onVisible() {

        super.onVisible();
        // Overwrites any message restored from the bundle.
        this.message = NotificationManager2.getInstance().pendingNotification;
        this.detailText.setText(NotificationManager2.getInstance().deviceToken);
    }
}
