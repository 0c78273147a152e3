/*
 * Builds a bordered circuit settings section: a titled header holding a simple/advanced radio
 * group, above a content row with the circuit configuration view in column 0 and the settings
 * widget in column 1. The radio group is bound to a negated combined circuit publisher and a pair
 * publisher. That negated publisher and the timer publisher both feed CircuitSettingsViewSwitcher,
 * which receives this panel. Both content components start hidden, so what shows depends on that
 * switcher.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

import portal.config.circuits.CircuitConfigView;
import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.RadioGroupField;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.framework.CircuitType;
import wmt.common.gui.utilities.GridBagBuilder;

public final class CircuitSettingsPanel
    implements PanelProvider
{

    /**
     * Package-private, like the config view and both publishers, so classes in the package, such
     * as the switcher handed this panel, can reach them.
     */
    final CircuitSettingsWidget settingsPanel;
    final CircuitConfigView circuitConfig;
    private final RadioGroupField radioGroup = new RadioGroupField();
    final Publisher operationPublisher;
    final Publisher timerPublisher;
    private final JPanel container = TimedActionPanel.createBorderPanel();
    private final JPanel header;
    private final ComponentBinder binder = new ComponentBinder();

    public CircuitSettingsPanel(boolean flag, Scope scope)
    {
        settingsPanel = new CircuitSettingsWidget(flag, scope);
        circuitConfig = new CircuitConfigView(scope, false, CircuitType.ETHERNET_TDM);
        // The combined publisher is wrapped in an OperationExpression with a BooleanNegation, and
        // this wrapped publisher, not the combined one, drives the radio group and the switcher.
        operationPublisher = new OperationExpression(CircuitPlanner.buildCombined(scope), new BooleanNegation());
        timerPublisher = CircuitPlanner.buildTimer(scope);
        radioGroup.bind(operationPublisher, CircuitPlanner.buildPair(scope), "CIRCUIT_SIMPLE", "CIRCUIT_ADVANCED", "CIRCUIT_ADVANCED_TOOLTIP");
        // Both panels start hidden; later visibility comes from CircuitSettingsViewSwitcher reacting to the
        // publishers.
        hidePanels();
        Pair pair = TimedActionPanel.createTitledSection(Messages.CIRCUIT_SECTION_TITLE.format(false, new String[0]));
        // The pair's first element is the header placed north in the container; the second element
        // receives the radio group on its west side.
        header = (JPanel)pair._x;
        ((JPanel)pair._y).add(radioGroup.getComponent(), "West");
        // The header is watched together with the container against the rate label publisher
        // before it is added to the container.
        new HierarchyWatcher().watchComponents(RateSelectionModel.createLabelPublisher(scope), container, header);
        container.add(header, "North");
        JPanel content = new JPanel(new GridBagLayout());
        content.add(circuitConfig.getComponent(), (new GridBagBuilder(0, 0, (byte)0)).fillHorizontalExpand().getConstraints());
        content.add(settingsPanel.getComponent(), (new GridBagBuilder(1, 0, (byte)0)).fillHorizontalExpand().getConstraints());
        container.add(content, "Center");
        // Changes to either publisher run CircuitSettingsViewSwitcher with this panel, tied to the content
        // component.
        binder.attach(new Dependency[] {
            operationPublisher, timerPublisher
        }, content, new CircuitSettingsViewSwitcher(this));
    }

    /**
     * Changes only visibility and removes nothing, so the same components can be shown again
     * later.
     */
    final void hidePanels()
    {
        circuitConfig.getComponent().setVisible(false);
        settingsPanel.getComponent().setVisible(false);
    }

    public final JPanel getPanel()
    {
        return container;
    }
}
