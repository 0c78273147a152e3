package portal.ui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.UIManager;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Marks components as in warning while a Boolean publisher holds true: their text turns red.
 */
public final class WarningBinder {
    private final ComponentBinder binder = new ComponentBinder();

    /**
     * @param warning       True while the warning applies.
     * @param host          The component whose showing gates the binding.
     * @param components    The components to mark.
     */
    public void bind(Publisher warning, Component host, JComponent... components) {
        binder.attach(warning, host, new WarningUpdater(warning, components));
    }

    private static final class WarningUpdater implements Notifiable {
        private final Publisher warning;
        private final JComponent[] components;

        WarningUpdater(Publisher warning, JComponent[] components) {
            this.warning = warning;
            this.components = components;
        }

        public void update() {
            boolean warn = warning.hasValue() && Boolean.TRUE.equals(warning.getValue());
            Color color = warn ? Color.RED : UIManager.getColor("Label.foreground");
            for (int i = 0; i < components.length; i++) {
                components[i].setForeground(color);
            }
        }
    }
}
