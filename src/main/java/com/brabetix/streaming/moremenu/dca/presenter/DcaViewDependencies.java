package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.j1_2;

import app.backtest.DcaOrderFragment2;
import app.message.ResultHandler;

/**
 * A plain mutable holder. Each field stays null until the caller assigns it.
 */
public final class DcaViewDependencies {

    public j1_2 protoBuilder;

    public ResultHandler statusClient;

    public DcaOrderFragment2 view;

    public FragmentActivity fragment;
}
