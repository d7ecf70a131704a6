package com.brabetix.streaming.share.favorite.host;

import android.app.Fragment;

/** The share-favourite activity as its step fragments see it (ShareFavoriteActivity). */
public interface ScanHost {
    void showProgress();

    void hideProgress();

    /** Pushes the next step on the back stack. */
    void showFragment(Fragment fragment);

    /** Puts the host back in its scanning state after a failed scan (no progress shown). */
    void resetScanner();
}
