/*
 * Builds three publishers that share one operation publisher. That publisher combines the rate
 * selection model, the protection state source, the cached actual-numbers parameter and an
 * Ethernet-mode chooser. Each exposed source applies a different evaluator to that shared result,
 * giving the state, enabled and visible sources.
 */
package unnamed;

import portal.publishers.OperationExpression;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import syviza.definition.ProtocolParameters;

public final class PanelBindings {
  private final Publisher stateSource;
  private final Publisher enabledSource;
  private final Publisher visibleSource;

  public PanelBindings(ProtocolFactory factory, FrameworkNode parent) {
    Scope filter=new Scope(factory, parent);

    Publisher actualNumbers=Publishers.wrap(filter.getCachedPublisher(ProtocolParameters.ACTUAL_NUMBERS));
    Publisher groupAType=RadioProtectionModel.createStateSource(filter);

    // The chooser gets its own Scope, built from the same factory and parent as the filter.
    ResultOperator optionSelect=new ResultOperator(new RateSelectionModel(filter), groupAType, actualNumbers, EthernetModeOperation.buildChooser(new Scope(factory, parent)));
    OperationPublisher bgroup=new OperationPublisher(optionSelect);

    // All three expressions read the same bgroup, so they are derived from one combined result
    // rather than from separate computations.
    this.stateSource=new OperationExpression(bgroup, new CapabilityFlagEvaluator());
    this.enabledSource=new OperationExpression(bgroup, new MessageExtractor(this));
    this.visibleSource=new OperationExpression(bgroup, new ToolTipExtractor(this));
  }

  public Publisher getStateSource() {
    return stateSource;
  }

  public Publisher getEnabledSource() {
    return enabledSource;
  }

  public Publisher getVisibleSource() {
    return visibleSource;
  }
}
