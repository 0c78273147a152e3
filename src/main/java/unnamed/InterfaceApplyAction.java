/*
 * On apply, passes the view's current selection back into its setSelection.
 */
package unnamed;

final class InterfaceApplyAction implements CircuitSelectionListener {
	private LogicalComponentView view;

	InterfaceApplyAction(LogicalComponentView view) {
		this.view = view;
	}

	public void onApply()  {
		view.setSelection(view.getSelection());
	}
}
