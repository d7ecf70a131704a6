/*
 * Lazily created, process-wide instance of a g_2 subclass built with 0, which owns one
 * PreferenceHolder.
 */
package app.prefs

import androidx.datastore.preferences.protobuf.g_2

class PreferencesStore : g_2(0) {

    val holder = PreferenceHolder()

    companion object {
        @Volatile
        @JvmField
        var instance: PreferencesStore? = null

        @JvmStatic
        fun getInstance(): PreferencesStore {
            // The volatile field is read without the lock first, then checked again inside the
            // class lock, so concurrent callers create only one instance.
            return instance ?: synchronized(PreferencesStore::class.java) {
                if (instance == null)
                    instance = PreferencesStore()
                return instance!!
            }
        }
    }
}
