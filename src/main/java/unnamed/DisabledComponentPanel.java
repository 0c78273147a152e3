package unnamed;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.LabeledIcon;
import wmt.common.gui.utilities.IconLoader;

/**
 * Tells that a module's service is unavailable: an icon and a message, shown only while the
 * service is not available. The icon and message follow what the component reports about its
 * availability.
 */
public final class DisabledComponentPanel extends JPanel {
    private final JLabel label;

    public DisabledComponentPanel(PluginConfigView owner, String text, IconLoader icon) {
        super(new FlowLayout(FlowLayout.LEFT));
        setOpaque(false);
        label = new JLabel(text, icon.getIcon(), JLabel.LEFT);
        add(label);
        setVisible(false);
    }

    /** Shows the details of an unavailable service, or hides the panel while it is available. */
    public void update(LabeledIcon details, boolean available) {
        if (!available && details != null) {
            label.setIcon(details.getIcon());
            label.setText(details.getText());
        }
        setVisible(!available);
    }
}
