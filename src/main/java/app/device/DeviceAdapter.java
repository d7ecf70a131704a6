/*
 * Builds and shows the device list for adding a two-factor device: a header row, a row for the
 * device in hand, and in mode 3 a second header followed by every registered device. The
 * constructor flattens everything into one list of TaggedResult entries. getItemViewType passes
 * each entry's type through, and onCreateViewHolder inflates the header layout for type 1 and the
 * device layout for any other value. onBindViewHolder picks its branch by holder class. Only
 * entries built with the confirmed flag set, which are the registered devices, show a delete icon
 * and get a click listener. That listener opens the delete dialog through DialogClickListener mode
 * 0 and this adapter's AddDeviceFragment.
 */
package app.device;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.twofa.AddDeviceFragment;
import app.twofa.data.DeviceInfo;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaRegisterData;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.TaggedResult;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw list of TaggedResult entries, filled once in the constructor; nothing in this class
     * changes it afterwards.
     */
    public final ArrayList devices;
    /**
     * The fragment DialogClickListener reaches through this adapter to show the delete dialog.
     */
    public final AddDeviceFragment listener;

    /**
     * mode is only compared with 3; deviceId names the device in hand, and challenge supplies its
     * token and the registered list.
     */
    public DeviceAdapter(int mode, String deviceId, OtpChallenge challenge, AddDeviceFragment listener) {
        ArrayList devices = new ArrayList();
        // With a null challenge the list stays empty and getItemCount returns 0.
        if (challenge != null) {
            // The challenge's currentId is used twice for the device in hand: as its deviceId and
            // as its detail text.
            String token = challenge.currentId;
            devices.add(new TaggedResult("New Device"));

            DeviceInfo deviceInfo = new DeviceInfo();
            // The deviceId parameter is stored as the app name, so it is the string shown in the
            // row's app text.
            deviceInfo.setAppName(deviceId);
            deviceInfo.setPlatform("Android");
            // Build.MODEL is the device's model name, shown in the model text view.
            String model = Build.MODEL;
            deviceInfo.setDeviceName(model);
            deviceInfo.setDetail(token);

            TwoFaRegisterData data = new TwoFaRegisterData();
            data.deviceId = token;
            // The device in hand gets 0 as its registration date, which is formatted through
            // ParseUtils.formatTimestamp like any other date.
            data.registerDate = 0L;
            data.deviceInfo = deviceInfo;
            // The false flag means this row is bound with a hidden delete icon, a disabled layout
            // and no click listener.
            devices.add(new TaggedResult(data, false));

            ArrayList registeredList = challenge.devices;
            // Registered devices are listed only in mode 3; for example, mode 3 with two
            // registered devices gives five rows (header, this device, header, two devices), while
            // any other mode gives two.
            if (mode == 3) {
                devices.add(new TaggedResult("Current Registered Devices"));
                // The raw list is cast here, so an element that is not a TwoFaRegisterData throws
                // ClassCastException while the list is being built.
                for (TwoFaRegisterData device : (ArrayList<TwoFaRegisterData>) registeredList) {
                    // Registered devices are the only entries built with the flag set, so they are
                    // the only deletable rows.
                    devices.add(new TaggedResult(device, true));
                }
            }
        }
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.devices.size();
    }

    @Override
    public final int getItemViewType(int _position) {
        TaggedResult item = (TaggedResult) this.devices.get(_position);
        return item.type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        TaggedResult deviceItem = (TaggedResult) this.devices.get(_position);

        // The branch is chosen by holder class, and onCreateViewHolder ties that class to the view
        // type, so each entry type is bound the way it needs.
        if (_holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) _holder;
            ((TextView) headerHolder.itemView).setText(deviceItem.text);
            // Clearing the listener drops any listener the recycled view still carries.
            headerHolder.itemView.setOnClickListener(null);
        } else if (_holder instanceof DeviceViewHolder) {
            DeviceViewHolder holder = (DeviceViewHolder) _holder;
            TwoFaRegisterData deviceData = deviceItem.command;
            // confirmed is the flag given at construction: false for the device in hand, true for
            // registered devices.
            boolean isActive = deviceItem.confirmed;

            DeviceInfo deviceInfo = deviceData.deviceInfo;

            // Only the platform "iPad", in any letter case, gets the iPad icon; every other value,
            // including "Android" for the device in hand, shows the phone icon.
            if ("iPad".equalsIgnoreCase(deviceInfo.getPlatform())) {
                holder.appIcon.setImageResource(R.drawable.ic_ipad);
            } else {
                holder.appIcon.setImageResource(R.drawable.ic_iphone);
            }

            // Null app and device names fall back to fixed placeholder text so the text views are
            // never set to null.
            String appName = deviceInfo.getAppName() != null ? deviceInfo.getAppName() : "Unknown App";
            String deviceName = deviceInfo.getDeviceName() != null ? deviceInfo.getDeviceName() : "Unknown Device";
            String formattedDate = ParseUtils.formatTimestamp(deviceData.registerDate);

            holder.modelText.setText(deviceName);
            holder.dateText.setText(formattedDate);
            holder.appText.setText(appName);

            // INVISIBLE keeps the icon's space in the layout, so active and inactive rows line up.
            holder.deleteIcon.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
            holder.deviceLayout.setEnabled(isActive);

            // The listener has to be cleared, because a recycled holder last bound to an active
            // row would still carry that row's delete action.
            if (!isActive) {
                holder.itemView.setOnClickListener(null);
            } else {
                // Mode 0 of DialogClickListener treats the adapter as key and this entry as data,
                // and opens the delete dialog for its device.
                holder.itemView.setOnClickListener(new DialogClickListener(0, this, deviceItem));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 1 is the view type of header entries; every other type gets the device layout.
        if (viewType == 1) {
            View inflated = inflater.inflate(R.layout.item_add_device_header, parent, false);
            if (inflated != null) {
                TextView textView = (TextView) inflated;
                return new HeaderViewHolder(textView);
            } else {
                throw new NullPointerException("rootView");
            }
        } else {
            View itemView = inflater.inflate(R.layout.item_add_device, parent, false);
            // The id follows the lookup in progress, so the exception below names the first
            // required child that is missing.
            int id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(itemView, R.id.container);
            if (container != null) {
                id = R.id.image_delete;
                ImageView deleteIcon = ViewBindings.findChildViewById(itemView, R.id.image_delete);
                if (deleteIcon != null) {
                    id = R.id.image_icon;
                    ImageView imageIcon = ViewBindings.findChildViewById(itemView, R.id.image_icon);
                    if (imageIcon != null) {
                        id = R.id.txt_app;
                        TextView txtApp = ViewBindings.findChildViewById(itemView, R.id.txt_app);
                        if (txtApp != null) {
                            id = R.id.txt_date;
                            TextView txtDate = ViewBindings.findChildViewById(itemView, R.id.txt_date);
                            if (txtDate != null) {
                                id = R.id.txt_model;
                                AutofitTextView txtModel = ViewBindings.findChildViewById(itemView, R.id.txt_model);
                                if (txtModel != null) {
                                    // The device layout's root must be a LinearLayout, or this
                                    // cast throws ClassCastException.
                                    LinearLayout root = (LinearLayout) itemView;
                                    DeviceViewHolder viewHolder = new DeviceViewHolder(root);
                                    viewHolder.deviceLayout = container;
                                    viewHolder.appIcon = imageIcon;
                                    viewHolder.modelText = txtModel;
                                    viewHolder.dateText = txtDate;
                                    viewHolder.appText = txtApp;
                                    viewHolder.deleteIcon = deleteIcon;
                                    return viewHolder;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


    /**
     * The fields are left empty by the constructor and filled by onCreateViewHolder right after
     * it.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout deviceLayout;
        public ImageView appIcon;
        public AutofitTextView modelText;
        public TextView dateText;
        public TextView appText;
        public ImageView deleteIcon;

        public DeviceViewHolder(View view) {
            super(view);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
