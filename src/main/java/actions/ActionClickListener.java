package actions;

import android.os.Bundle;
import android.view.View;

import com.brabetix.streaming.twofa.adapter.AddDeviceAdapter;
import com.brabetix.streaming.twofa.model.TaggedResult;
import com.brabetix.streaming.twofa.view.AddDeviceFragment;
import com.brabetix.streaming.twofa.view.DeleteDeviceDialogFragment;

import holder.DeviceHolder;

/**
 * Row click of the older add-device list (mode 7): a removable device row opens the delete-device
 * dialog for that device, whose confirm goes on from the adapter's fragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object key;
    public final Object data;

    public ActionClickListener(int mode, Object key, Object data) {
        this.mode = mode;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 7) {
            AddDeviceAdapter adapter = (AddDeviceAdapter) key;
            TaggedResult item = (TaggedResult) data;
            // The listener is the AddDeviceFragment that built the adapter.
            AddDeviceFragment fragment = (AddDeviceFragment) adapter.listener;
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_DATA", item.command);
            DeleteDeviceDialogFragment dialog = new DeleteDeviceDialogFragment();
            dialog.setArguments(bundle);
            dialog.callback = new DeviceHolder(fragment, item.command);
            dialog.show(fragment.getActivity().getFragmentManager(), "DeleteDeviceDialogFragment");
        }
    }
}
