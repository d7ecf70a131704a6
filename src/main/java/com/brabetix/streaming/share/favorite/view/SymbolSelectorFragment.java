/*
 * Lets the user pick which scanned symbols to carry on with, then moves to SelectFavouriteFragment
 * with the ones picked. onCreate builds the presenter and the adapter and restores the selection
 * mode, the selected symbols and the last view model. onCreateView splits the incoming symbols
 * into those the instrument store knows and those it does not. If none are known it shows an empty
 * model at once; otherwise it posts an info request for the known ones, and the callback also
 * carries the unknown list. Results come back through the SymbolSelectorView methods, and
 * selection changes come back through onSelectionCountChanged.
 */
package com.brabetix.streaming.share.favorite.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.share.favorite.QRBaseFragment;
import com.brabetix.streaming.share.favorite.adapter.SymbolSelectorAdapter;
import com.brabetix.streaming.share.favorite.converter.FavoriteInstrumentConverter;
import com.brabetix.streaming.share.favorite.host.ScanHost;
import com.brabetix.streaming.share.favorite.presenter.SymbolSelectorPresenter;
import com.brabetix.streaming.share.favorite.presenter.SymbolSelectorPresenter$1;
import com.brabetix.streaming.share.favorite.model.FavInstrumentInfoRequest;
import com.brabetix.streaming.share.favorite.model.FavoriteInstrumentInfo;
import com.brabetix.streaming.share.favorite.viewmodel.SymbolSelectorViewModel;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class SymbolSelectorFragment extends QRBaseFragment implements SymbolSelectorAdapter.SelectionListener, SymbolSelectorPresenter.SymbolSelectorView {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.bt_add)
    Button buttonAdd;
    @BindView(R.id.tv_as_of)
    TextView tvAsOf;
    @BindView(R.id.tv_nums_current_select)
    TextView tvNumsSelectSymbol;

    private ScanHost host;
    private SymbolSelectorAdapter adapter;
    private SymbolSelectorPresenter presenter;

    /**
     * The list is stored under "DATA_SYMBOL", which onCreateView reads back.
     */
    public static SymbolSelectorFragment newInstance(ArrayList<String> listSymbolSelect) {
        SymbolSelectorFragment   fragment = new SymbolSelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("DATA_SYMBOL", listSymbolSelect);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ScanHost, or this cast throws.
        host = (ScanHost) getActivity();
        // The presenter's view is this fragment, so its callbacks land in showData and the error
        // methods below.
        presenter = new SymbolSelectorPresenter(getActivity(), this);
        presenter.eventDispatcher = EventDispatcher.getInstance();
        presenter.instrumentStore = UserSession.getInstance().dataClient;
        presenter.converter = new FavoriteInstrumentConverter();
        adapter = new SymbolSelectorAdapter(this);
        // The keys here match the ones onSaveInstanceState writes.
        if (savedInstanceState != null) {
            // If the key is missing, the adapter keeps its own default mode.
            adapter.selectionMode = savedInstanceState.getInt("BUNDLE_MODE_SELECT", adapter.selectionMode);
            ArrayList<String> savedSelected = savedInstanceState.getStringArrayList("BUNDLE_SELECTED_SYMBOL");
            if (savedSelected != null) {
                adapter.selectedSymbols.addAll(savedSelected);
            }
            SymbolSelectorViewModel savedModel = (SymbolSelectorViewModel) savedInstanceState.getSerializable("dataModel");
            if (savedModel != null) {
                // The restored model is shown until the fresh load started in onCreateView
                // finishes.
                adapter.viewModel = savedModel;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_symbol_selector, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only the error methods and showData hide this progress bar.
        host.showProgress();

        ArrayList<String> symbols = getArguments().getStringArrayList("DATA_SYMBOL");
        List<String> knownSymbols = new ArrayList<>();
        List<String> unknownSymbols = new ArrayList<>();
        // For example, ["A","B","C"] where only B is found gives known [B] and unknown [A,C].
        for (String symbol : symbols) {
            if (presenter.instrumentStore.findInstrument(symbol) != null) {
                knownSymbols.add(symbol);
                continue;
            }
            unknownSymbols.add(symbol);
        }
        if (knownSymbols.size() == 0) {
            // Nothing to look up on the server: show an empty list right away
            SymbolSelectorViewModel model = new SymbolSelectorViewModel();
            model.favorites = new ArrayList<>();
            // Unknown symbols stay in the model even though there are no favourites to list for
            // them.
            model.symbolCodes = unknownSymbols;
            // keyword is shown in the as-of text, so "-" stands in when there is no server answer.
            model.keyword = "-";
            presenter.view.showData(model);
        } else {
            FavInstrumentInfoRequest request = new FavInstrumentInfoRequest();
            request.setSymbolList(knownSymbols);
            ApiRequest apiRequest = RequestFactory.createRequest();
            // The address is built from the https prefix string, the session's system server host
            // and the endpoint path.
            apiRequest.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost() + "/community/favInstrumentInfo.jsp";
            apiRequest.setBody(new Gson().toJson(request));
            // The current time is appended so that each request's tag is distinct.
            apiRequest.tag = "community.fav.instrument.info" + System.currentTimeMillis();
            // The callback gets the presenter's context, its view and the unknown symbols, so the
            // server result and the unknown list reach showData together.
            presenter.eventDispatcher.getApiClient().send(apiRequest, new SymbolSelectorPresenter$1(presenter, presenter.context, presenter.view, unknownSymbols));
        }

        // Brings the counter and the add button in line with any restored selection; two restored
        // symbols show "2" and enable the button.
        onSelectionCountChanged(adapter.selectedSymbols.size());
        return view;
    }

    @Override
    public final String getScreenName() {
        return "SHARE-GET_SYMBOL_LIST";
    }

    @Override
    public final String getSenseLabel() {
        return "Symbol List";
    }

    @Override
    public void showConnectionError() {
        host.hideProgress();
        // showError hides progress again, so calling hide twice has no further effect.
        showError("Cannot Connect To Server");
    }

    @Override
    public void showSystemError() {
        host.hideProgress();
        showError("System error, Please try again");
    }

    @Override
    public void showError(String message) {
        host.hideProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        // A null listener means OK only dismisses the dialog.
        builder.show();
    }

    @Override
    public void showData(SymbolSelectorViewModel model) {
        host.hideProgress();
        tvAsOf.setText(model.keyword);

        // Swaps the whole model and redraws every row.
        adapter.viewModel = model;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_add)
    public void addToWatchList() {
        ArrayList<String> selectSymbol = new ArrayList<>();
        // Walks the favourites rather than the selection, so the output follows list order and
        // drops any selected symbol no longer listed; with favourites [A,B,C] and selection {C,A},
        // it yields [A,C].
        for (FavoriteInstrumentInfo info : adapter.viewModel.favorites) {
            if (adapter.selectedSymbols.contains(info.getSymbol())) {
                selectSymbol.add(info.getSymbol());
            }
        }
        SelectFavouriteFragment fragment = SelectFavouriteFragment.newInstance(selectSymbol);
        // The host pushes the next step onto the back stack, so back returns here with the
        // selection kept.
        host.showFragment(fragment);
    }


    // SelectionListener
    @Override
    public void onSelectionCountChanged(int size) {
        tvNumsSelectSymbol.setText(String.valueOf(size));
        // With nothing selected the button is disabled, so the next step never gets an empty list
        // from this button.
        buttonAdd.setEnabled(size > 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int modeSelect = adapter.selectionMode;
        // This is the adapter's own list; onCreate adds it back into a fresh adapter.
        ArrayList<String> selectedSymbols = adapter.selectedSymbols;
        SymbolSelectorViewModel model = adapter.viewModel;
        outState.putInt("BUNDLE_MODE_SELECT", modeSelect);
        outState.putStringArrayList("BUNDLE_SELECTED_SYMBOL", selectedSymbols);
        // Stored as a Serializable under "dataModel", the key onCreate casts back to
        // SymbolSelectorViewModel.
        outState.putSerializable("dataModel", model);
    }
}
