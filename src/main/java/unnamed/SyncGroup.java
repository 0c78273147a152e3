package unnamed;

import java.util.List;
import java.util.Map;

import portal.publishers.Operand;

/**
 * A group of items whose values are kept the same in every active context: each item gets one operand
 * per context, and the first operand's value is copied to the others.
 */
public interface SyncGroup
{
    /** @return The items of the group. */
    List getItems();

    /** @return The operands of each item (item to list of operands), filled by the caller. */
    Map getEntries();

    /** Copies the value of the first publisher of the list to the others. */
    void propagateValue(List publishers);

    /** @return The operand of an item in a context. */
    Operand convertValue(Scope scope, Object item);
}
