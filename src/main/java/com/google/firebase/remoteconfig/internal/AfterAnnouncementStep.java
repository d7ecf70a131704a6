/*
 * The app's own helper under a shrunk library-package name (no served library has it; it needs app classes,
 * so it is not under stubs/): the step after the once-a-session announcement popup. MainActivity keeps it
 * while the popup shows; the popup's end (its dialog dismissed, its image screen returned, or nothing to show)
 * calls proceed(), and the post-login popup chain goes on with the steps after the announcement.
 */
package com.google.firebase.remoteconfig.internal;

import app.popup2.PopupPresenter;

public final class AfterAnnouncementStep implements PopupPresenter.PopupTag {
    private final PopupPresenter presenter;
    private final PopupPresenter.PopupCallback callback;

    public AfterAnnouncementStep(PopupPresenter presenter, PopupPresenter.PopupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    /** Goes on past the announcement: with no items and no config the presenter takes its next step. */
    public void proceed() {
        presenter.showAnnouncements(null, null, callback);
    }
}
