/*
 * Accepts a CircuitEndpoint only when the count map held by the owner's parent publisher maps its
 * connectable to a positive Integer. A missing entry, or a count of zero or less, rejects it.
 */
package portal.config.circuits;

import java.util.Map;

import unnamed.Applicability;

final class ConnectableInUseFilter implements Applicability {
    private ViewProvider owner;

    ConnectableInUseFilter(ViewProvider provider) {
        this.owner = provider;
    }

    public final boolean applies(Object o) {
        CircuitEndpoint endpoint = (CircuitEndpoint) o;
        ConnectableInUseFilter self = this;
        Integer count = (Integer) ((Map) owner.parent.getValue()).get(endpoint.getConnectable());
        if (count == null || count.intValue() <= 0) return false;
        return true;
    }
}
