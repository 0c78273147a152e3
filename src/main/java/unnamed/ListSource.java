package unnamed;

import java.util.List;

import wmt.common.framework.NamedModel;

/**
 * A model holding two lists of history items; each getter picks the first list on true and the
 * second on false.
 */
public interface ListSource extends NamedModel
{
    /** @return The items of the chosen list. */
    List getItems(boolean first);

    /** @return The capacity of the chosen list. */
    int getCount(boolean first);
}
