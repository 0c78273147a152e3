/*
 * Contract for choosing the panel provider for a child component within a scope.
 */
package unnamed;

import wmt.common.framework.ProtectableComponent;

public interface ScreenPanelFactory
{
	public PanelProvider resolve(Scope scope, ProtectableComponent child);
}
