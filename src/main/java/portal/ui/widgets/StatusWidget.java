/*
 * Widget showing a status enumeration as a label with a name and an icon. Until a status arrives
 * the label shows "..." with the constructor's text as its tooltip. bind registers a ResetListener
 * for the source with the binder. clearStatus and showStatus switch the label between a disabled
 * placeholder and an enabled label with the status's name and icon.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.Container2;
import unnamed.EncodedEnumeration;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class StatusWidget implements Widget {
    public StatusWidget(String initialStatus) {
        // The same placeholder clearStatus restores, although the label is left enabled here.
        label.setText("...");
        label.setName("statusLabel");
        label.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
        label.setToolTipText(initialStatus);
        panel.add(label, BorderLayout.CENTER);
    }

    public void bind(Publisher source) {
        binder.bind(source, panel, new ResetListener(this, source));
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    static void clearStatus(StatusWidget widget) {
        widget.panel.setEnabled2(widget.label, false);
        widget.label.setText("...");
        // The icon is cleared as well, so an earlier status's icon does not stay next to the
        // placeholder.
        widget.label.setIcon(null);
    }

    static void showStatus(StatusWidget widget, EncodedEnumeration status) {
        widget.panel.setEnabled2(widget.label, true);
        widget.label.setText(status.getName());
        widget.label.setIcon(status.getIcon());
    }

    final JLabel label = new JLabel();
    private final ComponentBinder binder = new ComponentBinder();
    final Container2 panel = new Container2(new BorderLayout());
}
