package portal.publishers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.SortedSetMap;

/**
 * Registers a raw cell for each of a set of publishers.
 */
public class RawRegistry {
    Map entries;
    SortedSetMap notifier;

    /**
     * Instantiates a registry for an aggregated source list.
     * @param publishers the list of publishers.
     */
    public RawRegistry(final Publisher[] publishers) {
        // Assign all raw cells
        entries = new HashMap();
        notifier = new SortedSetMap();

        for (int i = 0; i < publishers.length; i++) {
            // Register raw cell
            entries.put(publishers[i], new RawCell(this, publishers[i]));
        }
    }


    /**
     * Returns the raw cell associated with the publisher
     * @param publisher a valid input publisher
     * @return a cell associated with the input
     */
    public final RawCell getCell(final Publisher publisher) {
        RawCell cell;

        // Look up the registered cell
        if ((cell = (RawCell)entries.get(publisher)) == null){
            throw new IllegalStateException("Raw Not Registered");
        }
        return cell;
    }

    /**
     * Refreshes every registered cell.
     * @param registry the registry.
     */
    static void refreshCells(final RawRegistry registry) {
        for (Iterator i = registry.entries.values().iterator(); i.hasNext(); ) {
            RawCell.refresh((RawCell)i.next());
        }
    }

    /**
     * Releases every registered cell.
     * @param registry the registry.
     */
    static void releaseCells(final RawRegistry registry) {
        for (Iterator i = registry.entries.values().iterator(); i.hasNext(); ) {
            RawCell.release((RawCell)i.next());
        }
    }

    /**
     * Leaves both maps null; getCell or the static helpers then throw NullPointerException.
     */
    public RawRegistry() {}


    /**
     * Returns the combined diagnostic state of an operands list
     * @param publishers a collection of Operands
     * @return a combined Diagnostic
     */
    public static Diagnostics combineStates(Collection publishers) {
        Diagnostics diagnostics = Diagnostics.EMPTY;

        // Merge all publisher states
        for (Iterator i = publishers.iterator(); i.hasNext(); ) {
            try {
                Operand operand;

                // Combine diagnostics
                if ((operand = (Operand)i.next()) != null) {
                    diagnostics = diagnostics.merge(operand.getState());
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
        return diagnostics;
    }

    /**
     * Returns true if all the inputs are bound to values
     * @param publishers a list of Operands
     * @return true of all items are bound to values
     */
    public static boolean allBound(Dependency... publishers) {
        // Check all input publishers
        for (int i = 0; i < publishers.length; i++) {
            // Dependencies that are not Operands count as bound.
            if (publishers[i] instanceof Operand &&
                !((Operand)publishers[i]).isBound()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true if all inputs are bound in a collection
     * @param publishers a collection of operands
     * @return true if all are bound
     */
    public static boolean allBoundIn(final Collection publishers) {
        // Check publishers
        return allBound((Dependency [])publishers.toArray(new Operand[0]));
    }



    
}
