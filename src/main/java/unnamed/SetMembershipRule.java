/*
 * Access rule whose decision rests on a set published per scope. isAllowed passes only contexts
 * that are applicable under the base class and are also members of the Set held by the operand.
 * getPublisher supplies that operand as a lazily built publisher over the scope's channel set.
 */
package unnamed;

import java.util.Set;

import portal.publishers.LazyPublisher;
import portal.publishers.Operand;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

final class SetMembershipRule extends ActionRule
{
    public final boolean checkAccess(ContextId context,
                                     ProtectionPairManager pairs,
                                     ChannelSet channels)
    {
        // The plain check grants no access: with assertions on for ActionRule it throws, otherwise
        // it returns false, and decisions go through isAllowed.
        if(!assertionsDisabled)
            throw new AssertionError();
        else
            return false;
    }

    public final boolean isAllowed(ContextId context,
                                   ProtectionPairManager pairs,
                                   ChannelSet channels, Operand operand)
    {
        if(!isApplicable(context, pairs, channels))
            return false;
        // The operand has to be a Publisher whose value is a Set; any other operand fails with
        // ClassCastException.
        Publisher publisher = (Publisher)operand;
        return ((Set)publisher.getValue()).contains(context);
    }

    public final Operand getPublisher(Scope scope)
    {
        ChannelSet channels = ChannelSet.getInstance(scope);
        return new LazyPublisher(new DetectedCollector(this, channels, scope));
    }

    private static Class componentClass;
    private static boolean assertionsDisabled;

    // Reads the assertion status of this class's base type.
    static
    {
        Class c;
        if((c = componentClass) == null)
            componentClass = c = (new ActionRule[0]).getClass().getComponentType();
        assertionsDisabled = !c.desiredAssertionStatus();
    }
}
