/*
 * Mirrors the selection in a PartnerDialog's resultBox into its partnerSelection on every context
 * change: a selected key sets that key's context id, and no selection clears it.
 */
package wmt.common.components;

import portal.config.circuits.ConnectableKey;

import unnamed.ContextChangeListener;

final class CircuitContextListener implements ContextChangeListener
{
	private PartnerDialog owner;

	CircuitContextListener(PartnerDialog owner)
	{
		this.owner = owner;
	}

	public final void onContextChanged()
	{
		ConnectableKey key;
		if ((key = (ConnectableKey) owner.resultBox.getSelected()) == null)
		{
			owner.partnerSelection.clear();
		} else
		{
			owner.partnerSelection.setValue(key.getContextId());
		}
	}
}
