package com.brabetix.streaming.mymenu.dca.event;

import com.brabetix.streaming.mymenu.model.DCAUserDetail;

/** Carries newly read DCA plans to the DCA screen, which hands them to its tabs. */
public class UserDetailChangedEvent {
    public DCAUserDetail userDetail;
}
