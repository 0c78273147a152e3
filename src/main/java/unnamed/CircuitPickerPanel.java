/*
 * Swing panel for choosing a circuit context, built around modelPublisher, which holds the current
 * ContextState selection. The top CircuitListPanel shows rows computed from that selection
 * together with the shared pair manager and channel set. The bottom one shows rows from
 * detailsPublisher inside a scroll pane wrapped in a popup. Binders attached in the constructor
 * rerun ReloadOnChangeTask when the selection changes, and ContextFallbackTask when any source
 * changes. A card layout swaps the top list for a blank placeholder while the panel is disabled,
 * and registered listeners hear of changes through the static notifyListeners.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.SimplePublisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.PopupPanel;
import wmt.common.gui.utilities.SwingHelper;
import wmt.common.gui.utilities.ColorPalette;

public final class CircuitPickerPanel extends ToggleablePanel {
    /**
     * Display options built up by chaining: selected and tabbed at first, then the viewer settings
     * once the sources exist; the bottom list gets a withoutExpand variant.
     */
    private CircuitDisplayOptions layoutCache;
    final PopupPanel scrollWidget;
    final CircuitListPanel topView;
    private final CircuitListPanel bottomView;
    /**
     * CircuitPanelListener instances in registration order; addListener keeps duplicates out.
     */
    final List listeners;
    private final JScrollPane scrollPane;
    private JPanel cardContainer;
    private CardLayout cardLayout;
    private JComponent blankView;
    private DoubleClickMouseHandler helper;
    final ProtectionPairManager contextSource;
    final FlagPublisher modelPublisher;
    private final Publisher rowsPublisher;
    final Publisher detailsPublisher;
    final Publisher headerSource;
    private final ComponentBinder selectionWidget;
    final ChannelSet portSource;
    private final SelectionGroup topRefresh;
    private final SelectionGroup bottomRefresh;
    final ComponentBinder widgetSet;
    final Operand operandSource;
    private OperationExpression combinedPublisher;

    public CircuitPickerPanel(final Scope scope, final ActionRule actionRule) {
        super(new GridBagLayout());
        this.layoutCache = new CircuitDisplayOptions().withSelected().withTabbed();
        this.listeners = new ArrayList();
        this.cardContainer = new JPanel();
        this.cardLayout = new CardLayout(); // cards
        this.blankView = new JPanel();
        this.modelPublisher = new SimplePublisher();
        this.selectionWidget = new ComponentBinder();
        final LocalizedString topTitle = AttributeKeys.TOP_CIRCUITS_TITLE;
        final String[] array = new String[0];
        this.topRefresh = new SelectionGroup(topTitle.format(false, array));
        final LocalizedString bottomTitle = AttributeKeys.BOTTOM_CIRCUITS_TITLE;
        final String[] array2 = new String[0];
        this.bottomRefresh = new SelectionGroup(bottomTitle.format(false, array2));
        this.widgetSet = new ComponentBinder();
        this.contextSource = ProtectionPairManager.getInstance(scope);
        this.portSource = ChannelSet.getInstance(scope);
        this.headerSource = EntityPublisherFactory.createPublisher(scope);
        this.operandSource = actionRule.getPublisher(scope);
        // The viewer settings need the action rule and the three sources, so they are added only
        // after those are fetched; both list panels below read the result.
        this.layoutCache = this.layoutCache.withViewer(actionRule, this.operandSource, this.contextSource, this.portSource);
        // Any change of modelPublisher reruns ReloadOnChangeTask for this panel.
        this.selectionWidget.attach(this.modelPublisher, this, new ReloadOnChangeTask(this));
        final Publisher listenOn = ServiceBinder.createPrimary(scope);
        // Recomputed through ContextLookupPublisher whenever the selection, the pair manager or
        // the channel set changes; it feeds the top list.
        this.rowsPublisher = new OperationExpression(new ContextLookupPublisher(this), this.modelPublisher, this.contextSource, this.portSource);
        this.detailsPublisher = new OperationExpression(new ContextValuePublisher(this, actionRule, listenOn), (Operand[]) SetUtils.nonNullArray(new Operand[] { this.contextSource, this.portSource, listenOn, this.operandSource }));
        // Built on detailsPublisher and listenOn through FilterApplicabilityPublisher, and
        // reachable from outside only through getCombinedPublisher.
        this.combinedPublisher = new OperationExpression(new FilterApplicabilityPublisher(this, listenOn), this.detailsPublisher, listenOn);
        // ContextFallbackTask reruns when any of these six sources changes, the selection
        // included.
        this.widgetSet.attach((Dependency[]) SetUtils.nonNullArray(new Dependency[] { this.contextSource, this.portSource, this.modelPublisher, listenOn, this.headerSource, this.operandSource }), this, new ContextFallbackTask(this, actionRule));
        (this.helper = new DoubleClickMouseHandler()).setEnabled(false);
        // Each list reports to its own SelectionGroup through an ObserverRegistry; the group
        // actions are set just below, once both lists exist.
        this.topView = new CircuitListPanel(scope, this.rowsPublisher, new ObserverRegistry(this.topRefresh), this.layoutCache);
        this.bottomView = new CircuitListPanel(scope, this.detailsPublisher, new ObserverRegistry(this.bottomRefresh), this.layoutCache.withoutExpand());
        this.topRefresh.setAction(new CircuitUpdateAction(this, this.topRefresh));
        this.bottomRefresh.setAction(new CircuitUpdateAction(this, this.bottomRefresh));
        // Only the bottom list scrolls: vertically in 30-pixel steps, never horizontally, and with
        // no border.
        this.scrollPane = new ScrollPaneWrapper(this, this.bottomView.getPanel());
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        this.scrollPane.setBorder(null);
        final LocalizedString detailsTitle = AttributeKeys.DETAILS_TITLE;
        final String[] array3 = new String[0];
        this.scrollWidget = new PopupPanel(detailsTitle.format(false, array3), this.scrollPane);
        // Placeholder for the disabled state: palette background, a rounded grey border, the
        // default circuit size, and itself disabled.
        this.blankView.setBackground(ColorPalette.getColor("SecondaryTwo"));
        RoundedBorder border;
        (border = new RoundedBorder(3)).setColor(Color.GRAY);
        this.blankView.setBorder(border);
        this.blankView.setEnabled(false);
        this.blankView.setPreferredSize(CircuitDisplayOptions.DEFAULT_SIZE);
        // The card names added here must match the ones setEnabled shows.
        this.cardContainer.setLayout(this.cardLayout);
        this.cardContainer.add(this.topView.getPanel(), "TopContainer");
        this.cardContainer.add(this.blankView, "BlankComponent");
        // Cards sit in column 0 anchored top-left; the popup sits in column 1 anchored
        // bottom-right, 12 pixels to their right.
        this.add(this.cardContainer, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.scrollWidget.getComponent(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        // Binds key code 120 on this panel to an ActionRelay for this panel.
        SwingHelper.bindKey(this, 120, new ActionRelay(this));
    }

    public final void addListener(final CircuitPanelListener listener) {
        // contains compares with equals, so adding an equal listener again changes nothing.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(final CircuitPanelListener listener) {
        this.listeners.remove(listener);
    }

    public final void setSelection(final ContextState contextTypePair) {
        // A null argument is ignored and the previous selection stays.
        if (contextTypePair != null) {
            this.modelPublisher.setValue(contextTypePair);
        }
    }

    public final void setEnabled(final boolean b) {
        super.setEnabled(b);
        if (b) {
            this.cardLayout.show(this.cardContainer, "TopContainer");
        }
        else {
            this.cardLayout.show(this.cardContainer, "BlankComponent");
        }
    }

    public final ContextState getSelection() {
        // Returns null rather than failing when nothing has been selected yet.
        if (this.modelPublisher.hasValue()) {
            return (ContextState)this.modelPublisher.getValue();
        }
        return null;
    }

    public final Publisher getModelPublisher() {
        return (Publisher)this.modelPublisher;
    }

    public final Publisher getCombinedPublisher() {
        return (Publisher)this.combinedPublisher;
    }

    /**
     * Calls panelChanged on each listener in registration order.
     */
    static void notifyListeners(final CircuitPickerPanel panel) {
        for (final CircuitPanelListener listener : (List<CircuitPanelListener>) panel.listeners) {
            listener.panelChanged();
        }
    }

    /**
     * Collects the service types for which the action rule resolves an operation in the current context.
     */
    /** The filter of the services the action rule allows on this panel's sources. */
    final Applicability runQuery(final ActionRule actionRule, final Publisher services) {
        return createApplicableFilter(this, actionRule, services);
    }

    /**
     * Keeps the type of each FrameworkNode in the current services list for which findAllowed,
     * asked with this panel's pair manager, channel set and operand, returns non-null. For
     * example, with nodes of types A, B and C where only A and C give a result, the filter holds
     * [A, C] with a false flag. A type listed twice is kept twice.
     */
    static Applicability createApplicableFilter(final CircuitPickerPanel panel, final ActionRule actionRule, final Publisher services) {
        final List list = new ArrayList();
        for (final FrameworkNode entry : (List<FrameworkNode>) services.getValue()) {
            if (actionRule.findAllowed(entry.getType(), panel.contextSource, panel.portSource, panel.operandSource) != null) {
                list.add(entry.getType());
            }
        }
        return new ListTypeFilter(list, false);
    }
}
