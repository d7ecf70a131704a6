package app.dialog6;

import android.content.DialogInterface;

import app.message.ResultHandler;
import app.popup2.PopupPresenter;
import app.util2.ViewStyleHolder;

import com.google.firebase.remoteconfig.internal.AfterAnnouncementStep;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final com.google.gson.internal.c_2 config;
    public final ResultHandler session;

    public DialogDismissListener(ResultHandler sessionHolder, com.google.gson.internal.c_2 popupListener) {
        this.session = sessionHolder;
        this.config = popupListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Marks the popup seen first, then runs the follow-up; the double cast throws
        // ClassCastException unless config.owner is both a PopupTag and an AfterAnnouncementStep.
        new ViewStyleHolder(this.session).markPopupSeen();
        ((AfterAnnouncementStep) (PopupPresenter.PopupTag) this.config.owner).proceed();
    }
}
