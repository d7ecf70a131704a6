package jc;

import android.os.AsyncTask;

import com.brabetix.streaming.realtime.SumFragment;

import app.message.RealtimeDispatcher;

import java.util.Set;

/**
 * Background step of leaving the market summary: cancels the streaming tags of the symbols the page
 * still had pending.
 */
public final class SymbolLoader extends AsyncTask<Void, Void, Void> {
    public final SumFragment fragment;
    public final Set<String> symbols;

    public SymbolLoader(SumFragment fragment, Set<String> symbols) {
        this.fragment = fragment;
        this.symbols = symbols;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ((RealtimeDispatcher) fragment.streamer.helper).cancelTags(symbols);
        return null;
    }
}
