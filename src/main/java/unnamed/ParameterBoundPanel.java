package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ParameterEvent;

/**
 * A panel built for a screen's models, bound to the screen's parameters when they change.
 */
public interface ParameterBoundPanel {
    JComponent getComponent();

    void bind(ParameterEvent event);
}
