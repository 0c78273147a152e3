package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/**
 * A list of main and secondary entries. This EntryList is always enabled.
 */
public final class EntryList implements RowComponent {

    /**
     * Private copies made in the constructor, so later changes to the caller's lists have no
     * effect.
     */
    private ArrayList entries = null;
    private ArrayList secondaryEntries = null;
    /**
     * The null factory.
     */
    public static final ComponentFactory NULL_FACTORY = new NullFactory();

    /**
     * Constructs a <code>EntryList</code>.
     *
     * @param entries    list of this list's main entries.
     * @param secondaryEntries list of this list's secondary entries.
     */
    public EntryList(List entries, List secondaryEntries) {
        // Both lists must be non-null; the copies are made only after both checks.
        MacAddressTablePanel.checkNotNull(entries);
        MacAddressTablePanel.checkNotNull(secondaryEntries);
        this.entries = new ArrayList(entries);
        this.secondaryEntries = new ArrayList(secondaryEntries);
    }

    /**
     * Returns <code>true</code>, always.
     *
     * @return  The value <code>true</code> always.
     */
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Returns a copy of this list's main entries.
     *
     * @return  a copy of this list's main entries.
     */
    public final List getEntries() {
        List list = new ArrayList();
        list.addAll(this.entries);

        return list;
    }

    /**
     * Returns a copy of this list's secondary entries.
     *
     * @return  a copy of this list's secondary entries.
     */
    public final List getSecondaryEntries() {
        List list = new ArrayList();
        list.addAll(this.secondaryEntries);

        return list;
    }
}
