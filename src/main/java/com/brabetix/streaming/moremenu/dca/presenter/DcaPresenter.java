/*
 * Plain state holder read by the DCA order-status callbacks: fragment for strings, view for
 * results, detailService for requests, session for preferences.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import network.JsonCallbackListener;
import app.util2.ViewStyleHolder;

public final class DcaPresenter {

    public interface DcaView extends JsonCallbackListener {
    }

    
    public ViewStyleHolder session;
    public FragmentActivity fragment;
    public DcaView view;
    public transient ResultHandler detailService;
}
