/*
 * Hosts the notification center: a ViewFlipper with the message list as child 0 and the news
 * detail as child 1, each driven by a controller kept in its container's view tag. onCreateView
 * builds both controllers around one shared ListState. showPage switches children and refreshes
 * the list, and the pull callbacks show whichever page is current again. Resuming and starting
 * tracking both pull notifications when the user is logged in. Resuming also marks every stored
 * message read and flushes pending actions.
 */
package com.brabetix.streaming.moremenu.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;

import appcontext.AppContextHolder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.d0_2;

import app.session2.Session;

import app.sense.action.ActionDispatcher;

import base.BaseFragment;

import notification.NotificationManager2;
import notification2.NotificationReceiver;

import com.brabetix.streaming.notification.data.NotificationList;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.notification.data.NotificationPuller;

import wa.ListState;

import features.FeatureNames;


public class NotiCenterFragment extends BaseFragment implements NotificationPuller.PullCallback {
    @BindView(R.id.flipper_noti)
    ViewFlipper flipper;
    @BindView(R.id.noti_detail)
    public View notiDetail;
    @BindView(R.id.noti_list)
    View notiList;

    /**
     * Shared with NotiCenterList, whose scroll listener pauses it and stamps resumedAt; it is
     * created in onCreateView before the list controller that writes into it.
     */
    public ListState refreshTimer;
    /**
     * 0 for the list page and 1 for the detail page; refreshCurrentPage and the pull callbacks
     * replay it.
     */
    public int currentPage = 0;

    @Override
    public final String getScreenName() {
        return "NOTI_INBOX";
    }

    @Override
    public final void refreshOnResume() {
        getId();
        // Assumes that onCreateView has already created refreshTimer.
        refreshTimer.pause();
        if (Session.getInstance() != null) {
            try {
                if (NotificationManager2.isLoggedIn()) {
                    NotificationManager2.getInstance().pullNotifications(this.getActivity());
                    // mark every stored message as read
                    Iterator<Notification2> iterator = NotificationManager2.allNotifications.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().read = true;
                    }
                }
            } catch (Exception e) {
                // ignored
            }
        }
        ActionDispatcher session = ActionDispatcher.getInstance();
        // Cancels any scheduled flush and flushes the pending actions now.
        session.flushPending = false;
        session.flushScheduler.cancel();
        session.flush();


        NotificationManager2.getInstance().markAllRead();

        // The refresh hook is optional; nothing runs when it is unset.
        d0_2.Refresher refreshHandler = d0_2.d;
        if (refreshHandler != null) {
            refreshHandler.refresh();
        }
    }

    @Override
    public final void onStartTracking() {
        super.onStartTracking();
        refreshTimer.resumedAt = System.currentTimeMillis();
        // Both steps are skipped when logged out; the pull reports back through onSuccess or
        // onError.
        if (NotificationManager2.isLoggedIn()) {
            NotificationPuller.pullNotifications(this.getActivity(), this);
            SenseStatCollectorIntentService.enqueueWork(AppContextHolder.getInstance().context,
                    new Intent("com.brabetix.streaming.service.background.action.UPDATE_SCORE"));
        }
    }

    @Override
    public final List<String> getDependencies() {
        return FeatureNames.sense;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = R.layout.fm_mo_noti_center;
        View frame = inflater.inflate(resId, container, false);
        ButterKnife.bind(this, frame);
        refreshTimer = new ListState();
        // The controllers are stored as view tags so that showPage and
        // NotiCenterList.openNewsDetail can find them without extra fields.
        NotiCenterList mainList = new NotiCenterList(notiList, this, refreshTimer);
        notiList.setTag(mainList);

        NotiCenterDetail newsDetail = new NotiCenterDetail(this, notiDetail);
        notiDetail.setTag(newsDetail);

        return frame;
    }

    @Override
    public void onDestroyView() {
        // The list controller registered itself in the static listener list; removing it here
        // stops notifications from reaching a controller whose views are gone.
        NotificationReceiver.listeners.remove(notiList.getTag());
        super.onDestroyView();
    }

    public final void showPage(int page) {
        // Any page other than 0 or 1 changes nothing.
        switch (page) {
            case 0:
                currentPage = 0;

                NotiCenterList mainListPage = (NotiCenterList) notiList.getTag();
                // The list chooses its scroll target before the read flags below are set.
                mainListPage.refreshList(true);
                // mark every stored message as read
                Iterator<Notification2> iterator = NotificationManager2.allNotifications.iterator();
                while (iterator.hasNext()) {
                    iterator.next().read = true;
                }
                flipper.setDisplayedChild(0);
                break;

            case 1:
                flipper.setDisplayedChild(1);
                currentPage = 1;
                break;
        }
    }

    @Override
    public final void refreshCurrentPage() {
        showPage(currentPage);
    }

    @Override
    public final void onSuccess(NotificationList list) {
        // Showing the current page again rebuilds the list when it is page 0, and then everything
        // is marked read.
        showPage(currentPage);
        NotificationManager2.getInstance().markAllRead();
    }


    /** A failed pull shows the current page again as it is. */
    @Override
    public final void onError() {
        showPage(currentPage);
    }
}
