/*
 * Shows a non-cancelable dialog that lists favorite groups in a RecyclerView. The constructor
 * creates the adapter with an empty list. onCreateView inflates the layout, checks its required
 * children and stores the close button and list. onViewCreated then fills the adapter from the
 * session's editable groups and the FAVORITE_DATA argument. closeButton and recyclerView are set
 * in onCreateView and read in onViewCreated, so that order is required.
 */
package app.quote;

import app.ui.ClickDispatcher;

import app.alert.ActionHandler;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import app.favorite.FavoriteAdapter;

import java.util.ArrayList;

import app.session2.Session;

import app.account4.SelectionGroup;

public class FavoriteDialog extends DialogFragment {
    public final FavoriteAdapter adapter;
    public Button closeButton;
    public RecyclerView recyclerView;
    public ActionHandler listener;

    /**
     * With an empty list from the start, the adapter can be attached and counted before any data
     * arrives.
     */
    public FavoriteDialog() {
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter();
        favoriteAdapter.items = new ArrayList<>();
        adapter = favoriteAdapter;
    }

    @Override
    public final int getTheme() {
        return R.style.TransparentDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Blocks both the back key and taps outside the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_favorite, container, false);

        int id;
        // On the first null result, that view's ID is copied into id and control falls through to
        // the throw below; layout_content and tv_title are required but not kept.
        int id2 = R.id.close_button;
        Button b = ViewBindings.findChildViewById(root, id2);
        if (b == null) {
            id = id2;
        } else {
            id2 = R.id.layout_content;
            LinearLayout content = ViewBindings.findChildViewById(root, id2);
            if (content == null) {
                id = id2;
            } else {
                id2 = R.id.rv_favorite;
                RecyclerView list = ViewBindings.findChildViewById(root, id2);
                if (list == null) {
                    id = id2;
                } else {
                    id2 = R.id.tv_title;
                    TextView title = ViewBindings.findChildViewById(root, id2);
                    if (title == null) {
                        id = id2;
                    } else {
                        // The root must be a ConstraintLayout or this cast throws.
                        ConstraintLayout base = (ConstraintLayout) root;
                        this.closeButton = b;
                        this.recyclerView = list;
                        return base;
                    }
                }
            }
        }
        
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DialogFragment applies its own cancelable flag to its dialog, so this keeps the
        // fragment's flag false to match the dialog settings above.
        setCancelable(false);

        // Set up button listeners
        closeButton.setOnClickListener(new ClickDispatcher(this, 3));
        
        // getArguments() must be non-null or this throws; an absent key yields an empty string,
        // which the adapter then receives as currentUser.
        String favData = getArguments().getString("FAVORITE_DATA", "");
        
        // Set up RecyclerView with adapter
        Session session = Session.getInstance();
        // The adapter is attached while it still holds its empty list, and it is refreshed once
        // the new items are in place.
        recyclerView.setAdapter(adapter);
        
        // Transfer data to adapter: the user's own (editable) groups; the broker's list takes no symbol.
        ArrayList<SelectionGroup> itemList = session.editableGroups;
        // Each group gets a new list of its items, so adding or removing items through the
        // adapter's lists leaves session.editableGroups unchanged. The item objects themselves are
        // shared.
        ArrayList<SelectionGroup> items = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            SelectionGroup group = itemList.get(i);
            items.add(new SelectionGroup(group.name, new ArrayList<>(group.items)));
        }

        adapter.currentUser = favData;
        // The adapter's list is replaced rather than appended to, so each run shows only the
        // copied session groups.
        adapter.items = items;
        adapter.notifyDataSetChanged(); // Make sure this refreshes the RecyclerView
    }
}
