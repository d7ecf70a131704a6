/*
 * Decides whether the current device can be registered for two-factor sign-in, and shows the
 * device screen to match. onCreate reads the TwoFaData argument and compares the current device
 * against the challenge's device list and limit to set deviceState. onCreateView then binds the
 * layout's views and shows or hides the limit texts and the confirm button from that state. It
 * also hands the state, the app name, the challenge and this fragment to a DeviceAdapter for the
 * list. The two steps must run in that order, because the view code reads deviceState.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import app.device.DeviceAdapter;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaData;
import app.twofa.data.TwoFaRegisterData;
import app.nav.FragmentNavigator;
import app.ui.ActionClickListener4;
import app.ui.ClickRouter;

import java.util.ArrayList;
import java.util.Iterator;

public class AddDeviceFragment extends ProgressFragment {
    public Button confirmButton;
    public RecyclerView deviceList;
    /**
     * Set once in onCreate and read by onCreateView. The values are the ones listed in the comment
     * there.
     */
    public int deviceState;
    public TextView descriptionText;
    public FragmentNavigator callbacks;
    public TextView maxDescriptionText;
    public Button skipButton;
    public LinearLayout skipGroup;
    public TwoFaData twoFaData;

    public AddDeviceFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        callbacks = (FragmentNavigator) this.getActivity();
        // The opening code must put a TwoFaData under "TWO_FA_DATA". The cast and the later field
        // reads assume it is present.
        this.twoFaData = (TwoFaData) this.getArguments().getSerializable("TWO_FA_DATA");
        OtpChallenge challenge = this.twoFaData.challenge;
        // 1: device can be added, 2: this device is already registered, 3: device limit reached
        int state = 1;
        // A null challenge or an empty device list leaves state at 1, even when maxDevices is
        // zero.
        if (challenge != null) {
            ArrayList devices = challenge.devices;
            String currentId = challenge.currentId;
            int maxDevices = challenge.maxDevices;
            int size = devices.size();
            if (size != 0) {
                Iterator iter = devices.iterator();
                // The do-while walks the list until currentId equals a deviceId. Running out of
                // items without a match is handled inside the loop, which then returns early.
                do {
                    if (!iter.hasNext()) {
                        // Only lists with no matching device reach here. Example: with maxDevices
                        // 3, three other devices give 3, while two devices leave state at 1.
                        if (size >= maxDevices) {
                            state = 3;
                        }

                        this.deviceState = state;
                        return;
                    }
                } while (!currentId.equals(((TwoFaRegisterData) iter.next()).deviceId));

                // A match wins over the limit: if this device is listed, the state is 2 even when
                // the list is full.
                state = 2;
            }
        }

        this.deviceState = state;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_add_device, container, false);
        // viewId is updated before each lookup, so the exception at the end names the first view
        // that is missing.
        int viewId = R.id.bt_confirm;
        Button button = ViewBindings.findChildViewById(view, R.id.bt_confirm);
        if (button != null) {
            viewId = R.id.bt_skip;
            Button skip = ViewBindings.findChildViewById(view, R.id.bt_skip);
            if (skip != null) {
                viewId = R.id.group_skip;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.group_skip);
                if (linearLayout != null) {
                    LinearLayout rootView = (LinearLayout) view;
                    viewId = R.id.recycler_device;
                    RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler_device);
                    if (recycler != null) {
                        viewId = R.id.text_description;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.text_description);
                        if (textView != null) {
                            viewId = R.id.text_max_description;
                            TextView txtMax = ViewBindings.findChildViewById(view, R.id.text_max_description);
                            if (txtMax != null) {
                                viewId = R.id.text_title;
                                // The title view is only checked for presence and is not stored.
                                if (ViewBindings.findChildViewById(view, R.id.text_title) != null) {
                                    deviceList = recycler;
                                    maxDescriptionText = txtMax;
                                    descriptionText = textView;
                                    confirmButton = button;
                                    skipGroup = linearLayout;
                                    skipButton = skip;
                                    skip.setOnClickListener(new ClickRouter(this, 7));
                                    confirmButton.setOnClickListener(new ActionClickListener4(this, 5));
                                    // The skip row takes no space when skipping is not allowed.
                                    skipGroup.setVisibility(this.twoFaData.skippable ? View.VISIBLE : View.GONE);
                                    skipButton.setEnabled(this.twoFaData.skippable);
                                    // At the limit, the explanation texts replace the confirm
                                    // button. In states 1 and 2 the button shows and the texts are
                                    // gone.
                                    if (this.deviceState == 3) {
                                        maxDescriptionText.setVisibility(View.VISIBLE);
                                        descriptionText.setVisibility(View.VISIBLE);
                                        confirmButton.setVisibility(View.GONE);
                                    } else {
                                        maxDescriptionText.setVisibility(View.GONE);
                                        descriptionText.setVisibility(View.GONE);
                                        confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    String appName = this.getString(R.string.app_name);
                                    int state = this.deviceState;
                                    OtpChallenge challenge = this.twoFaData.challenge;
                                    DeviceAdapter adapter = new DeviceAdapter(state, appName, challenge, this);
                                    RecyclerView list = this.deviceList;
                                    getActivity();
                                    // Orientation 1 is RecyclerView.VERTICAL, and the layout is
                                    // not reversed.
                                    list.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                                    deviceList.setAdapter(adapter);
                                    return rootView;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
