/*
 * Wraps one private SharedPreferences file: saveObject stores any object as Gson JSON and
 * removeKey deletes an entry. Both replace every "/" in the key with "SlashSign" and commit
 * synchronously.
 */
package com.brabetix.streaming.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class PreferenceStore {

    public final SharedPreferences prefs;

    public PreferenceStore(Context ctx, String name) {
        this.prefs = ctx.getSharedPreferences(name,Context.MODE_PRIVATE);
    }

    public final void removeKey(String tag) {
        SharedPreferences.Editor edit = prefs.edit();
        // A null tag does not throw here, unlike in saveObject.
        edit.remove((tag != null) ? tag.replaceAll("/","SlashSign") : "");
        edit.commit();
    }

    public final void saveObject(Object data, String tag) {
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();
        edit.putString(tag.replaceAll("/","SlashSign"),gson.toJson(data));
        edit.commit();
    }
}
