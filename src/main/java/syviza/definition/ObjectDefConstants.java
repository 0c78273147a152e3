package syviza.definition;

import java.util.Collection;
import java.util.Iterator;

import unnamed.ObjectDefinitions;

/**
 * The object that the commander selects when nothing else is known: the loaded definition with
 * the lowest object id.
 */
public final class ObjectDefConstants {
    /** The default object. */
    public static final ObjectDef DEFAULT_OBJECT = lowest(ObjectDefinitions.getInstance().getAll());
    /** The selection the object list starts with. */
    public static final ObjectDef DEFAULT_SELECTION = DEFAULT_OBJECT;

    private ObjectDefConstants() {
    }

    private static ObjectDef lowest(Collection definitions) {
        ObjectDef best = null;
        for (Iterator i = definitions.iterator(); i.hasNext();) {
            ObjectDef d = (ObjectDef) i.next();
            if (best == null || d.getObjectId() < best.getObjectId()) {
                best = d;
            }
        }
        return best;
    }
}
