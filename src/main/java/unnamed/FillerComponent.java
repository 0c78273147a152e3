package unnamed;

import javax.swing.JPanel;

/**
 * An empty, transparent component that takes the spare room of a layout.
 */
final class FillerComponent extends JPanel {

    FillerComponent() {
        setOpaque(false);
    }
}
