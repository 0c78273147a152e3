package wmt.common.app;

import javax.swing.JPanel;

import unnamed.PanelProvider;

/**
 * Hands a screen a panel made by a class that is no PanelProvider: a BasePanel, which takes its
 * models as a view listener and is subscribed by the screen (see ScreenFactory.createScreen), or
 * a widget's panel.
 */
final class ViewPanel implements PanelProvider {

    private final JPanel panel;

    ViewPanel(final JPanel panel) {
        this.panel = panel;
    }

    public final JPanel getPanel() {
        return panel;
    }
}
