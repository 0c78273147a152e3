package unnamed;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the history period selector of a component from the component's history model, the
 * terminal's service and the component's context.
 */
final class HistoryPeriodSelectorFactory implements FunctionSet {
    private final ModelDescriptor historyKey = new ModelDescriptor(ComponentId.ethernetHistoryModel, ProtectionType.LEVEL_B);
    private final ModelDescriptor boardKey = new ModelDescriptor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
    private final ModelDescriptor contextKey = new ModelDescriptor(ComponentId.logicalComponentInfoModel, ProtectionType.LEVEL_B);

    public final ModelDescriptor[] getFunctions() {
        return new ModelDescriptor[] { historyKey, boardKey, contextKey };
    }

    public final ParameterBoundPanel createRunner(ModelSet models) {
        final ListSource history = (ListSource) models.getModel(historyKey);
        final ServiceController board = (ServiceController) models.getModel(boardKey);
        final ProtectableComponent context = (ProtectableComponent) models.getModel(contextKey);
        return new PeriodSelectorPanel(board.getState(), new FrameworkNode(context.getContextId()), history);
    }
}
