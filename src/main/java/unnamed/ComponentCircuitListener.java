package unnamed;

import java.awt.Color;

import javax.swing.JPanel;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ColorPalette;

/**
 * Shows on a component tile whether circuits of its context are highlighted or selected; ghosted
 * (absent) components are never coloured.
 */
final class ComponentCircuitListener implements ItemStateListener {
    private final JPanel tile;
    private final boolean ghosted;
    private final Color background;
    private boolean highlighted;
    private boolean selected;

    ComponentCircuitListener(JPanel tile, boolean ghosted, ModuleType type, ComponentGrid grid) {
        this.tile = tile;
        this.ghosted = ghosted;
        this.background = tile.getBackground();
    }

    public final void onCheckedChanged(boolean checked) {
        highlighted = checked;
        update();
    }

    public final void onVisibilityChanged(boolean visible) {
        selected = visible;
        update();
    }

    public final void onStyleChanged(MouseHandler handler) {
        tile.addMouseListener(handler);
        tile.addMouseMotionListener(handler);
    }

    public final void onSizeChanged(MouseHandler handler) {
    }

    private void update() {
        final boolean coloured = !ghosted && (highlighted || selected);
        tile.setOpaque(coloured);
        tile.setBackground(!coloured ? background
                : ColorPalette.getColor(highlighted ? "PrimaryTwo" : "PrimaryThree"));
        tile.repaint();
    }
}
