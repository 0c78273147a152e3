/*
 * Builds a Swing panel with a selection editor in the centre and, on the east side, a column
 * holding a mode chooser and two circuit summaries. One FlagPublisher made in the constructor is
 * shared: the mode widget is bound to it, the first summary receives it, and the editor gets it
 * wrapped in a ValueHolder. All parts are built and laid out in the constructor, and getPanel only
 * hands back the finished panel.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import portal.publishers.FlagPublisher;

import portal.ui.widgets.CircuitStatusPanel;
import portal.ui.widgets.ModeSelectionWidget;

import unnamed.AttributeKeys;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SelectionEditorPanel;

import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * This is a GUI panel with a mode control, two circuit summaries
 * and a selection editor.
 *
 * There is no dialog; if one wants it in a window, a separate window
 * needs to be placed around this panel.
 */
public final class CircuitConfigPanel implements PanelProvider
{
	/**
	 * Root panel returned by getPanel; it is created once and filled only by the constructor.
	 */
	private final JPanel panel = new JPanel(new BorderLayout());
	private final SelectionEditorPanel editor;

	public CircuitConfigPanel(final Scope context)
	{
		// Populate the top panel
		final FlagPublisher autoMode = new FlagPublisher();
		final ModeSelectionWidget autoChoice = new ModeSelectionWidget();
		final JPanel panelAuto = (JPanel)autoChoice.getComponent();
		final TitledBorder etchedTitle = BorderFactory.createTitledBorder(AttributeKeys.circuitModeTitle.format(false, new String[0]));
		etchedTitle.setTitleFont(PortalLookAndFeel.getDialogBold11());
		// The compound border puts a 2-pixel inner margin on every side inside the titled border;
		// the two summary panels below use 0 at the bottom instead.
		panelAuto.setBorder(BorderFactory.createCompoundBorder(etchedTitle, BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		// Binding stores the mode choice in autoMode, the same publisher later handed to summary1
		// and to the selection editor.
		autoChoice.bind(autoMode);

		// Populate the side panels with circuit summaries
		final JPanel panel1b = new JPanel();
		// Only this summary gets the shared mode flag and the true argument; summary2 is built
		// from the scope alone.
		final CircuitStatusPanel summary1 = new CircuitStatusPanel(context, autoMode, true);
		final TitledBorder etchedTitle1b = BorderFactory.createTitledBorder(AttributeKeys.autoCircuitsTitle.format(false, new String[0]));
		etchedTitle1b.setTitleFont(PortalLookAndFeel.getDialogBold11());
		panel1b.setBorder(BorderFactory.createCompoundBorder(etchedTitle1b, BorderFactory.createEmptyBorder(2, 2, 0, 2)));
		panel1b.add(summary1.getComponent());

		final JPanel panel2 = new JPanel();
		final CircuitStatusPanel summary2 = new CircuitStatusPanel(context);
		final TitledBorder etchedTitle2 = BorderFactory.createTitledBorder(AttributeKeys.circuitsTitle.format(false, new String[0]));
		etchedTitle2.setTitleFont(PortalLookAndFeel.getDialogBold11());
		panel2.setBorder(BorderFactory.createCompoundBorder(etchedTitle2, BorderFactory.createEmptyBorder(2, 2, 0, 2)));
		panel2.add(summary2.getComponent());

		// Populate the selector
		this.editor = new SelectionEditorPanel(context, portal.publishers.ValueHolder.of(autoMode));

		// Arrange everything
		final JPanel panel3 = new JPanel();
		// panel3 is placed at NORTH of this BorderLayout so the GridBag column keeps its preferred
		// height at the top instead of stretching over the whole east region.
		final JPanel panel4 = new JPanel(new BorderLayout());
		panel3.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
		panel3.setLayout(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.PAGE_START;
		// The constraints object is reused, so this horizontal fill holds for all three rows; each
		// row changes only gridy, giving the order mode chooser, general circuits, auto circuits
		// from top to bottom.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		panel3.add(panelAuto, c);

		c.anchor = GridBagConstraints.PAGE_START;
		c.gridx = 0;
		c.gridy = 1;
		panel3.add(panel2, c);

		c.anchor = GridBagConstraints.PAGE_START;
		c.gridx = 0;
		c.gridy = 2;
		panel3.add(panel1b, c);

		panel4.add(panel3, BorderLayout.NORTH);

		panel.add(this.editor.getComponent(), BorderLayout.CENTER);
		// The editor in CENTER takes the remaining space, while the east column gets only its
		// preferred width.
		panel.add(panel4, BorderLayout.EAST);
	}

	public JPanel getPanel()
	{return this.panel;}
}
