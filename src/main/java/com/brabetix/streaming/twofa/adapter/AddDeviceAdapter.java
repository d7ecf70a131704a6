/*
 * Shows a two-factor device list in a RecyclerView: a header, an entry for the device now being
 * registered, and optionally a second header followed by the devices already registered. The
 * constructor builds the whole list once from an OtpChallenge, and the adapter afterwards only
 * reads it. getItemViewType returns each entry's own type, onCreateViewHolder picks the header or
 * device layout from it, and onBindViewHolder fills the row. Rows marked removable get a click
 * listener carrying this adapter and the row's entry; other rows get none.
 */
package com.brabetix.streaming.twofa.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.TaggedResult;

import actions.ActionClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.twofa.data.TwoFaRegisterData;
import app.twofa.data.DeviceInfo;
import app.twofa.data.OtpChallenge;

public final class AddDeviceAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
   public final ArrayList<TaggedResult> items;
   public final AddDeviceAdapter.DeviceActionListener listener;

   /**
    * A null registration leaves the list empty, so the adapter shows zero rows. With type 3 and
    * two registered devices the list holds five entries: header, current device, second header,
    * then the two devices in the order the OtpChallenge lists them.
    */
   public AddDeviceAdapter(int type, String deviceName, OtpChallenge registration, AddDeviceAdapter.DeviceActionListener listener) {
      ArrayList<TaggedResult> list = new ArrayList<>();
      if (registration != null) {
         list.add(new TaggedResult("New Device"));
         DeviceInfo info = new DeviceInfo();
         info.setAppName(deviceName);
         info.setPlatform("Android");
         String model = Build.MODEL;
         info.setDeviceName(model);
         // The same id fills both the detail text and the deviceId of the entry built for this
         // device.
         String appName = registration.currentId;
         info.setDetail(appName);
         TwoFaRegisterData data = new TwoFaRegisterData();
         data.deviceId = appName;
         // A zero registerDate makes onBindViewHolder show "-" as this entry's date.
         data.registerDate = 0L;
         data.deviceInfo = info;
         list.add(new TaggedResult(data, false));
         // Any type other than 3, or a null devices list, stops the list after the current-device
         // entry.
         if (type == 3) {
            List<TwoFaRegisterData> deviceList = registration.devices;
            if (deviceList != null) {
               list.add(new TaggedResult("Current Registered Devices"));
               Iterator<TwoFaRegisterData> iterator = deviceList.iterator();

                while (iterator.hasNext()) {
                    TwoFaRegisterData device = iterator.next();
                  list.add(new TaggedResult(device, true));
               }
            }
         }
      }

      this.items = list;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Whatever the entry's type value, onCreateViewHolder treats only 1 as a header; every other
      // value gets a device row.
      return ((TaggedResult)this.items.get(position)).type;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType == 1) {
         View headerView = inflater.inflate(R.layout.item_add_device_header, parent, false);
         return new AddDeviceAdapter.HeaderHolder(headerView);
      } else {
         View deviceView = inflater.inflate(R.layout.item_add_device, parent, false);
         return new AddDeviceAdapter.DeviceHolder(deviceView);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TaggedResult item = (TaggedResult)this.items.get(position);
      if (holder instanceof AddDeviceAdapter.HeaderHolder) {
         ((TextView) ((AddDeviceAdapter.HeaderHolder) holder).itemView).setText(item.text);
         holder.itemView.setOnClickListener((View.OnClickListener)null);
      } else if (holder instanceof AddDeviceAdapter.DeviceHolder) {
         AddDeviceAdapter.DeviceHolder deviceHolder = (AddDeviceAdapter.DeviceHolder)holder;
         // Device rows require the entry to carry a TwoFaRegisterData whose deviceInfo is
         // non-null.
         TwoFaRegisterData device = item.command;
         DeviceInfo deviceInfo = device.deviceInfo;
         String deviceModel = deviceInfo.getPlatform();
         int iconRes;
         // Only a platform equal to "iPad", ignoring case, gets the iPad icon; "Android", as set
         // for the new-device entry, and a null platform both get the iPhone icon.
         if ("iPad".equalsIgnoreCase(deviceModel)) {
            iconRes = R.drawable.ic_ipad;
         } else {
            iconRes = R.drawable.ic_iphone;
         }

         deviceHolder.imageIcon.setImageResource(iconRes);
         String appName;
         // Missing names fall back to fixed placeholder text, so a recycled row never keeps the
         // previous row's text.
         if (deviceInfo.getAppName() != null) {
            appName = deviceInfo.getAppName();
         } else {
            appName = "Unknown App";
         }

         String devName;
         if (deviceInfo.getDeviceName() != null) {
            devName = deviceInfo.getDeviceName();
         } else {
            devName = "Unknown Device";
         }

         long registeredTime = device.registerDate;
         String regDate;
         // registerDate is read as epoch milliseconds and formatted in the default time zone;
         // Locale.US keeps digits and separators the same whatever the user's locale.
         if (registeredTime != 0L) {
            try {
               Date date = new Date(registeredTime);
               SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
               regDate = format.format(date);
            } catch (Exception e) {
               regDate = "-";
            }
         } else {
            regDate = "-";
         }

         deviceHolder.textModel.setText(devName);
         deviceHolder.textDate.setText(regDate);
         deviceHolder.textApp.setText(appName);
         ImageView imageDelete = deviceHolder.imageDelete;
         boolean removable = item.confirmed;
         int visibility;
         if (removable) {
            // INVISIBLE keeps the icon's space so rows
            // stay aligned.
            visibility = View.VISIBLE;
         } else {
            visibility = View.INVISIBLE;
         }

         imageDelete.setVisibility(visibility);
         // The container's enabled state mirrors whether the row responds to taps.
         deviceHolder.viewContainer.setEnabled(removable);
         // Listeners are reset on every bind because RecyclerView reuses holders; without
         // clearing, a non-removable row could keep the listener of a removable row shown there
         // earlier.
         if (!removable) {
            holder.itemView.setOnClickListener((View.OnClickListener)null);
         } else {
            // The listener captures this adapter and the current entry, along with the fixed code
            // 7.
            holder.itemView.setOnClickListener(new ActionClickListener(7, this, item));
         }
      }

   }

    /**
     * Declares no methods; the adapter only stores the instance passed to its constructor.
     */
    public interface DeviceActionListener  {
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are set before
     * onBindViewHolder reads them.
     */
    public static class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_delete)
        ImageView imageDelete;
        @BindView(R.id.container)
        View viewContainer;
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.txt_model)
        TextView textModel;
        @BindView(R.id.txt_date)
        TextView textDate;
        @BindView(R.id.txt_app)
        TextView textApp;

        public DeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

   /**
    * Holds no fields of its own; binding reads its itemView directly as a TextView.
    */
   public static final class HeaderHolder extends RecyclerView.ViewHolder {
      public HeaderHolder(View itemView) {
         super(itemView);
      }
   }
}
