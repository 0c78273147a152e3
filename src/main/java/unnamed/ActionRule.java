/*
 * Decides whether an access rule permits a context id, and finds the nearest permitted one in a
 * hierarchy built from channel and protection state. isAllowed first runs the shared isApplicable
 * filter and then calls the subclass's checkAccess. The hierarchy comes from getParent and
 * getChildren: TERMINAL sits above IDU and multi-slot slots, and protected ring or protection
 * groups sit above their source and destination members. findAllowed and findAllowedRoot walk this
 * hierarchy. The other static predicates read the same ProtectionPairManager and ChannelSet, so
 * every call must get state that matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Operand;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public abstract class ActionRule
{
    /**
     * Static initializers run in textual order, so these two objects are built before any of the
     * rule constants below; the instances are not kept.
     */
    static
    {
        new SetMembershipRule();
        new EligibilityRule();
    }

    public static final ActionRule GUEST_RULE      = new AccessRule();

    public static final ActionRule USER_RULE       = new ProtectionRule();

    public static final ActionRule RING_RULE       = new RingProtectionRule();

    public static final ActionRule PROTECTION_RULE = new DelegatingRule();

    public static final ActionRule DEFAULT_RULE    = new LockedPathRule();

    public static final ActionRule OPEN_RULE       = new AllowAllRule();

    public static final ActionRule DENY_RULE       = new DenyAllRule();

    /**
     * An object that fails isApplicable is refused whatever checkAccess would answer.
     */
    public boolean isAllowed(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet, Operand operand)
    {
        if (!isApplicable(object, readWrite, channelSet))
        {
            return false;
        }

        // The operand is expected to be null and is never passed on to checkAccess; the assertion
        // only fires when assertions are enabled.
        assert (operand == null);
        return checkAccess(object, readWrite, channelSet);
    }

    /**
     * Null is never applicable. A slot is applicable only when its module type is not NONE, and a
     * ring or protection group only when it reports itself protected; any other object passes.
     */
    static boolean isApplicable(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (object == null)
        {
            return false;
        }

        if (object.isSlot())
        {
            if (channelSet.getChannelState(object).getSecondaryAlarmSet() == ModuleType.NONE)
            {
                return false;
            }
        }

        if (object.isRingOrProt())
        {
            if (!readWrite.getProtectionInfo2(object).isProtected2())
            {
                return false;
            }
        }

        return true;
    }

    protected abstract boolean checkAccess(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet);

    public Operand getPublisher(Scope scope)
    {
        return null;
    }

    /**
     * Search order: the root, then each ancestor upward, then a depth-first search below the
     * topmost ancestor. Example: a refused multi-slot slot moves up to TERMINAL; if TERMINAL has
     * no parent and is refused, its children are searched with IDU first. The result is null for a
     * null root or when nothing in the tree is allowed.
     */
    public final ContextId findAllowed(ContextId rootObject, ProtectionPairManager readWrite, ChannelSet channelSet, Operand operand)
    {
        if (rootObject == null)
        {
            return null;
        }

        if (this.isAllowed(rootObject, readWrite, channelSet, operand))
        {
            return rootObject;
        }

        while (getParent(rootObject, readWrite, channelSet) != null)
        {
            rootObject = getParent(rootObject, readWrite, channelSet);

            if (this.isAllowed(rootObject, readWrite, channelSet, operand))
            {
                return rootObject;
            }
        }

        // Once the loop ends, rootObject holds the topmost ancestor, so the search below covers
        // the whole tree and not only the original root's subtree.
        ContextId firstAllowed;

        if ((firstAllowed = searchDescendants(rootObject, readWrite, channelSet, operand)) != null)
        {
            return firstAllowed;
        }

        return null;
    }

    /**
     * Pre-order depth first: each child is tested before its own subtree, and the whole subtree is
     * searched before the next sibling.
     */
    private ContextId searchDescendants(ContextId rootObject, ProtectionPairManager readWrite, ChannelSet channelSet, Operand operand)
    {
        ContextId[] children = getChildren(rootObject, readWrite, channelSet);

        for (ContextId element : children)
        {
            if (this.isAllowed(element, readWrite, channelSet, operand))
            {
                return element;
            }

            ContextId nextAllowed;

            if ((nextAllowed = searchDescendants(element, readWrite, channelSet, operand)) != null)
            {
                return nextAllowed;
            }
        }

        return null;
    }

    /**
     * True when a slot whose module reports isDacEthernet can be reached through protection pairs.
     * A protection group recurses into its source and destination, and null or any other object
     * yields false.
     */
    static boolean hasProtectedDescendant(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (object == null)
        {
            return false;
        }

        if (object.isProt())
        {
            ProtectionInfo protInfo;

            if (hasProtectedDescendant((protInfo = readWrite.getProtectionInfo2(object)).getSourceProtection(), readWrite, channelSet)
                    || hasProtectedDescendant(protInfo.getDestinationProtection(), readWrite, channelSet))
            {
                return true;
            }

            return false;
        }
        else if (object.isSlot())
        {
            if (channelSet.getChannelState(object).getSecondaryAlarmSet().isDacEthernet())
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        return false;
    }

    /**
     * A slot holding a multi-slot module hangs under TERMINAL. Otherwise the parent is the group
     * that lists the object as a child, if that group is protected; if not, there is no parent.
     * The object must be non-null.
     */
    static ContextId getParent(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (object.isSlot() && channelSet.getChannelState(object).getSecondaryAlarmSet().isMultiSlot())
        {
            return ContextId.TERMINAL;
        }

        ProtectionInfo protInfo;

        if ((protInfo = readWrite.getProtectionInfoByChild2(object)).isProtected2())
        {
            return protInfo.getContext();
        }

        return null;
    }

    static boolean isComposite(ContextId object)
    {
        if (object.isSlot() || object.isTerminalOrIdu())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Mirrors getParent. A protected ring or protection group has its source and destination as
     * children. TERMINAL has IDU followed by each primary item whose expected module is
     * multi-slot. Anything else, including an unprotected group, has no children.
     */
    static ContextId[] getChildren(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (object.isRingOrProt())
        {
            ProtectionInfo protection;

            if ((protection = readWrite.getProtectionInfo2(object)).isProtected2())
            {
                return new ContextId[]{protection.getSourceProtection(), protection.getDestinationProtection()};
            }

            return new ContextId[0];
        }
        else if (object == ContextId.TERMINAL)
        {
            final List rvList = new ArrayList();
            rvList.add(ContextId.IDU);

            for (ComponentDescriptor next : (List<ComponentDescriptor>) channelSet.buildPrimaryItems())
            {
                if (next.getExpectedComponentType().isMultiSlot())
                {
                    rvList.add(next.getContextId());
                }
            }

            return (ContextId[]) rvList.toArray(new ContextId[0]);
        }
        else
        {
            return new ContextId[0];
        }
    }

    static boolean isHeldBy(ChannelSet channelSet, ContextId object)
    {
        if (object.isSlot() && channelSet.getChannelState(object).getSecondaryAlarmSet() == ModuleType.DAC_GE3)
        {
            return true;
        }

        return false;
    }

    /**
     * Tries each active type with a fitted module, in getActiveTypes order, and returns the first
     * hit; TERMINAL is the last resort and may also yield null.
     */
    public final ContextId findAllowedRoot(ProtectionPairManager readWrite, ChannelSet channelSet, Operand operand)
    {
        for (ContextId next : (List<ContextId>) channelSet.getActiveTypes())
        {
            if (channelSet.getChannelState(next).getSecondaryAlarmSet() != ModuleType.NONE)
            {
                ContextId nextAllowed;

                if ((nextAllowed = findAllowed(next, readWrite, channelSet, operand)) != null)
                {
                    return nextAllowed;
                }
            }
        }

        return findAllowed(ContextId.TERMINAL, readWrite, channelSet, operand);
    }

    /**
     * Composite objects return false before any protection-mode lookup.
     */
    static boolean lacksSuperProtection(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (!isComposite(object) && !readWrite.getProtectionInfo2(object).getProtectionMode().isSuperProtection())
        {
            return true;
        }

        return false;
    }

    static boolean isIsolated(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (getChildren(object, readWrite, channelSet).length == 0 && getParent(object, readWrite, channelSet) == null)
        {
            return true;
        }

        return false;
    }

    static boolean isInRingProtection(ContextId object, ProtectionPairManager readWrite)
    {
        return readWrite.getProtectionInfoByChild2(object).getProtectionMode().isRingProtection();
    }

    /**
     * Only a protected protection group whose source is a slot reaches isHeldBy; every other case
     * is false.
     */
    static boolean isSourceHeld(ChannelSet channelSet, ProtectionPairManager readWrite, ContextId object)
    {
        ProtectionInfo protInfo;

        if (object.isProt() && (protInfo = readWrite.getProtectionInfo2(object)).isProtected2()
                && protInfo.getSourceProtection().isSlot())
        {
            return isHeldBy(channelSet, protInfo.getSourceProtection());
        }

        return false;
    }

    static boolean parentHasProtectedDescendant(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        // A null parent is harmless because hasProtectedDescendant returns false for null.
        return hasProtectedDescendant(getParent(object, readWrite, channelSet), readWrite, channelSet);
    }

    static boolean hasNoParent(ContextId object, ProtectionPairManager readWrite, ChannelSet channelSet)
    {
        if (getParent(object, readWrite, channelSet) == null)
        {
            return true;
        }

        return false;
    }
}
