// Stand-in for the shrunk Aztec encoder's state order: the state that has written fewer bits comes first.
package aztec;

import java.util.Comparator;

public final class StateComparator implements Comparator<EncodeState> {
    @Override
    public int compare(EncodeState a, EncodeState b) {
        return a.getBitCount() - b.getBitCount();
    }
}
