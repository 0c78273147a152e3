package wmt.common.app;

import javax.swing.JPanel;

import unnamed.BasePanel;
import unnamed.PanelProvider;

/**
 * Hands a screen a panel that takes its models as a view listener (a BasePanel); the screen
 * subscribes it (see ScreenFactory.createScreen).
 */
final class ViewPanel implements PanelProvider {

    private final BasePanel panel;

    ViewPanel(final BasePanel panel) {
        this.panel = panel;
    }

    public final JPanel getPanel() {
        return panel;
    }
}
