/*
 * Rebuilds an owner panel's grid of icon labels from a publisher's list of ConnectionOption values
 * when execute runs. A copy of the last list shown is cached, so an unchanged list leaves the grid
 * untouched. Each label gets a scaled icon, the option's description as its tooltip and every
 * mouse handler from the owner's entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

import wmt.common.framework.ConnectionOption;
import wmt.common.gui.utilities.ActionIcons;

final class LabelListRefresher implements Notifiable {
    /**
     * Holds a copy of the list last rendered, compared with equals to decide whether the grid
     * needs rebuilding.
     */
    private List cachedItems;
    private portal.publishers.Publisher source;
    private ChannelCircuitsPanel owner;

    LabelListRefresher(final ChannelCircuitsPanel owner, final portal.publishers.Publisher source) {
        this.owner = owner;
        this.source = source;
        this.cachedItems = new ArrayList();
    }

    public final void execute() {
        if (this.source.hasValue()) {
            if (this.cachedItems.equals(this.source.getValue())) {
                return;
            }
            this.cachedItems.clear();
            this.cachedItems.addAll((Collection<?>)this.source.getValue());
            this.owner.gridPanel.removeAll();
            for (final ConnectionOption connectionOption : (List<ConnectionOption>)this.source.getValue()) {
                final JLabel label = new JLabel(ActionIcons.scaled(0.83333f, connectionOption.getIcon()));
                // Each handler is registered as both mouse listener and motion listener on every
                // label, so all labels share the owner's handlers.
                for (final MouseHandler handler : (List<MouseHandler>)this.owner.entries) {
                    label.addMouseListener(handler);
                    label.addMouseMotionListener(handler);
                }
                label.setToolTipText(connectionOption.getDescription());
                this.owner.gridPanel.add(label);
            }
            this.owner.gridPanel.revalidate();
            this.owner.gridPanel.repaint();
        }
        else if (!this.cachedItems.equals(new ArrayList())) {
            this.cachedItems.clear();
            this.owner.gridPanel.removeAll();
            this.owner.gridPanel.revalidate();
            this.owner.gridPanel.repaint();
        }
    }
}
