/*
 * Shows a non-cancelable dialog listing the session's favorite groups and marking which ones hold
 * a given symbol. The symbol arrives in the arguments under FAVORITE_DATA. onViewCreated copies
 * Session.getInstance().stockList into fresh SelectionGroup objects, hands them and the symbol to
 * a FavoriteAdapter, and refreshes it. Views bound in onCreateView are used in onViewCreated, so
 * that order is required.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.quote.adapter.FavoriteAdapter;

import e7.DialogCloseClickListener;
import app.session2.Session;
import app.account4.SelectionGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FavoriteDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.close_button)
    Button closeButton;

    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;


    public FavoriteDialogListener listener;

    public final FavoriteAdapter adapter = new FavoriteAdapter();

    public interface FavoriteDialogListener {

    }

    @Override
    public int getTheme() {
        return R.style.TransparentDialog;
    }


    // this method create view for your Dialog
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.dialog_favorite, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DialogFragment applies its own cancelable flag to the dialog. Clearing it here keeps the
        // settings made in onCreateDialog from being overridden.
        setCancelable(false);

        closeButton.setOnClickListener(new DialogCloseClickListener(this, 8));

        // Requires an arguments bundle; a missing key gives an empty symbol.
        String symbol = getArguments().getString("FAVORITE_DATA", "");

        Session appSession = Session.getInstance();
        rvFavorite.setAdapter(adapter);
        List<SelectionGroup> favoriteGroups = appSession.stockList;

        // Copy the groups so edits in the dialog do not touch the session's lists
        ArrayList<SelectionGroup> groupTmp = new ArrayList<>();
        for (int i = 0; i < favoriteGroups.size(); i++) {
            SelectionGroup group = favoriteGroups.get(i);
            // Only the list is new; its elements are the same references held by the session.
            groupTmp.add(new SelectionGroup(group.name, new ArrayList<>(group.items)));
        }

        // Both symbol and groups are set before the refresh, so the first bind sees them together.
        adapter.selectedSymbol = symbol;
        adapter.groups = groupTmp;
        adapter.notifyDataSetChanged();
    }

}
