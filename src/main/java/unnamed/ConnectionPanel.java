/*
 * Builds a padded panel whose single cell holds a scroll container around a RouteTablePanel for
 * the given scope. Callers reach the panel through getPanel.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class ConnectionPanel implements PanelProvider {

	private final JPanel panel;
	private final ScrollContainer scrollPane;

	/** Creates an instance */
	public ConnectionPanel(final Scope scope) {
		this.panel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
		this.scrollPane = new ScrollContainer();
		final RouteTablePanel alarmsPanel = new RouteTablePanel(scope);
		// The small 60x60 preferred size is a floor only: weights of 1.0 with BOTH fill let the
		// grid stretch the scroll container over the whole panel.
		this.scrollPane.setPreferredSize(new Dimension(60, 60));
		this.scrollPane.getViewport().add(alarmsPanel.getComponent());
		this.panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		this.panel.setLayout(new GridBagLayout());
		// Grid position is column 0, row 1 with a 12-pixel bottom inset, inside the 12-pixel empty
		// border.
		this.panel.add(this.scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
	}

	/** Gets the panel. */
	public final JPanel getPanel() {
		return this.panel;
	}

}
