package unnamed;

import java.awt.Color;

import javax.swing.JCheckBoxMenuItem;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Generates a check box menu item that follows the state of a property and
 * toggles that property when it is selected.
 */
public final class ToggleMenuEntry {

    /** The menu item. */
    final JCheckBoxMenuItem menuItem;

    /** Binder that updates the menu item when its dependencies change. */
    final ComponentBinder filter = new ComponentBinder();

    /**
     * Constructor.
     * 
     * @param text
     *            The description of the menu item.
     * @param property
     *            The state property that controls the checkbox.
     * @param source
     *            The publisher the item also depends on.
     * @param refValue
     *            The value we want the property to be for enabling the setting.
     * @param altValues
     *            Not used.
     */
    public ToggleMenuEntry(String text, PropertyValue property, final Publisher source, final Object refValue, Object altValues) {

        // Created first because the binder and both listeners below are given this entry and read
        // the item through it.
        menuItem = new JCheckBoxMenuItem(text);

        // The default foreground is captured before any update runs, so the updater can restore it
        // after a warning colour.
        Color foreground = menuItem.getForeground();

        // The item is refreshed whenever either the publisher or the property changes, not only
        // the property.
        filter.attach(new Dependency[] { source, property }, menuItem, new CheckItemUpdater(this, foreground, property, refValue, source, text));

        // The last constructor argument is passed as null, so altValues has no effect on toggling.
        menuItem.addActionListener(new ToggleSettingListener(this, property, refValue, null));

    }

    /**
     * Accessor for the menu item after it has been fully configured.
     */
    public final JCheckBoxMenuItem getMenuItem() {

        return menuItem;
    }

    /**
     * Applies an update to the checkbox.
     * 
     * @param checkBoxMenuItem
     *            The menu object.
     * @param binder
     *            The multi binder to query.
     */
    public static void applyMenuState(JCheckBoxMenuItem checkBoxMenuItem, ComponentBinder binder) {
        // The item is disabled as soon as any bound dependency is invalid.
        checkBoxMenuItem.setEnabled(binder.allValid());
        if (binder.combinedValue().hasMessages()) {
            // The tooltip is set in the flagged branch; the normal branch clears any earlier
            // warning tooltip.
            String toolTipText = AttributeKeys.TOGGLE_ENTRY_TOOLTIP.format(false);
            checkBoxMenuItem.setToolTipText(toolTipText);
            checkBoxMenuItem.setForeground(PortalLookAndFeel.warningColor);
            System.out.println(binder.combinedValue());
        } else {
            checkBoxMenuItem.setToolTipText(null);
            checkBoxMenuItem.setForeground(PortalLookAndFeel.blackColor);
        }
    }
}
