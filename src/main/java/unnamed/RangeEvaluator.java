/*
 * On each evaluation, builds an operator over the rows of two tables: those for a context's source
 * and destination protection. Each table is found by rekeying the table key with that protection.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ExpressionFunction;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

final class RangeEvaluator implements ExpressionFunction
{
    private ContextId contextId;
    private TableObjectKey tableKey;

    final Publisher publisher;
    final Attribute attribute;

    private CachedPublisherSource source;

    RangeEvaluator(CachedPublisherSource source, ContextId contextId, TableObjectKey tableKey, Publisher publisher, Attribute attribute)
    {
        this.source = source;
        this.contextId = contextId;
        this.tableKey = tableKey;
        this.publisher = publisher;
        this.attribute = attribute;
    }

    public final Object evaluate(Publisher[] chains)
    {
        // Protection info is fetched on every call, so the tables chosen follow the pair manager's
        // current state rather than its state at construction.
        ProtectionInfo info = source.pairManager.getProtectionInfo2(contextId);
        final ParameterSet ds1 = source.delegate.tableFor(tableKey.withSource(info.getSourceProtection()));
        final ParameterSet ds2 = source.delegate.tableFor(tableKey.withSource(info.getDestinationProtection()));

        // The operator receives this evaluator, whose publisher and attribute fields are
        // package-visible, along with the two tables.
        return new PairwiseRowsOperator (this, ds1, ds2);
    }
}
