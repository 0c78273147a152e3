/*
 * Builds the panel, the alternate panel and the Boolean toggle shown for a PortalChannel, and
 * reports whether the factory is enabled.
 */
package unnamed;

public interface ItemViewFactory {
	LabeledPanel createPanel(PortalChannel entry);
	LabeledPanel createAltPanel(PortalChannel entry);
	portal.ui.widgets.BooleanToggle createToggle(PortalChannel entry);
	boolean isEnabled();
}
