// Stand-in for the shrunk preferences DataStore delegate (androidx.datastore is not served): it holds the store's
// name, corruption handler, migrations producer and the scope its work runs in.
package e1;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class c_2 {
    public final String name;
    public final c1.a_2 corruptionHandler;
    public final Function1<?, ?> produceMigrations;
    public final CoroutineScope scope;

    public c_2(String name, c1.a_2 corruptionHandler, Function1<?, ?> produceMigrations, CoroutineScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
