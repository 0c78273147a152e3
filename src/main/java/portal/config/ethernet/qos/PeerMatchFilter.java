package portal.config.ethernet.qos;

import java.util.SortedSet;

import portal.publishers.Attribute;
import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.Scope;
import unnamed.Slot;

/** Decides which attributes of a row are applicable: in batch mode an unpaired
 * port only allows the port attribute, and the remote peer and shutdown mode
 * need a known local peer. */


final class PeerMatchFilter implements Applicability
{
    private Scope mode;
    private CeLspTable table;
    /**
     * Instantiates the filter
     * @param cp - the panel .
     */
    PeerMatchFilter(PortConfigPanel cp, Scope mode, CeLspTable table) {
        this.mode = mode;
        this.table = table;
    }
    /**
     * The pair holds the cell in _x and the attribute in _y.
     */
    public boolean applies(Object test) {
        Pair pair = (Pair) test;
        Cell candidate = (Cell) pair._x;
        // In batch mode an unpaired port allows only the port attribute, and this check runs
        // before the peer rule.
        if (this.mode.isBatched() &&
                ((Slot)candidate.getValue(this.table.port())).isUnpaired()) {
            return this.table.port().equals(pair._y);
        }
        if (((Attribute) pair._y).equals(this.table.remotePeer()) ||
                ((Attribute) pair._y).equals(this.table.shutdownMode())) {
            // Remote peer and shutdown mode apply only when no local peer is UNKNOWN.
            return !((SortedSet)candidate.getValue(this.table.localPeer())).contains(Slot.UNKNOWN);
        }

        return true;
    }
}
