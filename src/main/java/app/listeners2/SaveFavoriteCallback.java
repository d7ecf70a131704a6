/*
 * Handles completion of the request that saves the last selected favorite. Each outcome first
 * removes the request's tag from pendingLogoutTokens. Failure only logs a warning, while a
 * response updates lastSelection with favoriteName when response.x is true.
 */
package app.listeners2;

import android.util.Log;

import app.analytics.LastSelection;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;

public final class SaveFavoriteCallback implements ki.e_2 {
    public final MainActivity activity;
    public final ClientInfoParams params;
    public final LastSelection lastSelection;
    public final String favoriteName;

    public SaveFavoriteCallback(MainActivity activity, ClientInfoParams clientInfoParams, LastSelection lastSelection, String favoriteName) {
        this.activity = activity;
        this.params = clientInfoParams;
        this.lastSelection = lastSelection;
        this.favoriteName = favoriteName;
    }

    @Override
    public final void onFailure(ki.d_2 call, IOException iOException) {
        this.activity.pendingLogoutTokens.remove(this.params.tag);
        int i = MainActivity.EMPTY_CODE;
        Log.w("MainActivity", "Request fail at saveLastFavorite", iOException);
    }

    @Override
    public final void onResponse(ki.d_2 call, ki.d0_2 response) {
        this.activity.pendingLogoutTokens.remove(this.params.tag);
        if (response.x) {
            this.lastSelection.setLastSelectedFavoriteName(this.favoriteName);
        }
        // Reads response.o on every response path, including when x is false.
        response.o.f();
    }
}
