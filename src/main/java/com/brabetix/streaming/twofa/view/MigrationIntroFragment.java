/*
 * Shows an intro screen and, on continue, chooses the next two-factor step from the status carried
 * in the TWO_FA_DATA argument. A MIGRATION action opens ConfirmTelNoFragment with the same data,
 * an ADD_TEL_NO action opens EditTelNoFragment with a fresh EditTelNoData, and a null status or
 * any other action leaves the screen as it is.
 */
package com.brabetix.streaming.twofa.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.TelNoAction;

import base.BaseFragment;
import app.twofa.data.EditTelNoData;
import app.twofa.data.TwoFaData;
import app.twofa.data.TwoFaStatus;
import navigation.FragmentListener;

public class MigrationIntroFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentListener navigationHost;
    public TwoFaData twoFaData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navigationHost = (FragmentListener) getActivity();
        this.twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_migration_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.bt_continue)
    public void clickContinue() {
        // twoFaData must be non-null here; it comes from the bundle read in onCreate.
        TwoFaStatus twoFaStatus = this.twoFaData.status;
        if (twoFaStatus != null && TelNoAction.MIGRATION == twoFaStatus.action) {
            Bundle args = new Bundle();
            args.putSerializable("TWO_FA_DATA", this.twoFaData);
            ConfirmTelNoFragment nextFragment = new ConfirmTelNoFragment();
            nextFragment.setArguments(args);
            this.navigationHost.openFragment(nextFragment);
        } else if (twoFaStatus != null && TelNoAction.ADD_TEL_NO == twoFaStatus.action) {
            EditTelNoData editTelNoData = new EditTelNoData();
            this.navigationHost.openFragment(EditTelNoFragment.newInstance(this.twoFaData, editTelNoData));
        }
    }
}
