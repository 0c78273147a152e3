/*
 * When PORT_SPEED is set to speedNone, returns a row that sets PORT_DUPLEX to AUTO. For any other
 * attribute or value it returns null.
 */
package portal.config.ethernet.qos;

import portal.publishers.Attribute;
import portal.publishers.Row;

import unnamed.EthernetSpeed;
import unnamed.DependentValueRule;

import syviza.definition.EthernetPortDuplex;
import syviza.definition.ProtocolAttributes;

final class QueueOptionProvider implements DependentValueRule {
    @Override
    public final Row resolve(final Attribute localRoot, final Object baseData) {
        if (localRoot.equals(ProtocolAttributes.PORT_SPEED) && EthernetSpeed.speedNone.equals(baseData)) {
            return new Row(ProtocolAttributes.PORT_DUPLEX, EthernetPortDuplex.AUTO);
        }
        return null;
    }
}
