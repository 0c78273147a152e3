/*
 * Screen panel factory whose resolve answers every request with a new InfoPanel built from the
 * given scope, whatever node is passed.
 */
package wmt.common.app;

import unnamed.InfoPanel;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

final class PanelFactory
	implements ScreenPanelFactory
{
	PanelFactory(ScreenFactory screens)
	{
		super();
	}

	public PanelProvider resolve(Scope scope, ProtectableComponent node)
	{
		return new InfoPanel(scope);
	}
}
