/*
 * Groups one panel's widgets: a Boolean flag publisher that starts false, watchers for the left
 * and right panels, a component binder, a combo field with a localized title, and a text field for
 * the option definition with a localized label.
 */
package unnamed;

import portal.publishers.FlagPublisher;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.TextFieldWidget;
import syviza.definition.Definitions;

final class PanelWidgets {
    final FlagPublisher boolPublisher;
    final HierarchyWatcher leftPanel;
    final HierarchyWatcher rightPanel;
    final ComponentBinder toggleGroup;
    final ComboField titleLabel;
    final TextFieldWidget optionPanel;

    public PanelWidgets() {
        this.boolPublisher = new FlagPublisher(IncrementOperation.toBoolean(false));
        this.leftPanel = new HierarchyWatcher();
        this.rightPanel = new HierarchyWatcher();
        this.toggleGroup = new ComponentBinder();
        LocalizedString titleKey;
        String[] noArgs = new String[0];
        this.titleLabel = new ComboField((titleKey = AttributeKeys.TITLE_LABEL).format(false, noArgs));
        this.optionPanel = new TextFieldWidget(Definitions.OPTION_DEFINITION, (AttributeKeys.OPTION_LABEL).format(false, noArgs));
        // The text field is sized to match the side selector's buttons.
        this.optionPanel.getComponent().setPreferredSize(SideSelectorPanel.buttonSize);
    }
}
