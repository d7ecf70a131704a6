/*
 * Shows one registered device's details in a dialog and, once confirmed, starts OTP verification
 * against that device. onCreateDialog inflates and binds the layout, then bindData fills it from
 * the "DEVICE_DATA" argument. Cancel only dismisses the dialog. Confirm dismisses it and, when a
 * callback is set, uses that callback as a DeviceHolder to reach the owning AddDeviceFragment and
 * the chosen device. It then opens VerifyOtpRegisterFragment with that device's id.
 */
package com.brabetix.streaming.twofa.view;

import android.content.Context;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import contract.FragmentListener;
import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.DeviceInfo;
import app.twofa.model.VerifyOtpRegisterData;
import app.twofa.data.TwoFaData;
import holder.DeviceHolder;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeleteDeviceDialogFragment extends DialogFragment {

    @BindView(R.id.image_icon)
    ImageView imageIcon;

    @BindView(R.id.txt_model)
    TextView textModel;

    @BindView(R.id.txt_date)
    TextView textDate;

    @BindView(R.id.txt_app)
    TextView textApp;

    /**
     * When this is null, confirm only dismisses the dialog.
     */
    public Callback callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent because the Dialog becomes its container through
        // setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_device, null);
        ButterKnife.bind(this, view);
        // The activity context is wrapped with ViewPumpContextWrapper so ViewPump's inflation
        // handling applies inside the dialog.
        Context themedContext = ViewPumpContextWrapper.wrap(getActivity());
        Dialog dialog = new Dialog(themedContext, R.style.TransparentDialog);
        dialog.setContentView(view);

        // This call must follow ButterKnife.bind, because bindData writes to the bound fields.
        bindData();

        return dialog;
    }

    @OnClick(R.id.bt_cancel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm() {
        dismiss();

        if (callback != null) {
            // The callback must be a DeviceHolder whose owner is an AddDeviceFragment and whose
            // device is a TwoFaRegisterData; otherwise a ClassCastException is thrown.
            DeviceHolder holder = (DeviceHolder) callback;
            AddDeviceFragment fragment = (AddDeviceFragment) holder.owner;
            TwoFaRegisterData deviceData = (TwoFaRegisterData) holder.device;
            // Here the register data holds the selected device's id, not the current device's id.
            VerifyOtpRegisterData registerData = new VerifyOtpRegisterData(deviceData.deviceId);
            FragmentListener navigator = fragment.navigator;
            TwoFaData twoFaData = fragment.twoFaData;
            Bundle bundle = new Bundle();
            bundle.putSerializable("TWO_FA_DATA", twoFaData);
            bundle.putSerializable("VERIFY_OTP_REGISTER_DATA", registerData);
            VerifyOtpRegisterFragment otpFragment = new VerifyOtpRegisterFragment();
            otpFragment.setArguments(bundle);
            navigator.openFragment(otpFragment);
        }
    }

    private void bindData() {
        // The arguments must hold "DEVICE_DATA" with a non-null deviceInfo.
        TwoFaRegisterData deviceData = (TwoFaRegisterData) getArguments().getSerializable("DEVICE_DATA");
        DeviceInfo info = deviceData.deviceInfo;
        // The match ignores case. Any other platform, null included, gets the iPhone icon.
        if ("iPad".equalsIgnoreCase(info.getPlatform())) {
            imageIcon.setImageResource(R.drawable.ic_ipad);
        } else {
            imageIcon.setImageResource(R.drawable.ic_iphone);
        }
        String appName = info.getAppName() != null ? info.getAppName() : "Unknown App";
        String deviceName = info.getDeviceName() != null ? info.getDeviceName() : "Unknown Device";
        long registerDate = deviceData.registerDate;
        String regDate;
        // A stored date of 0 shows "-". Other values are formatted in the default time zone, for
        // example as 05/03/2024 14:07:09.
        if (registerDate != 0L) {
            try {
                regDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(registerDate));
            } catch (Exception e) {
                regDate = "-";
            }
        } else {
            regDate = "-";
        }
        textModel.setText(deviceName);
        textDate.setText(regDate);
        textApp.setText(appName);
    }

    /**
     * The interface declares no methods; clickConfirm casts the value to DeviceHolder before using
     * it.
     */
    public interface Callback {
    }
}
