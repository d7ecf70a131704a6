/*
 * The two Object fields change meaning with the constructor. In the callback role, owner is the
 * PageMenuFragment and payload is the Intent to launch. In the binding role, payload is the root
 * LinearLayout and owner is its ListView. A ParamSSO reply with result "T" supplies name and value
 * pairs that become string extras of the intent before it starts inside this app's package.
 */
package app.pagemenu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.response.ApiResponse;
import app.response.RequestParam;

import com.google.gson.Gson;
import com.brabetix.streaming.R;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.viewbinding.ViewBinding;

import com.google.gson.reflect.TypeToken;

// Serves both as the category list view binding and as the ParamSSO response callback.
public final class ParamSsoCallback implements Callback, ViewBinding {
    public final Object owner;
    public final Object payload;

    public ParamSsoCallback(PageMenuFragment pageMenuFragment, Intent intent) {
        this.owner = pageMenuFragment;
        this.payload = intent;
    }

    public ParamSsoCallback(LinearLayout linearLayout, ListView listView) {
        this.payload = linearLayout;
        this.owner = listView;
    }

    /**
     * Inflates activity_category_view without a parent; when category_view_list is absent it
     * throws with that resource name.
     */
    public static ParamSsoCallback inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_category_view, (ViewGroup) null, false);
        int i = R.id.category_view_list;
        ListView listView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (listView != null) {
            return new ParamSsoCallback((LinearLayout) inflate, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        // Works only on binding instances; on a callback instance payload is an Intent and this
        // cast throws ClassCastException.
        return (LinearLayout) this.payload;
    }

    /**
     * A network failure starts the intent without any SSO extras, from the fragment's context.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        ((PageMenuFragment) this.owner).requireContext().startActivity((Intent) this.payload);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        PageMenuFragment pageMenuFragment = (PageMenuFragment) this.owner;
        Intent intent = (Intent) this.payload;
        // The body is taken before branching; string() reads it in full and closes it.
        boolean successful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        if (successful) {
            // A successful reply with no body ends here and the intent is not started.
            if (responseBody == null) {
                return;
            }
            String json = responseBody.string();
            try {
                ApiResponse apiResponse = (ApiResponse) new Gson().fromJson(json, TypeToken.get(ApiResponse.class).getType());
                // Only a result of "T" counts as success; any other result is logged with its
                // error message and nothing starts.
                if ("T".equals(apiResponse.getResult())) {
                    Bundle bundle = new Bundle();
                    // Each returned param becomes one string extra under its own name, which the
                    // started activity reads with getStringExtra.
                    Iterator<RequestParam> it = apiResponse.getParams().iterator();
                    while (it.hasNext()) {
                        RequestParam param = it.next();
                        bundle.putString(param.getName(), param.getValue());
                    }
                    intent.putExtras(bundle);
                    // Limits resolution to this app's components, the same way attachSessionParams
                    // does.
                    intent.setPackage(pageMenuFragment.requireContext().getPackageName());
                    // requireActivity throws IllegalStateException if the fragment has left its
                    // activity by the time the reply arrives.
                    pageMenuFragment.requireActivity().startActivity(intent);
                    return;
                }
                Log.e("ParamSSO", apiResponse.getErrorMessage());
            } catch (Exception e) {
                // Parse failures are printed, and the intent is started as on failure.
                e.printStackTrace();
                // getContext returns null once the fragment is detached, so the fallback start is
                // skipped then instead of throwing.
                android.content.Context context = pageMenuFragment.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        } else if (responseBody != null) {
            // A failed reply's body is read and dropped, which closes it; the intent is not
            // started.
            responseBody.string();
        }
    }
}
