package app.account5;

import app.account4.SelectionGroup;

/**
 * Wraps an account group with a selection flag.
 */
public final class SelectedAccount
{
    public final SelectionGroup account;
    /**
     * Mutable, while account is fixed, so toggling needs no new wrapper.
     */
    public boolean selected;

    public SelectedAccount(SelectionGroup account, boolean selected)
    {
        this.account = account;
        this.selected = selected;
    }
}
