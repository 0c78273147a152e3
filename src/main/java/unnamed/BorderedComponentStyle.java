/*
 * Shows the checked and hovered state of one component. For BORDERED module types it uses a
 * two-pixel line border; for the others it uses a background colour. Each state callback updates
 * its flag only when the value changes, then redraws the style and refreshes the shared Borders
 * object. onStyleChanged and onSizeChanged attach and detach a mouse forwarder on the component
 * and all its children.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.ColorPalette;

/**
 * Highlights a component with a border or a background colour, depending on
 * the module type.
 */
final class BorderedComponentStyle implements ItemStateListener
	{
	
		/**
		 * Fully transparent, so an unhighlighted bordered component keeps the same two-pixel
		 * border insets and its layout does not shift when the highlight appears.
		 */
		private static Color TRANSPARENT = new Color(0,0,0,0);
		
        private final JComponent component;
        private final boolean dimmed;
        private final Borders borders;
        private final boolean bordered;
        /**
         * checked and hovered start false, so the constructor draws the plain style.
         */
        private boolean checked;
        private boolean hovered;

        public BorderedComponentStyle(final JComponent argComponent, final boolean argDimmed, final ModuleType argModuleType,
            final Borders argBorders)
            {
                component = argComponent;
                dimmed = argDimmed;
                borders = argBorders;
                bordered = argModuleType == ModuleType.BORDERED;
                updateBorder();
            }

        public final void onCheckedChanged(final boolean value)
            {
                if (checked != value)
                    {
                        checked = value;
                        updateBorder();
                    }
            }

        public final void onVisibilityChanged(final boolean value)
            {
                if (hovered != value)
                    {
                        hovered = value;
                        updateBorder();
                    }
            }

        private void updateBorder()
            {
                if (bordered)
                    {
                        Color color = TRANSPARENT;
                        // In bordered mode checked and hovered look the same.
                        if (checked || hovered)
                            color = ColorPalette.getColor("PrimaryTwo");
                        component.setBorder(BorderFactory.createLineBorder(color, 2));
                    }
                else
                    {
                        Color color;
                        // Checked wins over hovered; for example, checked and hovered together
                        // give PrimaryTwo.
                        if (checked)
                            color = ColorPalette.getColor("PrimaryTwo");
                        else if (hovered)
                            color = ColorPalette.getColor("PrimaryThree");
                        else
                            color = Color.WHITE;
                        // Dimming darkens whichever colour was chosen, white included.
                        if (dimmed) color = color.darker();
                        component.setBackground(color);
                    }
                // Runs after every style change, in both modes.
                borders.refresh();
            }

        public final void onStyleChanged(final MouseHandler inputForwarder)
            {
                // Recursive, so child components forward mouse events too; ObserverRegistry calls
                // this on a listener's first registration.
                ComponentUtils.addMouseListenerRecursively(
                    component, inputForwarder);
                ComponentUtils.addMouseMotionListenerRecursively(
                    component, inputForwarder);
            }

        /**
         * Removes the mouse listener and the motion listener.
         */
        public final void onSizeChanged(final MouseHandler inputForwarder)
            {
                // Mirrors onStyleChanged; the same forwarder instance has to be passed for the
                // removal to match what was added.
                ComponentUtils.removeMouseListenerRecursively(
                    component, inputForwarder);
                ComponentUtils.removeMouseMotionListenerRecursively(
                    component, inputForwarder);
            }
    }
