package unnamed;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import wmt.common.gui.utilities.ColorPalette;

/**
 * A small swatch beside an option's editor: coloured while the editor is enabled, grey while it
 * is not, with the option's name and range as tooltip.
 */
public final class ColorSwatch extends JLabel implements PropertyChangeListener {
    private final JComponent editor;

    public ColorSwatch(InterfaceEditPanel owner, PppOption option, JComponent editor) {
        this.editor = editor;
        setOpaque(true);
        setPreferredSize(new Dimension(12, 12));
        final Object min = option.getMinimum();
        final Object max = option.getMaximum();
        setToolTipText(min != null && max != null ? option.getLabel() + " (" + min + " - " + max + ")" : option.getLabel());
        editor.addPropertyChangeListener("enabled", this);
        update();
    }

    public final void propertyChange(PropertyChangeEvent event) {
        update();
    }

    private void update() {
        setBackground(ColorPalette.getColor(editor.isEnabled() ? "PrimaryThree" : "SecondaryTwo"));
    }
}
