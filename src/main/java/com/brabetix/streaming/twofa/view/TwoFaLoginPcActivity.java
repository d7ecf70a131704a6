/*
 * Hosts the login-verification pages and keeps pageStack as a record of the pages it has shown. On
 * a fresh start it reads LoginData from the TWO_FA_LOGIN_PC_DATA extra. It opens
 * SelectAccountFragment when there are saved credentials and LoginPcVerifyFragment otherwise, and
 * later pages arrive through navigateToPage. onSaveInstanceState writes the stack's fragments into
 * the bundle and onCreate reads them back, so the stack survives recreation. The outcome returns
 * as RESULT_OK, carrying the Logout action for logout.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import app.twofa.data.LoginData;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.nav.FragmentHost;
import app.twofa.BaseTwoFaFragment;
import app.twofa.BackPressCallback;
import app.twofa.LoginPcVerifyFragment;
import app.twofa.SelectAccountFragment;

import java.util.ArrayList;
import java.util.Stack;

public class TwoFaLoginPcActivity extends FragmentActivity implements FragmentHost {

    /**
     * Every page added through pushPage or navigateToPage, oldest first, and getStackSize reports
     * its size. It stays null unless onCreate runs with an app config.
     */
    public Stack<BaseTwoFaFragment> pageStack;

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrappedContext = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        register backPressCallback
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

//        use edge to edge
        EdgeToEdgeUtil.enableEdgeToEdge(this);

        StreamingApplication application = (StreamingApplication) getApplication();
        // Without an app config the activity finishes and pageStack stays null, which
        // onSaveInstanceState checks for.
        if (application.appConfig != null) {
            pageStack = new Stack<BaseTwoFaFragment>();

            View rootView = this.getLayoutInflater().inflate(R.layout.activity_two_fa, null, false);
            if (rootView == null) {
                throw new NullPointerException("rootView");
            }
            setContentView((FrameLayout) rootView);

            if (savedInstanceState != null) {
                // The fragment manager has restored the pages; take them back into the stack.
                FragmentManager fm = getSupportFragmentManager();
                // Pages are read back from TWO_FA_PAGE_0 up to TWO_FA_PAGE_(count-1) in the order
                // they were saved, and a missing one is skipped. The early return stops a second
                // first page from being added on top of the restored ones.
                int count = savedInstanceState.getInt("TWO_FA_PAGE_COUNT");
                for (int i = 0; i < count; i++) {
                    BaseTwoFaFragment page = (BaseTwoFaFragment) fm.getFragment(savedInstanceState, "TWO_FA_PAGE_" + i);
                    if (page != null) {
                        pageStack.push(page);
                    }
                }
                return;
            }

            Bundle intentBundle = getIntent().getExtras();
            LoginData data = null;
            if (intentBundle != null) {
                data = (LoginData) intentBundle.getSerializable("TWO_FA_LOGIN_PC_DATA");
            }


            ArrayList<SavedCredential> list = data.savedCredentials;
            // With saved credentials, the account picker gets both the LoginData and the list,
            // whose SavedCredential items must be Parcelable for putParcelableArrayList. With an
            // empty list the flow goes straight to verification.
            if (!list.isEmpty()) {
//                prepare bundle
                Bundle bundle = new Bundle();
                bundle.putSerializable("TWO_FA_LOGIN_PC_DATA", data);
                bundle.putParcelableArrayList("TWO_FA_LOGIN_PC_DEVICE_TOKEN_DATA_LIST", list);
//                create fragment
                SelectAccountFragment fragment = new SelectAccountFragment();
                fragment.setArguments(bundle);
//                push to page
                this.pushPage(fragment);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TWO_FA_LOGIN_PC_DATA", data);
                LoginPcVerifyFragment fragment = new LoginPcVerifyFragment();
                fragment.setArguments(bundle);
                this.pushPage(fragment);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void navigateToPage(BaseTwoFaFragment fragment) {
        // The page is pushed before the transaction is built, so getStackSize already counts it.
        this.pageStack.push(fragment);

        String tag = fragment.getClass().getSimpleName();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right);
        // Replaces the visible page with slide animations and records it on the back stack under
        // its simple class name.
        transaction.replace(R.id.page_two_fa, fragment, tag);
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        } else {
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public final void goBack() {
        // Sends the press through the dispatcher, so the callback registered in onCreate decides
        // what happens, or the default handling does if no callback is enabled.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pageStack == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        int count = 0;
        // Only pages still held by this activity's fragment manager are saved, because putFragment
        // throws for a fragment that manager does not hold. count stays contiguous: a stack of A,
        // B, C where B has left gives TWO_FA_PAGE_0 = A, TWO_FA_PAGE_1 = C and a count of 2.
        for (BaseTwoFaFragment page : pageStack) {
            if (page.getFragmentManager() == fm) {
                fm.putFragment(outState, "TWO_FA_PAGE_" + count, page);
                count++;
            }
        }
        outState.putInt("TWO_FA_PAGE_COUNT", count);
    }

    public final void pushPage(BaseTwoFaFragment fragment) {
        pageStack.push(fragment);
        String tag = fragment.getClass().getSimpleName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds the page without a back stack entry or animation, so this first page is what stays
        // when all later pages are popped.
        transaction.add(R.id.page_two_fa, fragment, tag);
        transaction.commit();
    }

    @Override
    public final int getStackSize() {
        return pageStack.size();
    }

    @Override
    public final void logout() {
        Intent intent = new Intent();
        // The Logout action is what sets this result apart from finishWithSuccess, which returns
        // RESULT_OK with no action.
        intent.setAction("Logout");
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final void finishWithSuccess() {
        setResult(Activity.RESULT_OK, new Intent());
        this.finish();
    }


}
