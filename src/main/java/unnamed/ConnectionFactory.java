/*
 * Declares the three models this function set needs and builds an OperationalHistoryHeader from
 * them. createRunner looks each model up by the same descriptor that getFunctions reports. It
 * builds a Scope from the terminal model's state and the logical component's context id.
 */
package unnamed;

import wmt.common.components.ModelSlot;
import wmt.common.framework.ProtectableComponent;

final class ConnectionFactory implements FunctionSet {

	private final ModelDescriptor componentKey = new ModelDescriptor (ComponentId.operationalHistoryViewModel, ProtectionType.LEVEL_B);
	private final ModelDescriptor boardKey = new ModelDescriptor (ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);
	private final ModelDescriptor contextKey = new ModelDescriptor (ComponentId.logicalComponentInfoModel, ProtectionType.LEVEL_B);
	
	/** Gets the property set for this factory. */
	public final ModelDescriptor[] getFunctions() {
		// The array order is view model, terminal, component info. Each entry is a fresh array
		// around the same three descriptor instances.
		return new ModelDescriptor[] { this.componentKey, this.boardKey, this.contextKey };
	}
	
	/** Creates the panel for the models in this set. */
	public final ParameterBoundPanel createRunner (final ModelSet source) {
		// The casts assume the ModelSet returns these exact types for these keys; a different type
		// raises ClassCastException.
		final ModelSlot model = (ModelSlot)source.getModel (this.componentKey);
		final ServiceController board = (ServiceController)source.getModel (this.boardKey);
		final ProtectableComponent context = (ProtectableComponent)source.getModel (this.contextKey);
		final Scope scope = new Scope(board.getState(), context.getContextId());
		return new OperationalHistoryHeader (model, scope);
	}

}
