/*
 * Reports the protection level of the scope's context node as a publisher value, with the scope's
 * protection pair manager wrapped as its only operand.
 */
package portal.config.circuits;

import portal.publishers.Operand;
import portal.publishers.OperandWrapper;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

import unnamed.FrameworkNode;
import unnamed.ProtectionPairManager;
import unnamed.Scope;

import wmt.common.framework.PortSide;
import wmt.common.framework.ProtectionType;

public final class ProtectedRangeOperation
    implements TwoWayOperation
{
    private final FrameworkNode source;
    private final ProtectionPairManager info;

    public static Publisher create(final Scope scope)
    {
        return new OperationPublisher(new ProtectedRangeOperation(scope.getContext(), ProtectionPairManager.getInstance(scope)));
    }

    private ProtectedRangeOperation(FrameworkNode source, ProtectionPairManager info)
    {
        this.source = source;
        this.info = info;
    }

    public void inverse(Object obj)
    {
        // This operation cannot be inverted
        assert false;
    }

    /**
     * When the node's own type is unprotected but has children, the level looked up for its
     * first-side child variant is returned instead. Otherwise the type's own level is returned.
     */
    public Object operate()
    {
        ProtectionType protection = info.getProtectionInfo2(source.getType()).getProtectionLevel();
        if(!protection.isProtected() && source.getType().hasChildren())
            return info.getProtectionInfoByChild2(source.getType().withVariant(PortSide.FIRST)).getProtectionLevel();
        return protection;
    }

    public Operand[] getOperands()
    {
        return (new Publisher[] {
            new OperandWrapper(info)
        });
    }
}
