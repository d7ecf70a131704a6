/*
 * Mutable holder grouping a TwoFaRequests builder, a ResultHandler client, the DcaOrderFragment2
 * view and its host activity.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.TwoFaRequests;

import app.backtest.DcaOrderFragment2;
import app.message.ResultHandler;

public final class DcaViewDependencies {

    public TwoFaRequests protoBuilder;

    public ResultHandler statusClient;

    public DcaOrderFragment2 view;

    public FragmentActivity fragment;
}
