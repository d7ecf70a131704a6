package com.brabetix.streaming.mymenu.condidgw.helper;

import android.content.Context;

import java.util.ArrayList;

/**
 * The option dialog under the older form's names; the tapped option goes to the listener.
 */
public class OptionPicker extends form.OptionPicker {

    public interface Listener {
        void onSelected(SelectOption option);
    }

    public final void show(Context context, String title, ArrayList<SelectOption> options, final Listener listener) {
        showOptions(context, title, options, option -> listener.onSelected((SelectOption) option));
    }
}
