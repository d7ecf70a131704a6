/*
 * Shows the user's editable favourite lists so that the symbols passed in can be saved into one of
 * them, then returns the outcome to the host activity. The symbol list comes in through the
 * fragment arguments. It goes to a FavouriteSavePresenter, which is wired here to the action
 * client, its connector and the user session, and to a SelectFavouriteListAdapter that draws the
 * rows. Tapping a row compares that list's size with the presenter's limit. If the symbols fit,
 * the presenter saves at once; if not, a confirm dialog opens first. The presenter reports back
 * through this fragment's view methods.
 */
package com.brabetix.streaming.share.favorite.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import app.sense.action.ActionClient;
import com.brabetix.streaming.mymenu.view.RecyclerItemTouchListener;
import com.brabetix.streaming.share.favorite.QRBaseFragment;
import com.brabetix.streaming.share.favorite.FavouriteLimitChecker;
import com.brabetix.streaming.share.favorite.presenter.FavouriteSavePresenter;
import com.brabetix.streaming.share.favorite.presenter.FavouriteSavePresenter$1;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.FavouriteListItem;

import java.util.ArrayList;
import java.util.List;

public class SelectFavouriteFragment extends QRBaseFragment implements FavouriteSavePresenter.FavouriteSaveView {


    @BindView(R.id.favorite_detail_text) TextView detailText;
    @BindView(R.id.favorite_list) RecyclerView favoriteList;

    FavouriteSavePresenter presenter;
    SelectFavouriteListAdapter adapter;

    List<String> symbols;

    /**
     * Stores the chosen symbols under "symbolList"; onCreateView reads the same key, so the two
     * must change together.
     */
    public static SelectFavouriteFragment newInstance(ArrayList<String> selectSymbolList) {
        SelectFavouriteFragment fragment = new SelectFavouriteFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("symbolList", selectSymbolList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_favorite, container, false);
        ButterKnife.bind(this, view);

        // Needs the fragment to have been created through newInstance, because only that sets the
        // arguments read here.
        symbols = getArguments().getStringArrayList("symbolList");
        presenter = new FavouriteSavePresenter(this, symbols);
        // The presenter's collaborators are assigned after construction and must be set before any
        // row tap reaches a save.
        presenter.senseManager = ActionClient.getInstance();
        presenter.tracker = ActionClient.getInstance().connector;
        presenter.userSession = UserSession.getInstance();
        // Goes through the presenter's view, which is this fragment; it works only because
        // ButterKnife.bind has already filled detailText.
        presenter.view.showSelectedCount(presenter.symbolList.size());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter takes its rows from the session, and the click handler below maps tap
        // positions through adapter.items.
        adapter = new SelectFavouriteListAdapter(symbols);

        favoriteList.setLayoutManager(layoutManager);
        favoriteList.setAdapter(adapter);
        favoriteList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), favoriteList, new RecyclerItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FavouriteListItem item;
                // Guards the lookup so a position past the end of the list does not index out of
                // range.
                if (adapter.items.size() > position) {
                    item = adapter.items.get(position);
                } else {
                    item = null;
                }
                int listSymbolCount = item.getSymbolList().size();
                int sharingSymbolCount = presenter.symbolList.size();
                // Adding would exceed the list limit: ask the user before saving
                if (!FavouriteLimitChecker.check(listSymbolCount, presenter.limit, sharingSymbolCount)) {
                    // The dialog's yes button gets a listener built from the presenter and the
                    // tapped list, so the save happens only if the user agrees.
                    presenter.view.showConfirmDialog(new FavouriteSavePresenter$1(presenter, item));
                    return;
                }
                // Within the limit: save straight into the tapped list with no prompt.
                presenter.saveToFavourite(item, true);
            }
        }));

        return view;
    }

    @Override
    public final String getScreenName() {
        return "SHARE-SELECT_FAVOURITE";
    }

    @Override
    public final String getSenseLabel() {
        return "Select Favourite";
    }

    @Override
    public void finishWithResult(Intent data) {
        // Hands data back with RESULT_OK and closes the host, so the activity that launched this
        // flow receives it as the result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showSelectedCount(int count) {
        // Fills the count into the add-symbols string resource.
        detailText.setText(getString(R.string.add_symbols_to_favourite, count));
    }

    @Override
    public void showConfirmDialog(DialogInterface.OnClickListener positiveClick) {
        // Not cancelable, so the user must choose; the No button has no listener and only
        // dismisses.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.alert_confirm_title)
                .setMessage(R.string.alert_confirm_save_symbol_to_favourite)
                .setNegativeButton(R.string.alert_no, null)
                .setPositiveButton(R.string.alert_yes, positiveClick)
                .setCancelable(false)
                .show();
    }
}
