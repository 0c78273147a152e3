/*
 * Pairs a component with a key and an index so apply can ask the owning MnemonicManager to assign
 * a mnemonic.
 */
package unnamed;

import javax.swing.JComponent;

final class ValueUpdater
{
	private JComponent component;
	private String key;
	private int index;
	private IndexListener listener;
	private final boolean refresh;
	private MnemonicManager owner;

	public ValueUpdater(MnemonicManager owner, JComponent component, String key, int index, IndexListener listener, boolean refresh)
	{
		this.owner = owner;
		this.component = component;
		this.key = key;
		this.index = index;
		this.listener = listener;
		this.refresh = refresh;
	}

	public final void apply()
	{
		int updated;
		// A zero result reports nothing; any nonzero result is passed to the listener.
		if ((updated = owner.assignMnemonic(key, index, refresh)) != 0)
		{
			listener.onIndexChanged(updated);
		}
	}

	public final JComponent getComponent()
	{
		return component;
	}

}
