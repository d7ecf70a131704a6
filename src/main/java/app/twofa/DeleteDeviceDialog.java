/*
 * Dialog fragment that shows one registered device before it is removed: the platform picks an
 * iPad or iPhone icon, and the device name, app name and formatted registration date fill the text
 * views. The device data comes from the DEVICE_DATA argument. The cancel and confirm buttons hand
 * their clicks, with code 5, to dispatcher classes that receive this fragment.
 */
package app.twofa;

import android.content.ContextWrapper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.twofa.data.DeviceInfo;
import app.twofa.data.TwoFaRegisterData;
import app.ui.ActionClickListener6;
import app.ui.ClickDispatcher3;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.view.text.AutofitTextView;

public class DeleteDeviceDialog extends DialogFragment {
    public ImageView deviceIcon;
    public AutofitTextView modelText;
    public TextView appText;
    public TextView dateText;
    public com.google.firebase.remoteconfig.internal.DeleteDeviceAction confirmAction;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_delete_device,null,false);
        int commonId;
        Button cancelButton;
        Button confirmButton;
        ImageView iconView;
        TextView appView;
        TextView dateView;
        AutofitTextView modelView;
        // Each required child is looked up in turn; commonId keeps the id of the lookup being
        // tried, so if any view is missing the exception after the block names it. The container
        // only has to exist.
        if ((commonId = R.id.bt_cancel) != 0
                && (cancelButton = (Button) ViewBindings.findChildViewById(view, commonId)) != null
                && (commonId = R.id.bt_confirm) != 0
                && (confirmButton = (Button) ViewBindings.findChildViewById(view, commonId)) != null
                && (commonId = R.id.container) != 0
                && ViewBindings.findChildViewById(view, commonId) != null
                && (commonId = R.id.image_icon) != 0
                && (iconView = (ImageView) ViewBindings.findChildViewById(view, commonId)) != null
                && (commonId = R.id.txt_app) != 0
                && (appView = (TextView) ViewBindings.findChildViewById(view, commonId)) != null
                && (commonId = R.id.txt_date) != 0
                && (dateView = (TextView) ViewBindings.findChildViewById(view, commonId)) != null
                && (commonId = R.id.txt_model) != 0
                && (modelView = (AutofitTextView) ViewBindings.findChildViewById(view, commonId)) != null) {
            RelativeLayout rootLayout = (RelativeLayout) view;
            deviceIcon = iconView;
            modelText = modelView;
            dateText = dateView;
            appText = appView;
            // Both buttons get code 5 and this fragment; what each click does is decided inside
            // the dispatcher classes.
            cancelButton.setOnClickListener(new ClickDispatcher3(this,5));
            confirmButton.setOnClickListener(new ActionClickListener6(this,5));

            // The dialog is built on the activity wrapped by ViewPumpContextWrapper, using the
            // transparent dialog style.
            ContextWrapper wrapper = ViewPumpContextWrapper.wrap(requireActivity());
            Dialog dialog = new Dialog(wrapper,R.style.TransparentDialog);
            dialog.setContentView(rootLayout);
            // Arguments must hold a TwoFaRegisterData under DEVICE_DATA; a missing bundle or
            // missing data throws here.
            Bundle args = getArguments();
            TwoFaRegisterData data = (TwoFaRegisterData) args.getSerializable("DEVICE_DATA");
            DeviceInfo dataInfo = data.deviceInfo;
            // The platform is compared ignoring case, so "iPad" or "IPAD" gives the tablet icon;
            // any other value, including null, gives the phone icon.
            if("iPad".equalsIgnoreCase(dataInfo.getPlatform())){
                deviceIcon.setImageResource(R.drawable.ic_ipad);
            }else{
                deviceIcon.setImageResource(R.drawable.ic_iphone);
            }

            // A null app name or device name is shown as a fixed "Unknown" text instead.
            String appName = dataInfo.getAppName() != null ? dataInfo.getAppName() : "Unknown App";
            String deviceModel = dataInfo.getDeviceName() != null ? dataInfo.getDeviceName() : "Unknown Device";

            String date = ParseUtils.formatTimestamp(data.registerDate);
            this.modelText.setText(deviceModel);
            this.dateText.setText(date);
            this.appText.setText(appName);

            return dialog;
        }
        // Reached only when a required view is missing; commonId still holds the id that failed.
        String name = view.getResources().getResourceName(commonId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
