/*
 * Keeps its own copy of a kind-to-name map and resolves display names from it. create builds a
 * publisher from the scope's channel set and protection pairs through ProviderSelector, keyed by
 * the scope's context id. Equality and hash are computed reflectively.
 */
package portal.config.circuits;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProtectionPairManager;
import unnamed.ReflectionHelper;
import unnamed.ChannelSet;
import unnamed.Scope;
import unnamed.ValueChangeListener2;

public final class NameMapper implements ValueChangeListener2
{
    public final Map _nameMap;

    public NameMapper(final Map nameMap)
    {
        _nameMap = new HashMap(nameMap);
    }

    public static portal.publishers.Publisher create(final Scope owner)
    {
        final ChannelSet channels = ChannelSet.getInstance(owner);
        final ProtectionPairManager pairs = ProtectionPairManager.getInstance(owner);

        return new portal.publishers.OperatorNode(
            new portal.publishers.OperationExpression(new ProviderSelector(owner.getContext().getContextId(), owner, channels, pairs), channels, pairs));
    }

    /**
     * A mapped entry wins even when its value is null; otherwise plainKind gets an empty string
     * and any other kind its own name.
     */
    public String getName(final CircuitKind circuitKind)
    {
        if (_nameMap.containsKey(circuitKind))
            return (String) _nameMap.get(circuitKind);
        else
            return circuitKind == CircuitKind.plainKind ? "" : circuitKind.getName();
    }

    public boolean equals(final Object other)
    {
        return ReflectionHelper.equalsDeep(this, other);
    }

    public int hashCode()
    {
        return ReflectionHelper.hashCode(this);
    }
}
