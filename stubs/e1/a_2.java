// Stand-in for the shrunk DataStore defaults: d, the default migrations producer, gives no migrations.
package e1;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static final xh.l_2<Object, List<Object>> d = context -> Collections.emptyList();

    private a_2() {}
}
