/*
 * Value key that identifies a connectable by context id, circuit type and circuit kind, for map
 * lookups and for matching candidate connectables. applies requires the same context and type and
 * treats the c0, plain and trib0 kinds as one group. appliesForCircuitHighlight relaxes this to
 * context and type alone, unless options are missing or multi-segment. reindex rebuilds a map
 * keyed by connectables into one keyed by these keys.
 */
package portal.config.circuits;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.CircuitDisplayOptions;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class ConnectableKey implements ValueChangeListener2 {
    private final wmt.common.framework.ContextId _contextId;
    private final CircuitKind _connectable;
    private final wmt.common.framework.CircuitType _type;

    public ConnectableKey(wmt.common.framework.ContextId contextId, wmt.common.framework.CircuitType type,
                       CircuitKind connectable) {
        _contextId = contextId;
        _type = type;
        _connectable = connectable;
    }

    public ConnectableKey(CircuitConnectable connectable) {
        this(connectable.getContextId(), connectable.getCircuitType(), connectable.getSubConnectable());
    }

    /**
     * A context-only key defaults to the ETHERNET_TDM type and the plain kind, which applies
     * groups with c0 and trib0.
     */
    public ConnectableKey(wmt.common.framework.ContextId contextId) {
        this(contextId, wmt.common.framework.CircuitType.ETHERNET_TDM, CircuitKind.plainKind);
    }

    /**
     * equals and hashCode both delegate to ReflectionHelper and have to be kept in step.
     */
    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final wmt.common.framework.ContextId getContextId() {
        return _contextId;
    }

    public final String toString() {
        return new StringBuffer().append(_contextId).append(":").append(_connectable).toString();
    }

    /**
     * Context and type must match; the C0-like kinds (c0, plain, trib0) count as equal to each other.
     */
    public final boolean applies(CircuitConnectable candidate) {
        // With a plain-kind key, a candidate of the same context and type whose kind is trib0
        // matches. A candidate with the ethernetTdm kind does not.
        if (_contextId.equals(candidate.getContextId()) && _type == candidate.getCircuitType()) {
            if (isC1OrDefault(_connectable)) {
                return isC1OrDefault(candidate.getSubConnectable());
            }
            else {
                return _connectable.equals(candidate.getSubConnectable());
            }
        }
        return false;
    }

    /**
     * Unless the options are missing or multi-segment, only context and type are compared.
     */
    public final boolean appliesForCircuitHighlight(CircuitConnectable candidate, CircuitDisplayOptions options) {
        if (options == null || options.isMultiSegment()) {
            return applies(candidate);
        }
        else {
            // Here a context and type match is enough, so a candidate of any kind is highlighted.
            if (candidate.getCircuitType() == _type && _contextId.equals(candidate.getContextId())) {
                return true;
            }
            return false;
        }
    }

    private boolean isC1OrDefault(CircuitKind o) {
        if (o == CircuitKind.c0Kind || o == CircuitKind.plainKind || o == CircuitKind.trib0Kind) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Ring keys use the ethernetTdm kind, which lies outside the c0/plain/trib0 group, so applies
     * accepts only candidates whose kind equals it.
     */
    public static ConnectableKey createRing(wmt.common.framework.ContextId contextId) {
        return new ConnectableKey(contextId,
                wmt.common.framework.CircuitType.ETHERNET_TDM, CircuitKind.ethernetTdmKind);
    }

    /**
     * Returns a new map keyed by circuit keys built from the connectable keys of the given map.
     */
    public static Map reindex(Map map) {
        // Each key of the input map must be a CircuitConnectable, or the cast fails. Connectables
        // that yield equal keys collapse into one entry, and the one iterated last wins.
        Map result = new HashMap();
        for (Iterator i = map.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry) i.next();
            result.put(new ConnectableKey(
                    (CircuitConnectable) entry.getKey()), entry.getValue());
        }
        return result;
    }

    public final CircuitKind getSubConnectable() {
        return _connectable;
    }
}
