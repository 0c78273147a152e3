package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every unordered pair of two different entries of a list, as {@link Pair}s: for [a, b, c] the
 * pairs (a,b), (a,c) and (b,c).
 */
final class ListIterable implements PortIterable {
    private final List list;

    ListIterable(List list) {
        this.list = list;
    }

    public Iterator iterator() {
        List pairs = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                pairs.add(new Pair(list.get(i), list.get(j)));
            }
        }
        return pairs.iterator();
    }
}
