/*
 * Decides whether the current device can be registered for two-factor sign-in and shows the screen
 * for that choice. onCreate reads the TwoFaData argument and works out deviceState from the
 * challenge's device list. onCreateView uses deviceState to show either the device-limit text or
 * the confirm button, and hands the same state and challenge to the list adapter. The confirm
 * handler then opens VerifyOtpRegisterFragment with the same TwoFaData and a
 * VerifyOtpRegisterData. The host activity must implement FragmentListener, and onCreate must run
 * before onCreateView because the view code reads twoFaData and deviceState.
 */
package com.brabetix.streaming.twofa.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.adapter.AddDeviceAdapter;

import java.util.List;

import base.BaseFragment;
import contract.FragmentListener;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.OtpChallenge;
import app.twofa.model.VerifyOtpRegisterData;
import app.twofa.data.TwoFaData;

/**
 * The fragment passes itself to AddDeviceAdapter as its DeviceActionListener, so the adapter's
 * rows can call back into this screen.
 */
public class AddDeviceFragment extends BaseFragment implements AddDeviceAdapter.DeviceActionListener {

    @BindView(R.id.recycler_device)
    RecyclerView recyclerDevice;

    @BindView(R.id.text_max_description)
    TextView textMaxDescription;

    @BindView(R.id.text_description)
    TextView textDescription;

    @BindView(R.id.bt_confirm)
    View btConfirm;

    @BindView(R.id.group_skip)
    View groupSkip;

    @BindView(R.id.bt_skip)
    Button btSkip;

    /**
     * This is the host activity, cast in onCreate; it throws ClassCastException if the activity
     * does not implement FragmentListener.
     */
    public FragmentListener navigator;
    public TwoFaData twoFaData;
    // 1: a device can be added, 2: this device is already registered, 3: device limit reached
    public int deviceState;


    public AddDeviceFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = (FragmentListener) getActivity();
        // The arguments must carry "TWO_FA_DATA"; with no arguments or no such entry, the
        // following lines fail with a NullPointerException.
        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        OtpChallenge deviceRegistration = twoFaData.challenge;

        boolean isCurrentDeviceRegistered = false;
        // State 1 is the default, so a null challenge or an empty device list both leave the
        // device addable.
        int state = 1;

        if (deviceRegistration != null) {
            List<TwoFaRegisterData> deviceDataList = deviceRegistration.devices;
            // When a challenge is present its devices list must be non-null, because size() is
            // called on it directly.
            int deviceCount = deviceDataList.size();

            if (deviceCount != 0) {
                for (TwoFaRegisterData deviceData : deviceDataList) {
                    String deviceId = deviceData.deviceId;
                    // currentId must be non-null whenever the list has entries. The loop stops at
                    // the first match.
                    if (deviceRegistration.currentId.equals(deviceId)) {
                        isCurrentDeviceRegistered = true;
                        break;
                    }
                }

                // The registered check wins over the limit check. With maxDevices 2 and two
                // devices, one of which is the current one, the state is 2, not 3.
                if (isCurrentDeviceRegistered) {
                    state = 2;
                } else if (deviceCount >= deviceRegistration.maxDevices) {
                    state = 3;
                }
            }
        }
        deviceState = state;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_device, container, false);
        ButterKnife.bind(this, view);
        groupSkip.setVisibility(twoFaData.skippable ? View.VISIBLE : View.GONE);
        btSkip.setEnabled(twoFaData.skippable);

        // In state 3 the confirm button is hidden, so clickContinue cannot be reached from this
        // screen. Only the adapter's rows are left to act on.
        if (deviceState == 3) {
            textMaxDescription.setVisibility(View.VISIBLE);
            textDescription.setVisibility(View.VISIBLE);
            btConfirm.setVisibility(View.GONE);
        } else {
            textMaxDescription.setVisibility(View.GONE);
            textDescription.setVisibility(View.GONE);
            btConfirm.setVisibility(View.VISIBLE);
        }

        AddDeviceAdapter adapter = new AddDeviceAdapter(deviceState, getString(R.string.app_name),
                twoFaData.challenge, this);
        recyclerDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerDevice.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.bt_confirm)
    public void clickContinue() {
        OtpChallenge deviceRegistration = twoFaData.challenge;
        // With no challenge the click does nothing.
        if (deviceRegistration == null) {
            return;
        }

        String deviceId = null;
        // In state 1 the register data carries a null device id. In state 2 it carries the current
        // device's id.
        if (deviceState == 2) {
            deviceId = deviceRegistration.currentId;
        }
        VerifyOtpRegisterData registerData = new VerifyOtpRegisterData(deviceId);
        Bundle bundle = new Bundle();
        // The same key holds TwoFaData as in this fragment's own arguments, so the next screen
        // reads it the same way.
        bundle.putSerializable("TWO_FA_DATA", twoFaData);
        bundle.putSerializable("VERIFY_OTP_REGISTER_DATA", registerData);
        VerifyOtpRegisterFragment fragment = new VerifyOtpRegisterFragment();
        fragment.setArguments(bundle);
        navigator.openFragment(fragment);
    }

    @OnClick(R.id.bt_skip)
    public void clickSkip() {
        navigator.skipAddDevice();
    }
}
