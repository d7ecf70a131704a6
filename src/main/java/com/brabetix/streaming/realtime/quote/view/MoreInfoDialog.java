/*
 * Shows a non-cancelable dialog with info links for one symbol, read from the arguments under
 * MORE_INFO_DATA. onViewCreated attaches a MoreInfoAdapter, gives it a MoreInfoDataListener, and
 * builds the links from the host of the session's stream handler. It then replaces the adapter's
 * list and refreshes it. Views bound in onCreateView are used here, so that order is required.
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
import com.brabetix.streaming.realtime.quote.adapter.MoreInfoAdapter;

import e7.DialogCloseClickListener;
import app.quotedata.InfoLink;
import app.session2.Session;
import t3.MoreInfoDataListener;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class MoreInfoDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.close_button)
    Button closeButton;

    @BindView(R.id.rv_more_info)
    RecyclerView rvMoreInfo;


    public MoreInfoDialogListener listener;

    public final MoreInfoAdapter adapter = new MoreInfoAdapter();

    public interface MoreInfoDialogListener {

    }

    @Override
    public int getTheme() {
        return R.style.TransparentDialog;
    }


    // this method create view for your Dialog
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.dialog_more_info, container);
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
        // DialogFragment applies its own cancelable flag to the dialog, so it is cleared as well
        // as the dialog's setting.
        setCancelable(false);

        rvMoreInfo.setAdapter(adapter);
        // The listener is created with this dialog and 17 and stored on the adapter, which only
        // holds it.
        adapter.listener = new MoreInfoDataListener(this, 17);

        closeButton.setOnClickListener(new DialogCloseClickListener(this, 9));

        // Requires an arguments bundle; a missing key gives an empty symbol.
        String symbol = getArguments().getString("MORE_INFO_DATA", "");

        Session appSession = Session.getInstance();
        // Every link shares this https prefix built from the current stream host, with the symbol
        // as the last path segment.
        String baseUrl = "https://" + appSession.streamHandler.getHost();

        ArrayList<InfoLink> infoLinks = new ArrayList<>();

        // Example: a symbol present in the catalog's displayNames gets one Stock Info row. Any
        // other symbol gets two rows, ESG Info first, each under a different path.
        if (appSession.catalog.displayNames.containsKey(symbol)) {
            infoLinks.add(new InfoLink("Stock Info", String.format("%s/example-website-redirect/drx/stock-info/%s", baseUrl, symbol)));
        } else {
            infoLinks.add(new InfoLink("ESG Info", String.format("%s/example-website-redirect/equities/esg-info/%s", baseUrl, symbol)));
            infoLinks.add(new InfoLink("Stock Info", String.format("%s/example-website-redirect/equities/stock-info/%s", baseUrl, symbol)));
        }

        // The new list replaces the adapter's, and notifyDataSetChanged then redraws every row.
        adapter.infos = infoLinks;
        adapter.notifyDataSetChanged();
    }

}
