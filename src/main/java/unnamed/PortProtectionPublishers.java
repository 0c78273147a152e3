/*
 * Builds the publishers that describe protection for the node held by a Scope. rawPublisher comes
 * from the scope's rate selection model through a mapper. The protected and sorted publishers each
 * combine rawPublisher with an expression over the scope's ProtectionPairManager, and each has a
 * constant as its alternative value. Helper objects receive this instance, and protection lookups
 * go through lookupProtectionInfo, which keys on the node's FIRST side.
 */
package unnamed;

import java.util.TreeSet;

import portal.publishers.ConditionalPublisher;
import portal.publishers.Constant;
import portal.publishers.OperandWrapper;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.PortSide;
import wmt.common.framework.ProtectionType;

public final class PortProtectionPublishers {
    private final Publisher protectedPublisher;
    private final Publisher rawPublisher;
    /**
     * The scope's node. Side-specific ids are derived from it with withVariant.
     */
    final ContextId framework;
    private final Publisher sortedPublisher;

    public PortProtectionPublishers(final Scope scope) {
        final ProtectionPairManager protectionPairManager = ProtectionPairManager.getInstance(scope);
        this.framework = scope.getContext().getNode();
        this.rawPublisher = new OperationExpression(new RateSelectionModel(scope), new RatePortMapper(this));
        new ConditionalPublisher(this.rawPublisher, new OperationExpression(new Publisher[] { new OperandWrapper(protectionPairManager) }, new ProtectedIdResolver(this, protectionPairManager)), new Constant(ContextId.INVALID));
        // The alternative value here is Constant.NULL.
        this.protectedPublisher = new ConditionalPublisher(this.rawPublisher, new OperationExpression(new Publisher[] { new OperandWrapper(protectionPairManager) }, new DelegatingIdCollector(this, protectionPairManager), new ProtectionFlagResolver(this, protectionPairManager)), Constant.NULL);
        // The alternative value here is an empty TreeSet.
        this.sortedPublisher = new ConditionalPublisher(this.rawPublisher, new OperationExpression(new OperandWrapper(protectionPairManager), new ProtectedIdCollector(this, protectionPairManager)), new Constant(new TreeSet()));
    }

    /**
     * Looks up protection info with the node's FIRST-side id treated as the second child of a
     * protection pair.
     */
    final ProtectionInfo lookupProtectionInfo(final ProtectionPairManager protectionPairManager) {
        return protectionPairManager.getProtectionInfoByChild2(this.framework.withVariant(PortSide.FIRST));
    }

    public final Publisher getProtectedPublisher() {
        return this.protectedPublisher;
    }

    public final Publisher getRawPublisher() {
        return this.rawPublisher;
    }

    public final Publisher getSortedPublisher() {
        return this.sortedPublisher;
    }

    // True when the first side is dual-ODU protected by this node's second side
    static Boolean isDualOduSecondary(final PortProtectionPublishers publishers, final ProtectionPairManager protectionPairManager) {
        final ProtectionInfo info = publishers.lookupProtectionInfo(protectionPairManager);
        // The peer is compared by identity with this node's SECOND-side id, so an equal but
        // different id object does not match.
        return Booleans.of(info.getScheme() == ProtectionType.DUAL_ODU_PROTECTION
                && info.getPeer() == publishers.framework.withVariant(PortSide.SECOND));
    }
}
