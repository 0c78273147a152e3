/*
 * Steps through the indices of an IndexedSource one load at a time, pushing each to the source
 * with the loader's location and completing after the last one.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/* Loads the source's indices one after another. */
public final class SequencedValueItem extends RemoteDataLoader {
private final IndexedSource source;
private int index;
private Integer[] values;

public SequencedValueItem(final String str, final AddressableSource src, final Locatable lkt, final IndexedSource is) {
    super(str, src, lkt);
    Preconditions.requireNonNull(is);
    this.source = is;
}

protected final boolean shouldLoad() {
    return false;
}

/*
    Starts over at the first index.
*/
protected final void onInitialLoad(final Transaction transaction) {
    this.values = this.source.getIndices();
    this.index = 1;
    this.emitCurrent(transaction);
}

/*
    Advances to the next index.
*/
protected final void onReload(final Transaction transaction) {
    ++this.index;
    this.emitCurrent(transaction);
}

/*
    Emit the current index.
*/
private void emitCurrent(final Transaction transaction) {
    // Indices are 1-based here. With three values, the initial load emits values[0], two reloads
    // emit values[1] and values[2], and the third reload reaches 4 and completes. A null index
    // array completes at once.
    if(this.values == null || this.index > this.values.length) {
        this.complete();
        return;
    }

    final int index = this.index - 1;
    this.source.update(transaction, this.values[index], this.getLocationStrict());
}}
