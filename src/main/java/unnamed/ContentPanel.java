package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * A panel that shows one content component, or an empty default while there is none.
 */
public final class ContentPanel extends ToggleablePanel {
    private final Component defaultContent = new JLabel();

    public ContentPanel() {
        super(new BorderLayout());
        showDefault();
    }

    /** Shows the component in place of the current content. */
    public void setContent(Component content) {
        removeAll();
        add(content, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /** Shows the empty default content. */
    public void showDefault() {
        setContent(defaultContent);
    }
}
