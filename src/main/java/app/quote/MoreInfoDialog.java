/*
 * Shows a non-cancelable dialog of information links for one symbol. onCreateView checks the
 * required children and keeps the close button and list. onViewCreated attaches the adapter and
 * its ScreenHolder, then builds one or two links from the MORE_INFO_DATA argument and the host of
 * the session's stream handler.
 */
package app.quote;

import app.ui.ClickDispatcher2;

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
import com.google.firebase.perf.config.ScreenHolder;
import com.brabetix.streaming.R;

import app.favorite.MoreInfoAdapter;

import app.quotedata.InfoLink;

import java.util.ArrayList;

import app.session2.Session;

import app.web.StringKeys;

public class MoreInfoDialog extends DialogFragment {
    public final MoreInfoAdapter adapter;
    public Button closeButton;
    public RecyclerView recyclerView;
    public ActionHandler listener;

    /**
     * With an empty list, the adapter is valid as soon as it is attached, before onViewCreated
     * supplies the links.
     */
    public MoreInfoDialog() {
        MoreInfoAdapter moreInfoAdapter = new MoreInfoAdapter();
        moreInfoAdapter.items = new ArrayList<>();
        adapter = moreInfoAdapter;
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
        View root = inflater.inflate(R.layout.dialog_more_info, container, false);

        // On the first null lookup, that view's ID moves into id and control falls to the throw
        // below; layout_content and tv_title are required but not stored.
        int id;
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
                id2 = R.id.rv_more_info;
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
        // Keeps the fragment's own cancelable flag, which DialogFragment applies to its dialog, in
        // line with the dialog settings above.
        setCancelable(false);

        // Set up RecyclerView with adapter
        recyclerView.setAdapter(adapter);
        // The adapter receives a ScreenHolder built with this dialog and kind 5 before any items
        // are set.
        adapter.favoriteManager = new ScreenHolder(this, 5);

        // Set up button listeners
        closeButton.setOnClickListener(new ClickDispatcher2(this, 4));

        // Requires non-null arguments; a missing key yields an empty string, which still produces
        // links.
        String moreInfoData = getArguments().getString("MORE_INFO_DATA", "");
        
        // Transfer data to adapter
        Session session = Session.getInstance();
        // The base URL is https plus the stream handler's host at the time the view is created.
        String baseUrl = "https://" + session.streamHandler.getHost();
        ArrayList<InfoLink> items = new ArrayList<>();

        // A symbol found as a key of catalog.displayNames gets a single Stock Info link under the
        // drx path. Any other symbol gets an ESG Info link and then a Stock Info link, both under
        // the equities path. Each URL joins the base URL, a fixed path and the symbol.
        if (session.catalog.displayNames.containsKey(moreInfoData)) {
            items.add(new InfoLink("Stock Info", 
                StringKeys.concat(baseUrl, "/settrade-website-redirect/drx/stock-info/", moreInfoData)));
        } else {
            items.add(new InfoLink("ESG Info", 
                StringKeys.concat(baseUrl, "/settrade-website-redirect/equities/esg-info/", moreInfoData)));
            items.add(new InfoLink("Stock Info", 
                StringKeys.concat(baseUrl, "/settrade-website-redirect/equities/stock-info/", moreInfoData)));
        }
        
        // Replaces the adapter's list as a whole, then refreshes it.
        adapter.items = items;
        adapter.notifyDataSetChanged(); // Make sure this refreshes the RecyclerView
    }
}
