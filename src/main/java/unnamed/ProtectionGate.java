/*
 * Computes a Boolean that says whether protection applies. It uses the module type, the pairing
 * protection type and, for some modules, whether the terminal descriptor's level is allowed in the
 * context. createGate wraps this operation in a ConditionalPublisher, chosen by a transform of the
 * actual-protected publisher, with Constant.NULL as the other branch. inverse is empty.
 */
package unnamed;

import portal.config.circuits.CircuitConfig;
import portal.publishers.ConditionalPublisher;
import portal.publishers.Constant;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.publishers.TransformedPublisher;
import wmt.common.framework.ChannelRules;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ProtectionTypeFilter;

public final class ProtectionGate implements TwoWayOperation {
  private final Publisher serviceSource;
  private final Publisher protectionSource;
  private final Publisher configSource;
  private final ReadableSource capabilitySource;
  private final ContextId context;

  private ProtectionGate(Publisher serviceSource, Publisher protectionSource, Publisher configSource, ReadableSource capabilitySource, ContextId context) {
    this.serviceSource=serviceSource;
    this.protectionSource=protectionSource;
    this.configSource=configSource;
    this.capabilitySource=capabilitySource;
    this.context=context;
  }

  public static Publisher createGate(Scope filter, Publisher actualProtected) {
    TransformedPublisher publisher=new TransformedPublisher(actualProtected, new ValueTransform());

    Publisher placeholder=Constant.NULL;

    // The context type comes from the filter's own context and is fixed when the gate is built.
    OperationPublisher sink = new OperationPublisher(new ProtectionGate(actualProtected,
                                      ProtectionPairManager.getPairingsPublisher(filter),
                                      CircuitConfig.forContext(filter).getConnections(),
                                      new RateSelectionModel(filter),
                                      filter.getContext().getType()));
    return new ConditionalPublisher(publisher, placeholder, sink);
  }

  public void inverse(Object value) {
  }

  // Decides whether protection applies to the current module type
  public Object operate() {
    // The module type is read from the actual-protected publisher that createGate passes as the
    // service source.
    ModuleType moduleType=(ModuleType)serviceSource.getValue();
    ProtectionType eligibility=(ProtectionType)protectionSource.getValue();

    // The branches are tested in order and the first match decides. Auxiliary types give false.
    // DAC_GE3 when not protected gives true. A RAC or DEFAULT module when not protected depends on
    // ChannelRules.isAllowedLevel. Group C modules, or any type that can super-protect, give true.
    // Everything else gives false. For example, a protected RAC module that can super-protect
    // reaches the fourth branch and gives true.
    boolean visible;
    if (ProtectionTypeFilter.isAuxiliaryType(moduleType)) {
      visible=false;
    } else if (moduleType==ModuleType.DAC_GE3 && !eligibility.isProtected()) {
      visible=true;
    } else if ((moduleType.isRac() || moduleType==ModuleType.DEFAULT) &&
               !eligibility.isProtected()) {
      // The descriptor is read only on this branch, so the capability source matters only for
      // unprotected RAC or DEFAULT modules.
      TerminalType configs=((ResourceState)capabilitySource.getValue()).getDescriptor();
      visible=ChannelRules.isAllowedLevel(configs, context);
      } else if (moduleType.isGroupC() || eligibility.canSuperProtect()) {
        visible=true;
        } else {
          visible=false;
        }
    // The result is returned through IncrementOperation.toBoolean rather than as a raw boolean.
    return IncrementOperation.toBoolean(visible);
  }

  public Operand [] getOperands() {
    return new Publisher [] {serviceSource, protectionSource, configSource, capabilitySource};
  }
}
