/*
 * Mutable holder read by DcaDetailCallback2 and DcaOrderListCallback for the request client,
 * status fragment and activity.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.backtest.DcaOrderStatusFragment;
import app.message.ResultHandler;

public final class DcaPolicyState {

    public transient ResultHandler requestClient;

    public DcaOrderStatusFragment view;

    public FragmentActivity fragment;
}
