/*
 * Hosts the two-factor fragments and reports the outcome to the launching activity. onCreate sets
 * up edge-to-edge insets, then adds a first page chosen by the deviceAction in the TWO_FA_DATA
 * extra. Pages advance through navigateTo, and the finish methods return that same TWO_FA_DATA
 * with a RESULT_ACTION code. A registered BackPressCallback takes back presses until
 * goBackUnhandled disables it. Logout and session clearing go through the shared ResultHandler's
 * helper, cast to RealtimeDispatcher.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.util.ActivityNavigator;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import app.twofa.data.TwoFaData;
import app.dialog2.DialogHelper;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.FragmentNavigator;
import app.twofa.AddDeviceFragment;
import app.twofa.MigrationIntroFragment;
import app.twofa.ProgressFragment;
import app.twofa.TwoFaDialogClickListener;
import app.session2.Session;

import java.io.Serializable;
import java.util.WeakHashMap;

import app.web.InsetsDispatchListener;
import app.web.WindowInsetsHolder;
import com.brabetix.streaming.util.InsetsApplyListener;

public class TwoFaActivity extends FragmentActivity implements FragmentNavigator {

    public static final int RESULT_DEFAULT = 0;

    /**
     * Shared ResultHandler instance. Its helper is cast to RealtimeDispatcher for the logout
     * request and the firmware reset.
     */
    public final ResultHandler presenterHolder;
    /**
     * Created enabled and registered in onCreate, so back presses do nothing until goBackUnhandled
     * disables it.
     */
    public final BackPressCallback backCallback;

    public TwoFaActivity() {
        super();
        this.presenterHolder = ResultHandler.instance;
        this.backCallback = new BackPressCallback(true);
    }


    @Override
    public final void finishWithAction1() {
        Intent intent = new Intent();
        intent.putExtra("TWO_FA_DATA", getTwoFaData());
        intent.putExtra("RESULT_ACTION", 1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void finishWithAction3() {
        Intent intent = new Intent();
        intent.putExtra("TWO_FA_DATA", getTwoFaData());
        intent.putExtra("RESULT_ACTION", 3);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void finishWithUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("TWO_FA_DATA", getTwoFaData());
        intent.putExtra("RESULT_URL", url);
        intent.putExtra("RESULT_ACTION", 4);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void finishCancelled() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Runs the navigator's finishAll, then resets the saved pin and the session. It resets
     * firmware only when the dispatcher's client holds one, and ends with finishCancelled. logout
     * also uses it when the request cannot be sent.
     */
    public final void clearSessionAndFinish() {
        ActivityNavigator.getInstance().finishAll();
        Session.getInstance().settings.resetSavePin();
        Session.getInstance().reset();
        RealtimeDispatcher presenter = (RealtimeDispatcher) this.presenterHolder.helper;
        if (presenter.clientHolder.firmware != null) {
            presenter.resetFirmware();
        }
        finishCancelled();
    }

    public final TwoFaData getTwoFaData() {
        // Returns null when the intent has no extras or no TWO_FA_DATA entry. The cast throws if
        // the entry is some other Serializable.
        Serializable data = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = bundle.getSerializable("TWO_FA_DATA");
        }
        return (TwoFaData) data;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through ViewPump's interceptors.
        Context wrappedContext = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        register backPressCallback
        getOnBackPressedDispatcher().addCallback(this, backCallback);

//        use edge to edge
        EdgeToEdgeUtil.makeWindowEdgeToEdge(this.getWindow());

        // route window insets of the content view through the compat listeners
        View contentView = findViewById(android.R.id.content);
        WindowInsets consumedInsets = WindowInsetsHolder.windowInsets;
        // Below API 30 (Android R), a dispatch listener is stored under the compat tag and
        // installed on the content view, and the compat flag is set. On every version the
        // ViewCompat listener is then attached to the same view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            InsetsDispatchListener dispatchListener = new InsetsDispatchListener();
            contentView.setTag(R.id.tag_compat_insets_dispatch, dispatchListener);
            contentView.setOnApplyWindowInsetsListener(dispatchListener);
            WindowInsetsHolder.compatEnabled = true;
        }
        InsetsApplyListener insetsListener = new InsetsApplyListener(null, 2);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener);

        StreamingApplication application = (StreamingApplication) getApplication();
        // Without an app config the activity finishes at once and shows no content.
        if (application.appConfig != null) {
            View rootView = this.getLayoutInflater().inflate(R.layout.activity_two_fa, null, false);
            if (rootView == null) {
                throw new NullPointerException("rootView");
            }
            setContentView((FrameLayout) rootView);

            TwoFaData data = getTwoFaData();
            // Fragments are added only on a fresh start, because after recreation the fragment
            // manager restores the current page and adding again would stack a duplicate. Device
            // actions other than MIGRATION and REGISTER_DEVICE add no fragment.
            if (savedInstanceState == null && DeviceAction.MIGRATION == data.deviceAction) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TWO_FA_DATA", data);
                Fragment fragment = new MigrationIntroFragment();
                fragment.setArguments(bundle);
                String tag = MigrationIntroFragment.class.getSimpleName();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.page_two_fa, fragment, tag);
                transaction.commit();
            } else if (savedInstanceState == null && DeviceAction.REGISTER_DEVICE == data.deviceAction) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TWO_FA_DATA", data);
                Fragment fragment = new AddDeviceFragment();
                fragment.setArguments(bundle);
                String tag = AddDeviceFragment.class.getSimpleName();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.page_two_fa, fragment, tag);
                transaction.commit();
            }
        } else {
            finish();
        }


    }

    @Override
    public final void goBackUnhandled() {
        // Disabling the callback first lets the dispatcher pass this press, and every later one,
        // to the other callbacks or to the activity's default back handling.
        this.backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void showSessionExpired() {
        TwoFaDialogClickListener listener = new TwoFaDialogClickListener(this, 0);
        DialogHelper.showAlert(this, getString(R.string.alert_session_expire), listener, false);
    }

    @Override
    public final void logout() {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "Logout. Please wait...", true);

        // The progress dialog goes to TwoFaNetworkHandler with code 2 for the async reply. It is
        // dismissed here only if building or posting the request throws, and then the session is
        // cleared locally and the activity finishes cancelled.
        try {
            ApiRequest apiRequest = ApiRequestFactory.buildLogoutPlatformRequest(this);
            RealtimeDispatcher presenter = (RealtimeDispatcher) this.presenterHolder.helper;
            presenter.postAsync(apiRequest, new TwoFaNetworkHandler(this, progressDialog, 2));
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            clearSessionAndFinish();
        }
    }

    @Override
    public final void navigateTo(final ProgressFragment fragment) {
        // Replaces the current page with slide animations and records the change on the back stack
        // under the fragment's simple class name. Popping it brings back the previous page with
        // the reverse slides.
        String tag = fragment.getClass().getSimpleName();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right);
        transaction.replace(R.id.page_two_fa, fragment, tag);
        // isAddToBackStackAllowed is false only after disallowAddToBackStack, and in that case
        // this throws instead of committing.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        } else {
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }
}
