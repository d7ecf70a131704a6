/*
 * Serves two unrelated roles through two constructors that fill owner and payload with different
 * objects. When built with a BuySellDerivFragment and ClientInfoParams, it acts as a network
 * callback. Either outcome removes the request's tag from the fragment's pendingTokens. A response
 * with x set is also parsed into parallel label and value arrays stored on the fragment, after
 * which a ResetViewTask is posted to the main thread. When built with a RelativeLayout and a
 * button, it is a view binding whose getRoot returns the layout. Calling a method meant for the
 * other role fails with ClassCastException.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabetix.streaming.buysell.BuySellDerivFragment;
import com.brabetix.streaming.util.ApiRequest;
import app.payoff.ResetViewTask;
import com.brabetix.streaming.data.model.dv.OptionList;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;
import ki.d0_2;
import ki.d_2;
import ki.e_2;

import java.io.IOException;
import java.util.HashSet;

public final class OptionsLoadCallback implements ViewBinding, e_2 {
    public final Object owner;
    public final Object payload;

    public OptionsLoadCallback(BuySellDerivFragment fragment, ClientInfoParams params) {
        this.owner = fragment;
        this.payload = params;
    }

    public OptionsLoadCallback(RelativeLayout layout, StreamingButton button) {
        this.payload = layout;
        this.owner = button;
    }

    /**
     * Only valid for the layout constructor, where payload holds the RelativeLayout.
     */
    public final View getRoot() {
        return (RelativeLayout) this.payload;
    }

    public final void onFailure(d_2 call, IOException e) {
        e.printStackTrace();
        ((BuySellDerivFragment) this.owner).pendingTokens.remove(((ClientInfoParams) this.payload).tag);
    }

    public final void onResponse(d_2 call, d0_2 response) {
        BuySellDerivFragment fragment = (BuySellDerivFragment) this.owner;
        HashSet set = fragment.pendingTokens;
        ApiRequest request = (ClientInfoParams) this.payload;
        // The tag is removed before the response is checked, so a response without x set still
        // clears it but leaves the fragment's arrays unchanged.
        set.remove(request.tag);
        if (response.x) {
            OptionList wsOptionList = OptionList.parse(response.o.f());
            int size=  wsOptionList.options.size();
            // One extra slot at the end for the cancel entry
            String[] labels = new String[size + 1];
            String[] values = new String[size + 1];
            for (int i = 0; i < wsOptionList.options.size(); i++) {
                labels[i] = wsOptionList.options.get(i).getDisplay();
                values[i] = wsOptionList.options.get(i).getValue();
            }
            // Example: three options give arrays of length 4. Indexes 0 to 2 come from the list,
            // and index 3 holds "Cancel" with an empty value.
            labels[wsOptionList.options.size()] = "Cancel";
            values[wsOptionList.options.size()] = "";
            fragment.sessionLabels = labels;
            fragment.sessionValues = values;
            // The arrays are stored on the fragment first; the posted task then runs on the main
            // thread rather than on this callback's thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ResetViewTask(fragment, 4));
            set.remove(request.tag);
        }
    }
}
