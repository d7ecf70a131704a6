/*
 * Mutable state for the user's DCA policy screen: the fragment and activity for output, the
 * session whose holder stores preferences, and the latest PolicyOverview set by
 * DcaUserDetailCallback2.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.backtest.DcaOrderFragment;
import app.message.ResultHandler;
import app.util2.ViewStyleHolder;
import trade.policy.PolicyOverview;

public final class DcaUserDetailState {

    public transient ResultHandler statusClient;

    public DcaOrderFragment view;

    public FragmentActivity fragment;

    public ViewStyleHolder session;

    public PolicyOverview summary;
}
