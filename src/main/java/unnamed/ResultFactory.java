/*
 * Factory that wraps each name and index in a CommandKind with the command icon, passing the name
 * twice.
 */
package unnamed;

import wmt.common.gui.utilities.ActionIcons;

final class ResultFactory extends IndexedValueFactory
{

	public final EncodedEnumeration createValue(String s, int i)
	{
		return new CommandKind(s, i, ActionIcons.commandIcon, s);
	}
}
