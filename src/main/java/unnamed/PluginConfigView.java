/*
 * A Swing panel where the user picks a module from a combo, with the module's availability and a
 * card panel shown beneath it. The card panel switches between the content area and an
 * FPGA-missing notice. The constructor wires publishers: the combo's model publisher feeds
 * fpgaPublisher, which drives cardPanel, and the channel set, pair manager and both combo
 * publishers drive headerPanel through moduleSelector. applySelection records the screen and runs
 * a ContextSwitcher in a progress dialog. onModelChange tells registered callbacks which module
 * and component are shown. refreshAvailability watches the shown component, and that component's
 * changes queue a module update on the event thread.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * 插件配置视图
 *
 */
public final class PluginConfigView extends BasePanel
    implements ComponentHost
{
    /**
     * Receives the listeners given to addActionListener.
     */
    final ActionListenerDispatcher registry;

    /**
     * Switches cardPanel between the two cards added in the constructor, "FPGA_NOT_MISSING" and
     * "FPGA_MISSING".
     */
    final CardLayout cardLayout;

    final JPanel cardPanel;

    private final JLabel missingLabel;

    final JPanel contentPanel;

    /**
     * Binder that ties headerPanel to the channel set, pair manager and both combo publishers,
     * with PluginModuleVisibilityUpdater reacting to them.
     */
    final portal.ui.widgets.ComponentBinder moduleSelector;

    /**
     * Shows the icon and tooltip chosen in refreshAvailability. Its enabled state follows the
     * panel through stateBinding.
     */
    final DisabledComponentPanel availabilityView;

    final JComponent availabilityComponent;

    private final JPanel headerPanel;

    final JLabel moduleLabel;

    private final ComponentValidityGroup stateBinding;

    final String pluginName;

    private final JPanel spacerPanel;

    final ActionRule rule;

    final CircuitPickerPanel moduleCombo;

    /**
     * Detached from the combo in onModelChange and applySelection, and attached again only by
     * refreshModule.
     */
    private CircuitPanelListener listener;

    /**
     * Callbacks added by register. Because this is a HashSet, a callback registered twice is
     * stored, and told, once per notification.
     */
    private final Set subscribers;

    /**
     * Null until applySelection runs. While it is null, onModelChange tells no subscriber. Once
     * set, its name goes into every ScreenIdentifier sent out.
     */
    private ScreenIdentifier currentSelection;

    private final ServiceController controller;

    final ProtectionPairManager pairManager;

    final ChannelSet channelSet;

    final portal.publishers.Publisher publisher;

    /**
     * The last ModuleUpdateTask queued by scheduleModuleUpdate.
     */
    Runnable pendingUpdate;

    final JLabel emptyLabel;

    portal.publishers.LazyPublisher fpgaPublisher;

    final boolean readOnly;

    /**
     * Decides in isAvailable which port check applies to a slot context.
     */
    private final DataRequirement requirement;

    /** The shown module's component: a change of it (its services failed or ready again) shows anew. */
    private wmt.common.framework.ProtectableComponent watched;

    /**
     * Added to and removed from the watched component as this same instance, so the removal in
     * refreshAvailability matches the earlier add.
     */
    private final wmt.common.framework.ModelChangeListener watcher = new wmt.common.framework.ModelChangeListener() {
        public void modelChanged(wmt.common.framework.ParameterEvent event) {
            scheduleModuleUpdate();
        }
    };

    /**
     * 构造插件配置视图
     *
     * @param controller 服务控制器
     * @param scope 作用域
     * @param name 名称
     * @param rule 动作规则
     */
    public PluginConfigView(ServiceController controller, Scope scope, String name,
                            ActionRule rule)
    {
        // The default is not read-only, with the needOdu data requirement.
        this(controller, scope, name, rule, false, DataRequirement.needOdu);
    }

    /**
     * 构造插件配置视图
     *
     * @param controller 服务控制器
     * @param scope 作用域
     * @param name 名称
     * @param rule 动作规则
     * @param flag 标志
     * @param requirement 数据要求
     */
    public PluginConfigView(ServiceController controller, Scope scope, String name,
                            ActionRule rule, boolean flag, DataRequirement requirement)
    {
        registry = new ActionListenerDispatcher();
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        missingLabel = new JLabel(
            new StringBuffer()
                .append(AttributeKeys.FPGA_MISSING_PREFIX.getText(false))
                .append(" ")
                .append(ConfigErrorCode.FPGA_UNAVAILABLE.getDescription())
                .toString(),
            wmt.common.gui.utilities.ActionIcons.FPGA_MISSING.getIcon(),
            JLabel.LEFT);
        contentPanel = new JPanel();
        moduleSelector = new portal.ui.widgets.ComponentBinder();
        availabilityView = new DisabledComponentPanel(
            this,
            AttributeKeys.SERVICE_UNAVAILABLE.getText(false),
            wmt.common.gui.utilities.ActionIcons.UNAVAILABLE);
        availabilityComponent = portal.ui.widgets.TimedActionPanel.wrapCenterOpaque(availabilityView);

        headerPanel = new JPanel();
        moduleLabel = new JLabel();
        stateBinding = new ComponentValidityGroup();
        spacerPanel = new JPanel();

        subscribers = new HashSet();
        emptyLabel = new JLabel(
            AttributeKeys.NO_CONTENT.getText(false),
            wmt.common.gui.utilities.ActionIcons.NOTICE.getIcon(),
            JLabel.LEADING);

        this.controller = controller;
        this.readOnly = flag;
        this.requirement = requirement;

        Preconditions.requireNonNull(name, rule);
        pairManager = ProtectionPairManager.getInstance(scope);
        channelSet = ChannelSet.getInstance(scope);
        pluginName = name;
        moduleCombo = new CircuitPickerPanel(scope, rule);

        // The feature publisher and the model publisher both come from the module combo, and both
        // take part in moduleSelector's dependencies below.
        portal.publishers.Publisher featurePublisher = moduleCombo.getCombinedPublisher();
        publisher = EntityPublisherFactory.createPublisher(scope);
        this.rule = rule;

        JPanel contentWrapper = new JPanel(new BorderLayout());
        // The card names are the keys CardLayout uses to show each card. The content panel sits
        // inside the first card through contentWrapper.
        cardPanel.add(contentWrapper, "FPGA_NOT_MISSING");
        cardPanel.add(portal.ui.widgets.TimedActionPanel.wrapNorthComponent(missingLabel), "FPGA_MISSING");
        contentWrapper.add(contentPanel);
        emptyLabel.setVisible(false);

        portal.publishers.Publisher modelPublisher = moduleCombo.getModelPublisher();
        fpgaPublisher = new portal.publishers.LazyPublisher(
            new ContextValueFunction(this, modelPublisher, scope));

        // This binding drives cardPanel from fpgaPublisher, which is derived from the module
        // combo's model publisher.
        new portal.ui.widgets.ComponentBinder().bind(
            fpgaPublisher,
            cardPanel,
            new FpgaVisibilityListener(this));

        // Like emptyLabel above, the content panel starts hidden.
        contentPanel.setVisible(false);
        moduleSelector.attach(
            new portal.publishers.Dependency[]{channelSet, pairManager, modelPublisher, featurePublisher},
            headerPanel,
            new PluginModuleVisibilityUpdater(this, featurePublisher, modelPublisher));

        // Joining availabilityView to stateBinding lets onEnabledChanged pass the panel's enabled
        // state on to it.
        stateBinding.addComponent(availabilityView);
        stateBinding.setVisibleState(true);

        setName("PluginConfigView");
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(cardPanel, BorderLayout.CENTER);
        contentPanel.setLayout(new BorderLayout());
        moduleLabel.setText(AttributeKeys.MODULE_LABEL.getText(false));
        moduleLabel.setName(new StringBuffer().append(getName()).append("ModuleLabel").toString());
        moduleLabel.setToolTipText(AttributeKeys.MODULE_TOOLTIP.getText(false));
        moduleLabel.setLabelFor(moduleCombo);
        moduleCombo.setRequestFocusEnabled(true);
        moduleCombo.setToolTipText(AttributeKeys.MODULE_TOOLTIP.getText(false));
        moduleCombo.setName("ModuleCombo");

        // The listener must exist before refreshModule, which adds it to the combo and, if a
        // module is already selected, refreshes its availability.
        listener = new ModuleChangeListener(this);
        refreshModule();
        spacerPanel.setPreferredSize(new Dimension(0, 0));

        // Four grid rows: the empty notice, the module picker with a spacer, the availability
        // view, and headerPanel. headerPanel alone has weight 1.0, so it takes all extra space.
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        int row = 0;

        add(emptyLabel,
            new GridBagConstraints(
                0, row, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(16, 6, 0, 0), 0, 0));

        JPanel moduleSelectionPanel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
        moduleSelectionPanel.add(moduleLabel, BorderLayout.WEST);
        moduleSelectionPanel.add(portal.ui.widgets.TimedActionPanel.wrapWest((Component) moduleCombo), BorderLayout.CENTER);

        add(moduleSelectionPanel,
            new GridBagConstraints(
                0, ++row, GridBagConstraints.REMAINDER, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 18, 12), 0, 0));

        // The spacer has a 0 by 0 preferred size plus 1 pixel of internal horizontal padding.
        add(spacerPanel,
            new GridBagConstraints(
                1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));

        ++row;
        add(availabilityComponent,
            new GridBagConstraints(
                0, row, 3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));

        ++row;
        add(headerPanel,
            new GridBagConstraints(

                0, row, 3, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** {@inheritDoc} */
    final portal.publishers.Publisher keyFor(Scope scope)
    {
        // Combines the values supplied by ErrorStatusSupplier with a Boolean AND, in a publisher
        // from CachedPublisherSource for the given scope.
        return CachedPublisherSource.publishConditional(
            scope,
            new ErrorStatusSupplier(this),
            new portal.publishers.BooleanAndFunction());
    }

    /**
     * Ring or protection contexts: an unprotected one is unavailable, unit protection is
     * available, and otherwise the result is true if either the source or the destination
     * protection is available, checked recursively. Slot contexts: needOdu requires a linked
     * component on the port type, needStatus requires it to be detectable, and any other
     * requirement passes. Every other context is available.
     */
    boolean isAvailable(wmt.common.framework.ContextId contextId)
    {
        if (contextId.isRingOrProt()) {
            ProtectionInfo info = pairManager.getProtectionInfo2(contextId);
            if (info.isProtected2()) {
                if (info.getProtectionLevel().isUnitProtection())
                    return true;

                if (isAvailable(info.getSourceProtection()) ||
                    isAvailable(info.getDestinationProtection()))
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        } else if (contextId.isSlot()) {
            if (requirement == DataRequirement.needOdu)
                return channelSet.getChannelState(contextId).getPortType().getComponentType2().hasLinkedComponent();
            if (requirement == DataRequirement.needStatus)
                return channelSet.getChannelState(contextId).getPortType().getComponentType2().isDetectable();
            return true;
        }

        return true;
    }

    /** {@inheritDoc} */
    protected final ModelDescriptor[] createComponents()
    {
        // Returns the one shared static array, so a caller that changed it would change it for
        // every instance.
        return defaultDescriptors;
    }

    /** {@inheritDoc} */
    public final void onUpdate(ModelSet models)
    {
        dispatch(models);
    }

    /** {@inheritDoc} */
    public final void onModelChange(wmt.common.framework.ModelChangeSource source, wmt.common.framework.ParameterEvent event)
    {
        // The combo listener stays detached while the subscribers are told, and refreshModule at
        // the end attaches it again.
        moduleCombo.removeListener(listener);
        // The iteration runs over a copy, so a callback may register or unregister during
        // notification without a ConcurrentModificationException.
        // Models may arrive before the screen is applied (the screen registry starts a screen
        // when it makes it): the subscribers hear of the module once a screen is applied.
        Iterator it = new ArrayList(currentSelection == null ? new HashSet() : subscribers).iterator();
        while (it.hasNext()) {
            Callback callback = (Callback) it.next();
            // Each callback gets a new ScreenIdentifier with the applied screen's name and the
            // two-element list from shownModule.
            callback.accept(new ScreenIdentifier(
                currentSelection.getName(), shownModule()));
        }
        refreshModule();
    }

    /**
     * What the subscribers are told is shown: the module picked, with the component the component
     * tree holds it in. A pairing made or undone regroups the tree, and the module, the same, stands
     * in another component: told again, its presenter is shown anew for that component.
     */
    private Object shownModule()
    {
        // Builds a fixed-size list of the selection and its component; equals on such a list
        // compares both elements. With no selection both are null. The component is also null when
        // the controller rejects the id.
        ContextState state = moduleCombo.getSelection();
        return java.util.Arrays.asList(new Object[] {state, state == null ? null : componentOf(state.getContextId())});
    }

    /** {@inheritDoc} */
    protected final void onEnabledChanged(boolean enabled)
    {
        super.onEnabledChanged(enabled);
        // Passes the enabled state on to stateBinding, and so to availabilityView.
        stateBinding.setEnabledState(enabled);
    }

    void refreshModule()
    {
        // Pairs with the removals in onModelChange and applySelection. Availability is refreshed
        // only when the combo has a selection.
        moduleCombo.addListener(listener);
        ContextState state = moduleCombo.getSelection();
        if (state != null)
            refreshAvailability(state.getContextId());
    }

    /**
     * 将组件放入内容面板
     *
     * @param component 要添加的组件
     * @param scroll    true 使用滚动窗格添加
     */
    public final void setEnabledFor(Component component, boolean scroll)
    {
        // Replaces whatever the content panel held. validate and repaint are needed because
        // removeAll and add on a showing container do not lay it out or redraw it by themselves.
        contentPanel.removeAll();
        if (scroll) {
            JScrollPane scrollPane = new JScrollPane(component);
            contentPanel.add(scrollPane, BorderLayout.CENTER);
            // Removing the scroll pane's border leaves the content panel's own edges as the only
            // frame.
            scrollPane.setBorder(null);
        } else {
            contentPanel.add(component, BorderLayout.CENTER);
        }
        contentPanel.validate();
        contentPanel.repaint();
    }

    /**
     * 切换到指定屏幕，并在进度对话框中执行切换
     *
     * @param screen 目标屏幕
     */
    public final void applySelection(ScreenIdentifier screen)
    {
        // Set before the switcher runs, so a later onModelChange uses this screen's name.
        currentSelection = screen;
        // The subscribers hear of the module shown once the switcher has waited for the pairings:
        // told before (a Refresh All reading them again), it would have no component yet.
        moduleCombo.removeListener(listener);
        ContextState selection = resolveState(screen);
        // The rule's operand is taken for a fresh Scope of the controller's current state, and the
        // switcher gets it together with the resolved selection.
        portal.publishers.Operand currentOperands = rule.getPublisher(new Scope(controller.getState()));
        ContextSwitcher switcher = new ContextSwitcher(this, currentOperands, selection);
        portal.publishers.ProgressDialogs.showDialog(this, switcher, false);
    }

    public final void register(Callback callback)
    {
        // The null check runs only with assertions enabled.
        assert callback != null;
        subscribers.add(callback);
    }

    public final void unregister(Callback callback)
    {
        assert callback != null;
        subscribers.remove(callback);
    }

    /**
     * Turns an IllegalArgumentException from resolve into null; any other exception propagates.
     */
    private wmt.common.framework.ManagedComponent componentOf(wmt.common.framework.ContextId id)
    {
        try {
            return controller.resolve(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    void refreshAvailability(wmt.common.framework.ContextId id)
    {
        wmt.common.framework.ManagedComponent component = componentOf(id);

        // The shown component tells of its services' state (failed for want of a session, ready
        // again once the session's start resets them): the availability is shown again then.
        if (component != watched) {
            // The old component's watcher is removed before the new one is added, so at most one
            // component is watched at a time. A component that is not protectable, or null, ends
            // the watching.
            if (watched != null)
                watched.removeModelChangeListener(watcher);
            watched = component instanceof wmt.common.framework.ProtectableComponent ? (wmt.common.framework.ProtectableComponent) component : null;
            if (watched != null)
                watched.addModelChangeListener(watcher);
        }
        wmt.common.framework.LabeledIcon dependency;
        // When the component is null or not protectable, the generic unavailable icon and tooltip
        // are used.
        if (component != null && component instanceof wmt.common.framework.ProtectableComponent) {
            dependency = ((wmt.common.framework.ProtectableComponent) component).getAvailabilityDetails();
        } else {
            String path = wmt.common.gui.utilities.ActionIcons.UNAVAILABLE.getResourceName();
            String tooltip = AttributeKeys.SERVICE_UNAVAILABLE.getText(false);
            dependency = new wmt.common.framework.SimpleLabeledIcon(path, tooltip);
        }

        // A null component counts as available even though it gets the generic unavailable icon.
        // update receives both values.
        boolean available = component == null || component.getServiceState().isAvailable();
        availabilityView.update(dependency, available);
    }

    /**
     * 根据当前模块选择启用标签，并在事件线程中异步更新
     */
    void scheduleModuleUpdate()
    {
        ContextState selection = moduleCombo.getSelection();
        // The label is enabled only while a module is selected.
        moduleLabel.setEnabled(selection != null);
        // The task holds the selection as it was at this call, even if the combo changes before
        // the event thread runs the task.
        pendingUpdate = new ModuleUpdateTask(this, selection);
        SwingUtilities.invokeLater(pendingUpdate);
    }

    /** {@inheritDoc} */
    public final void addActionListener(ActionListener listener)
    {
        registry.add(listener);
    }

    /** {@inheritDoc} */
    public final ContextState resolveState(ScreenIdentifier identifier)
    {
        // A ContextState key is used as it is. A ContextId key is wrapped with no module type. Any
        // other key falls back to the combo's current selection, which may be null.
        Object key = identifier.getKey();
        if (key instanceof ContextState)
            return (ContextState) key;
        if (key instanceof wmt.common.framework.ContextId)
            return new ContextState(
                (wmt.common.framework.ContextId) key, (wmt.common.framework.ModuleType) null);
        return moduleCombo.getSelection();
    }

    /**
     * The single descriptor returned by createComponents, shared by every instance.
     */
    private static final ModelDescriptor defaultDescriptor =
        new ModelDescriptor(ComponentId.ncc48VTerminalName, ProtectionType.LEVEL_A);

    private static final ModelDescriptor[] defaultDescriptors =
        new ModelDescriptor[]{defaultDescriptor};
}
