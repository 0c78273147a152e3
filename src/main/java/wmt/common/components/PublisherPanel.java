/*
 * Panel that shows a publisher's details: a center area that swaps in one detail component, a top
 * bar holding an error-rate action bar, and a spacer padded 90 pixels vertically, all laid out
 * with GridBagLayout. showPublisher binds a single publisher to the panel through one binder,
 * while showCircuits binds the scope's three circuit publishers to the detail panel through a
 * second binder, each with its own load handler.
 */
package wmt.common.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.SpacerPanel;
import unnamed.Scope;
import unnamed.CircuitViewModel;
import unnamed.ErrorRateConfigPanel;
import unnamed.ProtectionStateMode;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.GridBagBuilder;

public final class PublisherPanel extends ToggleablePanel
{
    static
    {
        ProtectionStateMode[] modes = {ProtectionStateMode.NORMAL, ProtectionStateMode.ALTERNATE};
    }

    private final ToggleablePanel toolbarPanel = new ToggleablePanel();
    private final ToggleablePanel centerPanel = new ToggleablePanel(new BorderLayout());
    final ErrorRateConfigPanel actionBar = new ErrorRateConfigPanel();
    /**
     * Package-visible, like actionBar and publisherLoader, so showCircuits, a static helper, can
     * reach it through the panel passed in.
     */
    final ProtectionPanel detailPanel = new ProtectionPanel();
    private final ComponentBinder loader = new ComponentBinder();
    final ComponentBinder publisherLoader = new ComponentBinder();

    {
        toolbarPanel.setVisible(true);
    }

    /**
     * Replaces whatever the center area holds; revalidate makes the layout pick up the new child,
     * and repaint clears the old one from screen.
     */
    private void showDetail(Component component)
    {
        centerPanel.removeAll();
        centerPanel.add(component, BorderLayout.CENTER);
        centerPanel.repaint();
        centerPanel.revalidate();
    }

    public PublisherPanel()
    {
        {
            // The detail panel is the starting content of the center area.
            showDetail(detailPanel);
        }
        {
            final JPanel topPanel = new JPanel();
            {
                topPanel.setLayout(new GridBagLayout());
                topPanel.add(new SpacerPanel(), new GridBagBuilder(0, 1, (byte) 0).fillHorizontalExpand().getConstraints());
                topPanel.add(toolbarPanel, new GridBagBuilder(1, 0, (byte) 0).getConstraints());
            }
            {
                toolbarPanel.add(actionBar.getPanel(), new GridBagBuilder(0, 0, (byte) 0).getConstraints());
            }
            {
                setLayout(new GridBagLayout());
                add(centerPanel, GridBagBuilder.newConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0)));
                // Standard constraints at column 1, row 0, no weight or fill, with 90 pixels of
                // internal vertical padding, giving this spacer its height.
                add(new SpacerPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                                                             0, 90));
                add(topPanel, new GridBagBuilder(3, 0, (byte) 0).setInsets(new Insets(0, 12, 6, 12)).fillHorizontalExpand().getConstraints());
            }
        }
    }

    public void showPublisher(Scope context, Publisher publisher)
    {
        // Uses the general binder; circuits go through publisherLoader, so the two bindings are
        // kept apart.
        loader.bind(publisher, this, new PublisherLoadHandler(this, publisher, context));
    }

    // binds the three circuit publishers of the scope to the detail panel
    static void showCircuits(PublisherPanel panel, Scope context)
    {
        final CircuitViewModel circuits = CircuitViewModel.of(context);
        final Publisher primary = circuits.getPrimaryPublisher();
        final Publisher secondary = circuits.getSecondaryPublisher();
        final Publisher tertiary = circuits.getTertiaryPublisher();
        panel.publisherLoader.bind(new Dependency[]{primary, secondary, tertiary}, panel.detailPanel,
                                      new CircuitLoadHandler(panel, primary, secondary, tertiary));
    }

}
