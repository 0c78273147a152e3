/*
 * Builds a ProtectionPair of two tables for one context. It requests the tables for the key with
 * the source and the destination protection. Each table is wrapped by RowsToColumnOperation.
 * Unlike the publisher-based builders, it reads the protection ends without checking isProtected2.
 */
package portal.publishers;

import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.ProtocolFactory;
import unnamed.RowsToColumnOperation;
import unnamed.TableObjectKey;

final class ScalarCombiner implements ExpressionFunction {
  /**
   * The operands are not read.
   */
  public final Object evaluate(final Publisher[] operands) {
    final ProtectionInfo _info  = manager.getProtectionInfo2(context);
    final ColumnTable _proxy = factory.tableFor(key.withSource(_info.getSourceProtection()));
    final ColumnTable _actual = factory.tableFor(key.withSource(_info.getDestinationProtection()));
    return(new ProtectionPair(_info, key, RowsToColumnOperation.of(_proxy), RowsToColumnOperation.of(_actual)));
  }

  ScalarCombiner(final ProtectionPairManager manager, final wmt.common.framework.ContextId context, final ProtocolFactory factory, final TableObjectKey key) {
    this.manager = manager;
    this.context = context;
    this.factory = factory;
    this.key = key;
  }

  private ProtectionPairManager manager;
  private wmt.common.framework.ContextId context;
  private ProtocolFactory factory;
  private TableObjectKey key;
}
