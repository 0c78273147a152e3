/*
 * Identifies one alarm action row by its contexts, IDU flag and row number; equality and hashing
 * compare these fields deeply through ReflectionHelper.
 */
package portal.alarms.alarmactions;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

final class ActionKey implements ValueChangeListener2 {
    final int _row;
    final boolean _isIdu;
    final List _contexts;

    public ActionKey(List contexts, boolean idu, int row) {
        // Copies the list so that later changes to the caller's list do not change this key's
        // equality or hash.
        _contexts = new ArrayList(contexts);
        _isIdu = idu;
        _row = row;
    }

    public final boolean equals(Object obj) {
        return ReflectionHelper.equalsDeep(this, obj);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
