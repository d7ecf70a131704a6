package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;

/**
 * Stand-in for the date picker dialog whose buttons app.ui.ActionClickListener3 (case 2, confirm)
 * and app.ui.ClickActionHandler (case 2, cancel) drive: d holds the confirm listeners, e the cancel
 * listeners, and l0() the selector whose A0() is the picked value.
 */
public class s_2 extends DialogFragment {
    public final LinkedHashSet<t_2> d = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener> e = new LinkedHashSet<>();
    public Object selection;

    public s_2 l0() {
        return this;
    }

    public Object A0() {
        return selection;
    }
}
