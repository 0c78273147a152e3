/*
 * Declares three model descriptors, each with its protection level, and turns the loaded models
 * into an EthernetChannelsPanel. getFunctions lists all three descriptors, while createRunner
 * looks up the models for statusFetcher and descriptorFetcher and passes the controller's state
 * and the protectable component to the panel.
 */
package portal.diagnostics.ethernet;

import unnamed.ComponentId;
import unnamed.FunctionSet;
import unnamed.ModelDescriptor;
import unnamed.ProtectionType;
import unnamed.ServiceController;
import unnamed.ModelSet;
import unnamed.ParameterBoundPanel;

import wmt.common.framework.ProtectableComponent;

final class RecordMapper implements FunctionSet {

  private final ModelDescriptor statusFetcher = new ModelDescriptor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
  private final ModelDescriptor descriptorFetcher = new ModelDescriptor(ComponentId.logicalComponentInfoModel, ProtectionType.LEVEL_B);
  private final ModelDescriptor nameFetcher = new ModelDescriptor(ComponentId.ethernetLinkAggGroupModel, ProtectionType.LEVEL_C);

  public final ModelDescriptor[] getFunctions() {
    return new ModelDescriptor[] {statusFetcher, descriptorFetcher, nameFetcher};
  }

  public final ParameterBoundPanel createRunner(ModelSet models) {
    // The casts require the model set to return a ServiceController for statusFetcher and a
    // ProtectableComponent for descriptorFetcher.
    ServiceController aggGroupChannels = (ServiceController) models.getModel(statusFetcher);
    ProtectableComponent model = (ProtectableComponent) models.getModel(descriptorFetcher);
    return new EthernetChannelsPanel(aggGroupChannels.getState(), model);
  }

}
