package unnamed;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the history period selector of a component from the component's history model, the
 * terminal's service and the component's context.
 */
final class CircuitSetup implements FunctionSet {
    private final ComponentDescriptor2 historyKey = new ComponentDescriptor2(ComponentId.ethernetHistoryModel, ProtectionType.LEVEL_B);
    private final ComponentDescriptor2 boardKey = new ComponentDescriptor2(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
    private final ComponentDescriptor2 contextKey = new ComponentDescriptor2(ComponentId.logicalComponentInfoModel, ProtectionType.LEVEL_B);

    public final ComponentDescriptor2[] getFunctions() {
        return new ComponentDescriptor2[] { historyKey, boardKey, contextKey };
    }

    public final ParameterBoundPanel createRunner(ModelSet models) {
        final ListSource history = (ListSource) models.getModel(historyKey);
        final ServiceController board = (ServiceController) models.getModel(boardKey);
        final ProtectableComponent context = (ProtectableComponent) models.getModel(contextKey);
        return new PeriodSelectorPanel(board.getState(), new FrameworkNode(context.getContextId()), history);
    }
}
