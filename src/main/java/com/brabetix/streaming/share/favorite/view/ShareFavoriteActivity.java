/*
 * Hosts the share-favourite flow in a single container. It starts with ScanQRCodeFragment, and
 * showFragment swaps in each later step and puts it on the back stack. The title and back button
 * follow whichever fragment is in the container: they are set on first creation, after a restore
 * and on every back-stack change. As the ScanHost, it lets fragments show or hide the progress
 * bar, reset the scanner and push the next step. Resume and pause are passed on to
 * EventDispatcher, and the base context is wrapped with ViewPump.
 */
package com.brabetix.streaming.share.favorite.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.share.favorite.QRBaseFragment;
import com.brabetix.streaming.share.favorite.host.ScanHost;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ShareFavoriteActivity extends Activity implements ScanHost {

    @BindView(R.id.btn_back)
    View backButton;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.progress_bar)
    View progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_favorite);
        // Must run after setContentView, so the bound views exist.
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getFragmentManager();
        // The first fragment is added only on a fresh start; on recreation the fragment manager
        // has already restored the container, and adding again would create a second copy.
        if (savedInstanceState == null) {
            ScanQRCodeFragment fragment = ScanQRCodeFragment.newInstance();
            // The header is set from the fragment object now, because the commit below runs later.
            updateTitle(fragment);
            updateBackButton(fragment);

            String tag = fragment.getClass().getSimpleName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Uses add, not replace, and no back-stack entry, so back from this first step
            // finishes the activity.
            transaction.add(R.id.container, fragment, tag);
            transaction.commit();
        } else {
            // After a restore, the header is rebuilt from whatever fragment came back in the
            // container.
            Fragment restored = fragmentManager.findFragmentById(R.id.container);
            updateTitle(restored);
            updateBackButton(restored);
        }

        // Covers pops from both the on-screen back button and system back, so the header always
        // matches the visible step.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = fragmentManager.findFragmentById(R.id.container);
                updateTitle(fragment);
                updateBackButton(fragment);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventDispatcher.getInstance().lifecycle.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventDispatcher.getInstance().lifecycle.pause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    void updateTitle(Fragment fragment) {
        // Every fragment shown in the container must extend QRBaseFragment, or this cast throws.
        String senseLabel = ((QRBaseFragment) fragment).getSenseLabel();
        title.setText(senseLabel);
    }

    void updateBackButton(Fragment fragment) {
        // INVISIBLE rather than GONE, so the title keeps its place when the button is hidden.
        if (((QRBaseFragment) fragment).isSenseTrackingEnabled()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // For example, scanner then symbol list then favourite picker leaves two entries, so the
        // third tap finishes the activity.
        if (backStackEntryCount > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_close)
    public void close() {
        finish();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE frees the bar's layout space, unlike the back button's INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void resetScanner() {
        // Here, resetting the scanner only clears the progress indicator.
        hideProgress();
    }

    @Override
    public void showFragment(Fragment fragment) {
        // The header is updated before the transaction, because the back-stack listener fires only
        // on pops and stack changes.
        updateTitle(fragment);
        updateBackButton(fragment);

        String tag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.container, fragment, tag);
        // The simple class name is both the fragment tag and the back-stack entry name, so a later
        // step can be found by that name.
        transaction.addToBackStack(tag);
        transaction.commit();
    }


}
