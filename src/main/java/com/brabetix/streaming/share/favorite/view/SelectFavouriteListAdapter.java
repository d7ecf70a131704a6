/*
 * Lists the user's editable favourite lists, one row per list, showing the list's name and its
 * current symbol count against a fixed limit. The count is coloured by whether the symbols being
 * shared would still fit, using the same FavouriteLimitChecker that the fragment's click handler
 * uses.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.share.favorite.FavouriteLimitChecker;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.FavouriteListItem;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.List;

public final class SelectFavouriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The session's own list object rather than a copy; SelectFavouriteFragment reads it to turn a
     * tapped position into a list.
     */
    List<FavouriteListItem> items;
    private int limit;
    private List<String> symbolList;

    SelectFavouriteListAdapter(List<String> symbolList) {
        this.symbolList = symbolList;
        // A fixed 20, used for both the row text and the colour check.
        this.limit = 20;
        this.items = UserSession.getInstance().editableFavouriteLists;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

        @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_row, parent, false);
        return new FavouriteItemLimitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // This cast holds because onCreateViewHolder only ever creates this holder type.
        FavouriteItemLimitViewHolder itemHolder = (FavouriteItemLimitViewHolder) holder;

        // i is always below items.size(), because getItemCount reports that size.
        FavouriteListItem item = items.get(i);
        int listSymbolCount = item.getSymbolList().size();
        int sharingSymbolCount = symbolList.size();

        itemHolder.favouriteName.setText(item.listName);
        // For example, a list holding 18 symbols shows "18/20".
        itemHolder.favouriteLimit.setText(listSymbolCount + "/" + limit);

        boolean symbolCountInLimit = FavouriteLimitChecker.check(listSymbolCount, limit, sharingSymbolCount);
        // Normal text colour when the shared symbols fit, the loser colour when they would
        // overflow the list.
        StreamingTextView.applyCurrentColor(itemHolder.favouriteLimit, symbolCountInLimit ? ThemeColorManager.COLOR_TEXT.defaultText.toString() : ThemeColorManager.COLOR_TEXT.loser.toString());
    }

    public class FavouriteItemLimitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favourite_name)
        TextView favouriteName;
        @BindView(R.id.favourite_limit)
        TextView favouriteLimit;

        public FavouriteItemLimitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
