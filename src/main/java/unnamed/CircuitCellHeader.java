package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.config.circuits.CircuitConfig;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import syviza.definition.ProtocolAttributes;
import syviza.definition.ProtocolKeys;

/**
 * The header of a circuit cell: the module icon, the context's name, its DPP size and an optional
 * detail component on the right.
 */
public final class CircuitCellHeader {
    /** The scope of the context the header shows. */
    final Scope session;
    private final JPanel view = new JPanel(new BorderLayout(4, 0));
    private final NameLabelPanel chart = new NameLabelPanel();
    private final JLabel iconLabel = new JLabel();
    private final NameLabelPanel dppLabel = new NameLabelPanel();
    private final ComponentBinder binder = new ComponentBinder();
    private JComponent detail;

    public CircuitCellHeader(Scope scope, CircuitDisplayOptions options) {
        session = scope;
        final CircuitViewModel model = CircuitViewModel.forContext(scope);
        final Publisher name = model.getGroup();
        new ComponentBinder().attach(name, chart, new TextUpdater(this, name, chart));
        final Publisher icon = new OperationExpression(new SlotTypeResolver(model, !options.isCompact()), model.primary,
                model.portalState);
        new ComponentBinder().attach(icon, iconLabel, new IconUpdater(this, icon, iconLabel));
        final CircuitConfig config = CircuitConfig.forContext(scope);
        final Publisher shown = new Constant(Boolean.valueOf(options.showsFooter()));
        final Publisher dpp = new OperationExpression(new DppSizeLabelFunction(this, config, shown, config.getDppMax()),
                config.getDppPorts(), config.getScalars(), config.getDppMax(), shown);
        binder.attach(dpp, dppLabel, new TextUpdater(this, dpp, dppLabel));
        view.setOpaque(false);
        view.add(iconLabel, BorderLayout.WEST);
        view.add(chart, BorderLayout.CENTER);
        view.add(dppLabel, BorderLayout.SOUTH);
    }

    /** The context's settable connection state (unknown, online or offline). */
    public static PropertyValue createState(Scope scope) {
        return CombinedValue.create(scope, 0, ProtocolKeys.FIRST_TIMER, ProtocolAttributes.CONTROL_STATE,
                ConnectionState2.descriptor);
    }

    /** Same as {@link #createState}: the state a context menu shows. */
    public static PropertyValue loadStatusInfo(Scope scope) {
        return createState(scope);
    }

    public final JComponent getView() {
        return view;
    }

    /** The name label. */
    public final NameLabelPanel getChart() {
        return chart;
    }

    /** Shows the component at the header's right, replacing the one shown before. */
    public final void setDetailComponent(JComponent component) {
        if (detail != null) {
            view.remove(detail);
        }
        detail = component;
        if (component != null) {
            view.add(component, BorderLayout.EAST);
        }
        view.revalidate();
    }
}
