/*
 * Gives each row a boolean: the result of checking that the row's port-use mode is not DISABLED,
 * passed through IncrementOperation.toBoolean.
 */
package portal.config.ethernet.qos;

import portal.publishers.TypeIndex;
import portal.publishers.Cell;

import syviza.definition.EthernetPortUse;

final class QueueValueHandler implements TypeIndex {
    public final boolean validate(final Cell context, final Object value) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Object getValue(final Cell context) {
        return unnamed.IncrementOperation.toBoolean(context.getValue(EthernetPortConfigs.configTable.mode()) != EthernetPortUse.DISABLED);
    }
}
