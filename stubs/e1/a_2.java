// Stand-in for the shrunk DataStore defaults: d, the default migrations producer, gives no migrations.
package e1;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    public static final Function1<Object, List<Object>> d = context -> Collections.emptyList();

    private a_2() {}
}
