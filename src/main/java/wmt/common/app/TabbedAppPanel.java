package wmt.common.app;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import unnamed.PanelProvider;
import unnamed.Pair;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Shows one tab for each label and transformer pair.
 */
final class TabbedAppPanel implements
		PanelProvider
{
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JTabbedPane tabs = new JTabbedPane();
	private final Pair[] panels; 

	public TabbedAppPanel(Scope scope, ProtectableComponent provider, Pair... panels)
	{
		super();
		this.panels = panels;
		panel.add(tabs);
		for (Pair pair : panels)
		{
			// Each pair holds the tab title in _x and a ScreenPanelFactory in _y; a different type fails
			// the cast.
			PanelProvider panelProvider = ((ScreenPanelFactory)pair._y).resolve(scope, provider);
			JPanel p = panelProvider == null ? null : panelProvider.getPanel();
			// Providers that return no panel get no tab, so tab indexes can differ from pair
			// indexes.
			if (p != null)
			{
				tabs.addTab((String)pair._x, p);
			}
		}
	}

	public JPanel getPanel()
	{
		return panel;
	}
}
