/*
 * Collects the context ids of the primary items that the filter accepts, adds IDU and TERMINAL,
 * and wraps the list with the scope, attribute and operand factory in a PartitionedOperation.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Applicability;
import unnamed.ChannelSet;
import unnamed.ComponentDescriptor;
import unnamed.Scope;

final class ContextListBuilder implements ExpressionFunction {

  public final Object evaluate(final Publisher[] values) {
      final List all_contexts = new ArrayList();

    // The items are rebuilt on each evaluate, so the list follows the channel set at call time;
    // the operands are not read.
    for (ComponentDescriptor item : (List<ComponentDescriptor>) channels.buildPrimaryItems()) {
        if (filter.applies(item)) {
            all_contexts.add(item.getContextId());
        }
    }

      // IDU and TERMINAL are always appended last, whether or not the filter accepted them, so
      // they can appear twice.
      all_contexts.add(wmt.common.framework.ContextId.IDU);
      all_contexts.add(wmt.common.framework.ContextId.TERMINAL);
      return(new PartitionedOperation(scope,
                                          all_contexts,
                                          attribute,
                                          extra));
  }

  ContextListBuilder(final ChannelSet channels, final Applicability filter, final Scope scope, final Attribute attribute, final OperandFactory extra) {
    this.channels = channels;
    this.filter = filter;
    this.scope = scope;
    this.attribute = attribute;
    this.extra = extra;
  }

  private ChannelSet channels;
  private Applicability filter;
  private Scope scope;
  private Attribute attribute;
  private OperandFactory extra;
}
