/*
 * Pairs a fragment activity with a DcaOrdersHolder so both can be passed around as one object. The
 * activity is stored under its base Activity type.
 */
package app.dca.order;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.moremenu.dca.presenter.DcaOrdersHolder;

public final class DialogHost {
    public final Activity activity;
    public final DcaOrdersHolder presenter;

    public DialogHost(FragmentActivity activity, DcaOrdersHolder presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
