package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

import settings.AccountStore;
import settings.BrokerTemplate;

public final class ConfirmPasswordChangeListener implements DialogInterface.OnClickListener {
    public final ChangePasswordClickListener parent;
    public final BrokerTemplate template;

    public ConfirmPasswordChangeListener(ChangePasswordClickListener parent, BrokerTemplate template) {
        this.parent = parent;
        this.template = template;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Confirming clears the stored password and saves the template before the change flow
        // starts. With a null template the flow starts directly.
        if (template != null) {
            template.clearPassword();
            AccountStore.saveTemplate(parent.fragment.getContext(), template, true);
        }

        SecurityFragment.startChangePassword(parent.fragment, parent.accountSession);
        dialogInterface.cancel();
    }
}
