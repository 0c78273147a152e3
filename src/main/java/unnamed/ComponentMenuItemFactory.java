/*
 * Factory contract that builds Swing components for a ProtectableComponent parent.
 */
package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ProtectableComponent;

public interface ComponentMenuItemFactory 
{
	public abstract JComponent[] createComponents( ProtectableComponent parent );
}
