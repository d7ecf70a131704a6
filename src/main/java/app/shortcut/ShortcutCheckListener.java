/*
 * Handles a tap on a favourite check box. It looks up the account's SelectionGroup in the Session
 * and refuses a new entry when the group already holds 50 items. Otherwise it copies the check
 * box's new state into the adapter's item and asks the activity to refresh its favourite icon.
 */
package app.shortcut;

import android.view.View;
import android.widget.CheckBox;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import java.util.List;

import app.account4.SelectionGroup;

import app.account5.SelectedAccount;

import app.dialog2.DialogHelper;

import app.session2.Session;

public final class ShortcutCheckListener implements View.OnClickListener {
    public final ShortcutAdapter adapter;
    public final SelectedAccount item;
    public final int position;

    public ShortcutCheckListener(ShortcutAdapter shortcutAdapter, SelectedAccount selectedAccount, int position) {
        this.adapter = shortcutAdapter;
        this.item = selectedAccount;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String accountNo = this.item.account.name;
        CheckBox checkBox = (CheckBox) view;
        ShortcutAdapter shortcutAdapter = this.adapter;
        String favouriteName = shortcutAdapter.favouriteName;
        PopupBuySellActivity popupBuySellActivity = shortcutAdapter.activity;
        Session store = shortcutAdapter.favouriteStore;
        // The group is looked up by the row's account name; a null result would fail on the next
        // line.
        SelectionGroup favouriteStoreInfo = store.getOptionInfo(accountNo);
        List<String> list = favouriteStoreInfo.items;

        // A favourite holds at most 50 entries; a new entry is refused once it is full
        if (!list.contains(favouriteName) && favouriteStoreInfo.items.size() >= 50) {
            DialogHelper.showError(popupBuySellActivity, "Cannot add to this favourite, because this favourite is full.");
            // Unchecking reverses the tap, so the box matches the item, whose selected flag is
            // left unchanged.
            checkBox.setChecked(false);
        } else {
            ((SelectedAccount) this.adapter.items.get(this.position)).selected = checkBox.isChecked();
            popupBuySellActivity.updateFavoriteIcon();
        }
    }
}
