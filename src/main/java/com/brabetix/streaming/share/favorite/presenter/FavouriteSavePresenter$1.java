package com.brabetix.streaming.share.favorite.presenter;

import android.content.DialogInterface;

import com.brabetix.streaming.user.value.FavouriteListItem;

/** Yes on the over-the-limit question: saves into the tapped list, cutting it to the limit. */
public class FavouriteSavePresenter$1 implements DialogInterface.OnClickListener {
    private final FavouriteSavePresenter presenter;
    private final FavouriteListItem item;

    public FavouriteSavePresenter$1(FavouriteSavePresenter presenter, FavouriteListItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.saveToFavourite(item, false);
    }
}
