/*
 * Feeds a list view with one check-box row per SelectedAccount in items, showing the account's
 * name and whether it is selected. Each row gets a ShortcutCheckListener, which reads the
 * adapter's activity, Session and favouriteName when the row is tapped. The constructor does not
 * set items, so it must be assigned before the list view asks for the count.
 */
package app.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import java.util.ArrayList;

import app.session2.Session;

import app.binding.CheckBoxRowBinding;

import app.account5.SelectedAccount;

public final class ShortcutAdapter extends BaseAdapter {
    public final PopupBuySellActivity activity;
    public final Session favouriteStore;
    public final String favouriteName;
    public final LayoutInflater inflater;
    /**
     * Raw list; getView casts each element to SelectedAccount.
     */
    public ArrayList items;

    public ShortcutAdapter(PopupBuySellActivity popupBuySellActivity, Context context, String favouriteName) {
        this.activity = popupBuySellActivity;
        this.inflater = LayoutInflater.from(context);
        this.favouriteStore = Session.getInstance();
        this.favouriteName = favouriteName;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position serves as its id.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CheckBoxRowBinding checkBoxRowBinding;
        // A row is inflated only when no recycled view is passed in; the binding is stored as the
        // row's tag so recycled rows skip the view lookup.
        if (view == null) {
            View itemView = this.inflater.inflate(R.layout.shortcut_fav_list_item, viewGroup, false);
            AppCompatCheckBox favCheckBox = ViewBindings.findChildViewById(itemView, R.id.fav);
            // The row layout must contain the favourite check box
            if (favCheckBox == null) {
                String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.fav));
                throw new NullPointerException(message);
            }
            // The row layout's root must be a LinearLayout for this cast to succeed.
            LinearLayout root = (LinearLayout) itemView;
            view = root;
            checkBoxRowBinding = new CheckBoxRowBinding(root, favCheckBox);
            root.setTag(checkBoxRowBinding);
        } else {
            checkBoxRowBinding = (CheckBoxRowBinding) view.getTag();
        }
        SelectedAccount selectedAccount = (SelectedAccount) this.items.get(i);
        checkBoxRowBinding.checkBox.setText(selectedAccount.account.name);
        checkBoxRowBinding.checkBox.setChecked(selectedAccount.selected);
        // A new listener is attached on every bind so a tap acts on this row's current item and
        // position, not on whatever the recycled view showed before.
        checkBoxRowBinding.checkBox.setOnClickListener(new ShortcutCheckListener(this, selectedAccount, i));
        return view;
    }
}
