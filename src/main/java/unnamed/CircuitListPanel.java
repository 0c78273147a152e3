/*
 * Builds a Swing panel of circuit items for a list of framework nodes and keeps the circuit labels
 * shown over them up to date. The constructor attaches two ComponentBinders to the panel. One
 * listens to five sources (including the channel registry, protection manager and node filter) and
 * runs ListFetchTask; the other listens to those plus the circuit table, frequency lookup and
 * endpoint map and runs CircuitMapTask. rebuildItems turns the nodes into a nested tree of items
 * through buildNode, buildGroup and buildLeaf, records each in componentMap, then calls
 * publishCircuits, which hands items and grouped labels to the CircuitHighlightPanel.
 * contextSelection and pendingSelect are shared between the public selection methods and
 * rebuildItems.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class CircuitListPanel
{
    /**
     * Owns the Swing panel. Items, borders and listeners in this class are all placed on it.
     */
    final ComponentContainer         panel        = new ComponentContainer();

    /**
     * Attached in the constructor to five publishers, with ListFetchTask as its task and the panel
     * as its component.
     */
    private final portal.ui.widgets.ComponentBinder rowUpdater   = new portal.ui.widgets.ComponentBinder();

    /**
     * Attached to the same five publishers plus dataSource, lookupSource and circuitMap, with
     * CircuitMapTask. It is the only binder that depends on the circuit tables.
     */
    private final portal.ui.widgets.ComponentBinder fullUpdater  = new portal.ui.widgets.ComponentBinder();

    final portal.publishers.Publisher         tagSource;

    final Scope                  context;

    final portal.publishers.Publisher         sensorSource;

    final CircuitDisplayOptions           settings;

    final ObserverRegistry                       host;

    /**
     * Circuit rows from CircuitSupport.fetchCircuits, narrowed by selectionPolicy. publishCircuits
     * reads two connector endpoints, two port ranges and a unified flag from each row.
     */
    private final portal.publishers.ColumnTable            dataSource;

    final CircuitHighlightPanel                     hitTester;

    final ChannelSet                    registry;

    final ProtectionPairManager                    modelFactory;

    /**
     * Its value is cast to Applicability and asked about every node in rebuildItems, so it must
     * hold an Applicability whenever that runs.
     */
    final portal.publishers.Publisher                filter;

    /**
     * Maps each node type to the outermost item built for it. It is cleared and refilled on every
     * rebuildItems.
     */
    final BidirectionalMap          componentMap = new BidirectionalMap();

    /**
     * Publishes a Map from connectable to CircuitEndpoint. displayOf and displayOfCircuit both
     * read it, so they may only run while it has a value.
     */
    private final portal.publishers.Publisher                circuitMap;

    /**
     * Rows from FrequencyPublishers.create. publishCircuits turns each row into a label between
     * two endpoints resolved by displayOfCircuit.
     */
    private final portal.publishers.ColumnTable           lookupSource;

    /**
     * Current selection, written by setContextSelection, publish, and the default-selection step
     * of rebuildItems.
     */
    portal.config.circuits.ConnectableKey                 contextSelection;

    /**
     * Null until the first rebuildItems, and publishCircuits does nothing while it is null. After
     * that it is the item list last laid out.
     */
    List                     entries;

    /**
     * Set by requestDefaultSelection and cleared only when rebuildItems finds an accepted node to
     * select.
     */
    boolean                           pendingSelect;

    private portal.publishers.Publisher                primarySource;

    /**
     * Binds primarySource to the panel with a Completion task. It is attached first in the
     * constructor, before borders and the other sources are set up.
     */
    private portal.ui.widgets.ComponentBinder                listWidget   = new portal.ui.widgets.ComponentBinder();

    /**
     * Row condition applied to the fetched circuit rows when dataSource is built.
     */
    private final portal.publishers.RowCondition                 selectionPolicy;

    public CircuitListPanel( final Scope ctx, final ObserverRegistry svc )
    {
        // Uses a filter that accepts every node, and default display options.
        this( ctx, new portal.publishers.Constant( new AcceptAllApplicability() ), svc, new CircuitDisplayOptions() );
    }

    public CircuitListPanel( final Scope ctx, final portal.publishers.Publisher manifold, final ObserverRegistry svc, final CircuitDisplayOptions opt )
    {
        // Keeps every circuit row, because the row condition is an AcceptAllFilter.
        this( ctx, manifold, new AcceptAllFilter(), svc, opt );
    }

    public CircuitListPanel( final Scope ctx, final portal.publishers.Publisher manifold, final portal.publishers.RowCondition overlap, final ObserverRegistry svc,
            final CircuitDisplayOptions opt )
    {
        this.selectionPolicy = overlap;
        this.primarySource = portal.config.circuits.CircuitsPanel.createPorts(ctx);
        final portal.publishers.Dependency[] rg = { this.primarySource };
        this.listWidget.attach(rg, this.panel.getPanel(), new portal.publishers.Completion());
        // Tabbed options get 6 pixels of padding on the left and right only; all other options get
        // 6 pixels on all four sides.
        if (opt.isTabbed())
        {
            this.panel.getPanel().setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        }
        else
        {
            this.panel.getPanel().setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        }
        // host and context are assigned before the listener registration and menu builder below,
        // because both dereference them.
        this.context = ctx;
        this.filter = manifold;
        this.host = svc;
        // The hit tester receives opt directly because settings is only assigned further down.
        this.hitTester = new CircuitHighlightPanel(this.panel, ctx, opt);
        this.host.getSource().addValueListener(new CircuitHandler(this));
        // The context menu and mouse handler are installed only for expandable options, so
        // non-expandable panels have neither.
        if (opt.isExpandable())
        {
            final ContextMenuBuilder menuBuilder = new ContextMenuBuilder(this.panel.getPanel(), this.context.getRegistry(), ContextMenuBuilder.DIAG_ITEMS);
            menuBuilder.addContributor(new ItemMenuProvider(this.panel.getPanel(), this.context));
            this.host.getSource().addMouseHandler(new CircuitMouseHandler(this, menuBuilder));
        }
        this.settings = opt;
        this.tagSource = ServiceBinder.createPrimary(ctx);
        this.registry = ChannelSet.getInstance(ctx);
        this.modelFactory = ProtectionPairManager.getInstance(ctx);
        this.sensorSource = this.registry.getSelectionPublisher();
        this.dataSource = portal.publishers.TableFilters.filter(portal.config.circuits.CircuitSupport.fetchCircuits(ctx), this.selectionPolicy);
        this.lookupSource = FrequencyPublishers.create(ctx);
        this.circuitMap = portal.config.circuits.CircuitEndpoint.createDisplayMap(this.context);
        // Row-level refresh depends on the node sources and the filter only; circuit tables are
        // left to the second binder.
        this.rowUpdater.attach(new portal.publishers.Dependency[] { this.tagSource, this.registry, this.modelFactory, this.sensorSource, manifold }, this.panel.getPanel(), new ListFetchTask(this));
        this.fullUpdater.attach(new portal.publishers.Dependency[] { this.tagSource, this.registry, this.modelFactory, this.sensorSource, manifold, this.dataSource, this.lookupSource, this.circuitMap }, this.panel.getPanel(), new CircuitMapTask(this));
        final ShowingRefresher fu = new ShowingRefresher(this);
        // The ShowingRefresher is driven by hierarchy events on the panel, through
        // HierarchyShowingListener.
        this.panel.getPanel().addHierarchyListener(new HierarchyShowingListener(this, fu));
    }

    final void refreshLater()
    {
        // The LayoutValidator is queued on the Swing event thread, so it runs after the event
        // currently being handled and any already queued ones.
        SwingUtilities.invokeLater(new LayoutValidator(this));
    }

    final void publishCircuits()
    {
        // Before the first rebuildItems there are no items to publish, so nothing happens.
        if (this.entries == null)
        {
            return;
        }
        final Map map = new HashMap();
        // Without the endpoint map no label can be resolved. The map then stays empty, and in
        // non-tabbed mode the hit tester gets the items with an empty map.
        if (this.circuitMap.hasValue())
        {
            if (this.dataSource.hasValue())
            {
                // Each row names two connectors, via CircuitSupport.connectors[0] and [1]. Both
                // ends are resolved through displayOf, and the unified flag is unboxed from the
                // row.
                final Iterator iterator2 = portal.config.circuits.CircuitResolver.iteratorOf(portal.publishers.WidgetUpdateListener.wrap(this.dataSource));
                while (iterator2.hasNext())
                {
                    final portal.publishers.Cell cell3 = (portal.publishers.Cell) iterator2.next();
                    final portal.config.circuits.CircuitConnectable circuitConnectable = (portal.config.circuits.CircuitConnectable)cell3.get(portal.config.circuits.CircuitSupport.connectors[0].primary);
                    final portal.config.circuits.PortRange portRange = (portal.config.circuits.PortRange)cell3.get(portal.config.circuits.CircuitSupport.connectors[0].secondary);
                    final portal.config.circuits.CircuitConnectable circuitConnectable2 = (portal.config.circuits.CircuitConnectable)cell3.get(portal.config.circuits.CircuitSupport.connectors[1].primary);
                    final portal.config.circuits.PortRange portRange2 = (portal.config.circuits.PortRange)cell3.get(portal.config.circuits.CircuitSupport.connectors[1].secondary);
                    // Labels are collected under their getPair() key through SetUtils.putIfAbsent,
                    // with a new ArrayList offered as the initial list for that key.
                    final portal.config.circuits.CircuitLabel circuitLabel = new portal.config.circuits.CircuitLabel(this.displayOf(circuitConnectable), portRange, this.displayOf(circuitConnectable2), portRange2, ((Boolean)cell3.get(portal.config.circuits.CircuitBuilder.unifiedKey)).booleanValue());
                    ((List)SetUtils.putIfAbsent(map, circuitLabel.getPair(), new ArrayList())).add(circuitLabel);
                }
            }
            // Frequency rows are resolved through displayOfCircuit, which can build an endpoint
            // for an access circuit missing from the map. These labels are always created with the
            // unified flag false.
            if (this.lookupSource.hasValue())
            {
                final Iterator iterator3 = portal.config.circuits.CircuitResolver.iteratorOf(portal.publishers.WidgetUpdateListener.wrap(this.lookupSource));
                while (iterator3.hasNext())
                {
                    final portal.publishers.Cell cell3 = (portal.publishers.Cell) iterator3.next();
                    final portal.config.circuits.CircuitConnectable circuitConnectable = (portal.config.circuits.CircuitConnectable)cell3.get(FrequencyPublishers.flagA);
                    final IpAddress address = (IpAddress)cell3.get(FrequencyPublishers.flagC);
                    cell3.get(FrequencyPublishers.flagD);
                    final portal.config.circuits.CircuitEndpoint endpoint = displayOfCircuit(circuitConnectable, address, (wmt.common.framework.ContextId)cell3.get(FrequencyPublishers.flagE));
                    final portal.config.circuits.CircuitConnectable circuitConnectable2 = (portal.config.circuits.CircuitConnectable)cell3.get(FrequencyPublishers.flagB);
                    final IpAddress address2 = (IpAddress)cell3.get(FrequencyPublishers.flagC);
                    cell3.get(FrequencyPublishers.flagD);
                    final portal.config.circuits.CircuitLabel circuitLabel2 = new portal.config.circuits.CircuitLabel(endpoint, displayOfCircuit(circuitConnectable2, address2, (wmt.common.framework.ContextId)cell3.get(FrequencyPublishers.flagE)), false);
                    ((List)SetUtils.putIfAbsent(map, circuitLabel2.getPair(), new ArrayList())).add(circuitLabel2);
                }
            }
        }
        // In tabbed mode the hit tester is not updated, so the map built above is dropped.
        if (!this.settings.isTabbed())
        {
            this.hitTester.setCircuits(this.entries);
            this.hitTester.setCircuitMap(map);
        }
    }

    private portal.config.circuits.CircuitEndpoint displayOf(final portal.config.circuits.CircuitConnectable circuitConnectable)
    {
        // Requires circuitMap to hold a Map. publishCircuits calls this only after checking
        // hasValue.
        return portal.config.circuits.CircuitEndpoint.makeDisplay((Map) this.circuitMap.getValue(), circuitConnectable);
    }

    /**
     * A connectable found in the endpoint map is returned as stored. On a miss, an access circuit
     * gets a newly built endpoint that uses bt4's display name and the address; any other
     * connectable gets CircuitEndpoint.makeUnknown with false.
     */
    private portal.config.circuits.CircuitEndpoint displayOfCircuit(final portal.config.circuits.CircuitConnectable circuitConnectable2, final IpAddress address, final wmt.common.framework.ContextId bt4)
    {
        final portal.config.circuits.CircuitEndpoint cq2;
        if ((cq2 = (portal.config.circuits.CircuitEndpoint) ((Map) this.circuitMap.getValue()).get(circuitConnectable2)) == null)
        {
            if (circuitConnectable2.isAccessCircuit())
            {
                // circuits without a known endpoint get a generated "RAC/DAC <name> @ <address>" label
                final boolean b = circuitConnectable2.getSizeCategory().isLarge() || circuitConnectable2.getSizeCategory().isExtraLarge();
                // The prefix is RAC when the size category is large or extra large, and DAC
                // otherwise. The remaining arguments are the circuit's context name, an empty
                // string, PanelSection.boxLong(-1L) and the address itself.
                return new portal.config.circuits.CircuitEndpoint(circuitConnectable2, new StringBuffer().append(b ? "RAC" : "DAC").append(" ").append(bt4.getDisplayName()).append(" @ ").append(address.asString()).toString(), circuitConnectable2.getContextId().getName(), "", PanelSection.boxLong(-1L), address);
            }
            return portal.config.circuits.CircuitEndpoint.makeUnknown(circuitConnectable2, false);
        }
        return cq2;
    }

    /**
     * Builds the item tree for one root node with that root as the top node, leading-ODU wrapping
     * on and size binding on. Every node in the tree is bound into circuitTransferFilterIndex. The
     * item is initialised with the options' view types only when circuitFilter is non-null.
     */
    public static CircuitItemHost createItem(final FrameworkNode root, final Scope localctx, final ChannelSet comods, final ProtectionPairManager cpl, final CircuitDisplayOptions circuitDisplayOptions, final ObserverRegistry circuitFilter, final BidirectionalMap circuitTransferFilterIndex)
    {
        final CircuitItemHost l = buildNode(root, root, true, true, localctx, comods, cpl, circuitDisplayOptions, circuitTransferFilterIndex);
        if (circuitFilter != null)
        {
            l.initialize(root, circuitFilter, circuitDisplayOptions.getViewTypes());
        }
        return l;
    }

    /**
     * Recursive step. registryInfo is the node being built, while registryInfo2 is the root,
     * passed down unchanged so that every CellPanel is built against it. Only the top call keeps
     * the options' size; every child is built with sizeBinding false, so its options get
     * withSize(null).
     */
    private static CircuitItemHost buildNode(final FrameworkNode registryInfo, final FrameworkNode registryInfo2, final boolean leadingOdu, final boolean sizeBinding, final Scope localctx, final ChannelSet comods, final ProtectionPairManager cpl, CircuitDisplayOptions circuitDisplayOptions2,
            final BidirectionalMap circuitTransferFilterIndex)
    {
        final Scope level = localctx.withContext(registryInfo);
        if (!sizeBinding)
        {
            circuitDisplayOptions2 = circuitDisplayOptions2.withSize((Dimension) null);
        }
        CircuitItemHost l;
        // A ring or protection node becomes one CellPanel wrapping the items of all its children,
        // each built recursively.
        if (registryInfo.getType().isRingOrProt())
        {
            final List list = new ArrayList();
            for (final FrameworkNode registryInfo3 : registryInfo.getChildren())
            {
                // The protection type comes from the parent's type, not the child's, so leadingOdu
                // is the same for every child. It is true when that type is ring or super
                // protection.
                final wmt.common.framework.ProtectionType protection = cpl.getProtectionInfo2(registryInfo.getType()).getProtectionType();
                final boolean b = protection.isRingProtection() || protection.isSuperProtection();
                list.add(buildNode(registryInfo3, registryInfo2, b, false, localctx, comods, cpl,
                        circuitDisplayOptions2, circuitTransferFilterIndex));
            }
            // Mode 0 when this node or any descendant starts with an ODU child, and 1 otherwise.
            final int mode = containsEnabled(registryInfo) ? 0 : 1;
            l = new CellPanel(registryInfo2, level, (CircuitItemHost[]) list.toArray(new CircuitItemHost[0]), circuitDisplayOptions2, mode);
        }
        else
        {
            // Any other node becomes a row or a leaf. With leadingOdu set, that result is wrapped
            // in a one-child CellPanel whose mode depends only on this node's first child.
            l = buildGroup(registryInfo, registryInfo2, localctx, comods, circuitDisplayOptions2);
            if (leadingOdu)
            {
                final int mode = startsWithEnabled(registryInfo) ? 0 : 1;
                l = new CellPanel(registryInfo2, level, new CircuitItemHost[] { l }, circuitDisplayOptions2, mode);
            }
        }
        // The type is bound to the outermost item, which is the wrapping CellPanel when there is
        // one. Children are bound first, during the recursion above.
        circuitTransferFilterIndex.bind(registryInfo.getType(), l);
        return l;
    }

    /**
     * Collects the node's own leaf (skipped when null), then one leaf per child with nulls kept,
     * and remembers the last ODU child of each side. Example: for children [first-side ODU,
     * second-side ODU, other], the first child is an ODU, so the result is a row {own, first ODU,
     * null, second ODU} and the third child's leaf is left out. With no second-side ODU, the whole
     * list is used instead.
     */
    private static CircuitItemHost buildGroup(final FrameworkNode registryInfo, final FrameworkNode registryInfo2, final Scope localctx, final ChannelSet comods, final CircuitDisplayOptions circuitDisplayOptions2)
    {
        final List list = new ArrayList();
        final CircuitItemHost l;
        if ((l = buildLeaf(registryInfo, localctx, comods, circuitDisplayOptions2)) != null)
        {
            list.add(l);
        }
        CircuitItemHost l2 = null;
        CircuitItemHost l3 = null;
        for (final FrameworkNode registryInfo3 : registryInfo.getChildren())
        {
            final CircuitItemHost l4 = buildLeaf(registryInfo3, localctx, comods, circuitDisplayOptions2);
            final wmt.common.framework.ContextId bt;
            if ((bt = registryInfo3.getType()).isOdu())
            {
                // A second-side ODU overwrites l3, and any other ODU overwrites l2, so the last of
                // each kind wins.
                if (bt.getVariant() == wmt.common.framework.PortSide.SECOND)
                {
                    l3 = l4;
                }
                else
                {
                    l2 = l4;
                }
            }
            list.add(l4);
        }
        if (startsWithEnabled(registryInfo))
        {
            if (l3 != null)
            {
                return new ComponentRowPanel(registryInfo, new CircuitItemHost[] { l, l2, null, l3 }, 2, circuitDisplayOptions2);
            }
            return new ComponentRowPanel(registryInfo, (CircuitItemHost[]) list.toArray(new CircuitItemHost[0]), 2, circuitDisplayOptions2);
        }
        else
        {
            // Without a leading ODU, only terminal or IDU nodes keep their child leaves.
            if (registryInfo.getType().isTerminalOrIdu())
            {
                return new ComponentRowPanel(registryInfo, (CircuitItemHost[]) list.toArray(new CircuitItemHost[0]), 2, circuitDisplayOptions2);
            }
            // Any other node gets a freshly built leaf of its own. The own leaf and child leaves
            // built above are not used.
            return buildLeaf(registryInfo, localctx, comods, circuitDisplayOptions2);
        }
    }

    private static boolean startsWithEnabled(final FrameworkNode registryInfo)
    {
        final FrameworkNode[] offsets;
        // True only when there is at least one child and the first child is an ODU. A node without
        // children gives false.
        if ((offsets = registryInfo.getChildren()).length > 0 && offsets[0].getType().isOdu())
        {
            return true;
        }
        return false;
    }

    private static boolean containsEnabled(final FrameworkNode registryInfo)
    {
        // Searches depth-first and stops at the first node in the subtree whose first child is an
        // ODU.
        if (startsWithEnabled(registryInfo))
        {
            return true;
        }
        final FrameworkNode[] offsets;
        for (int length = (offsets = registryInfo.getChildren()).length, i = 0; i < length; ++i)
        {
            final FrameworkNode registryInfo2;
            if (containsEnabled(registryInfo2 = offsets[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a terminal node, so callers must allow a missing leaf. A channel that is
     * all clear with its port disabled gets a ChannelCircuitsPanel; every other channel gets a
     * FieldStatusPanel.
     */
    private static CircuitItemHost buildLeaf(final FrameworkNode registryInfo, final Scope localctx, final ChannelSet comods, final CircuitDisplayOptions circuitDisplayOptions2)
    {
        if (registryInfo.getType() == wmt.common.framework.ContextId.TERMINAL)
        {
            return null;
        }
        // The leaf's scope is narrowed to its own node before the channel state is checked.
        final Scope level = localctx.withContext(registryInfo);
        final DeviceStatusView wz;
        if ((wz = comods.getChannelState(registryInfo.getType())).isAllClear() && !wz.getPortStatus().isEnabled())
        {
            return new ChannelCircuitsPanel(level, circuitDisplayOptions2);
        }
        return new FieldStatusPanel(level, circuitDisplayOptions2);
    }

    public final JComponent getPanel()
    {
        return this.panel.getPanel();
    }

    public final Point toPanelPoint(final MouseEvent mouseEvent)
    {
        final Point location;
        // Returns null when the hit tester finds no anchor under the event.
        if ((location = this.hitTester.anchorPointAt(mouseEvent.getSource(), mouseEvent.getPoint())) == null)
        {
            return null;
        }
        // Converting from the panel to the same panel leaves the point as anchorPointAt returned
        // it.
        return SwingUtilities.convertPoint(this.panel.getPanel(), location, this.panel.getPanel());
    }

    public final portal.config.circuits.CircuitConnectable circuitAt(final MouseEvent mouseEvent)
    {
        // Passes the event's source component and point straight to the hit tester.
        return this.hitTester.circuitAt(mouseEvent.getSource(), mouseEvent.getPoint());
    }

    public final boolean isLeftHalf(final Point point)
    {
        // Uses integer halving. With a width of 101 the cut is at 50, so x = 49 counts as left and
        // x = 50 as right.
        if (point.x < this.panel.getPanel().getWidth() / 2)
        {
            return true;
        }
        return false;
    }

    public final void setContextSelection(final portal.config.circuits.ConnectableKey contextSelection)
    {
        // Unlike publish, this goes through select on the host's source. rebuildItems uses the
        // stored value to decide whether a default selection is still needed.
        this.contextSelection = contextSelection;
        if (this.host != null)
        {
            this.host.getSource().select(contextSelection);
        }
    }

    /**
     * As setContextSelection, for a selection that follows the value the host's selection
     * listeners set: they are not run again (ContextLookupPublisher's call, the module shown).
     */
    public final void publish(final portal.config.circuits.ConnectableKey contextSelection)
    {
        this.contextSelection = contextSelection;
        // Unlike setContextSelection there is no null check, so host must be set.
        this.host.getSource().follow(contextSelection);
    }

    public final void requestDefaultSelection()
    {
        // Only raises the flag. The next rebuildItems selects the first accepted node unless an
        // accepted node already contains the current selection. If no node is accepted, the flag
        // stays set for a later rebuild.
        this.pendingSelect = true;
    }

    // Rebuilds one item per accepted node (plus unconfigured but detected channels) and lays them out again.
    static void rebuildItems(final CircuitListPanel listPanel, final List nodes)
    {
        final FrameworkNode[] sorted;
        // Sorts a new array with NodeComparator, so the caller's list keeps its order and items
        // are built in sorted order.
        Arrays.sort(sorted = (FrameworkNode[]) nodes.toArray(new FrameworkNode[nodes.size()]), new NodeComparator());
        final List items = new ArrayList();
        // Both are cleared before any createItem call, because createItem binds each node into
        // componentMap and initialises it against host.
        listPanel.componentMap.clear();
        listPanel.host.clear();
        boolean selectionPresent = false;
        for (final FrameworkNode node : sorted)
        {
            if (((Applicability) listPanel.filter.getValue()).applies(node))
            {
                // The selection counts as present only when it lies inside a node that the filter
                // accepts.
                if (listPanel.contextSelection != null && node.containsContext(listPanel.contextSelection.getContextId()))
                {
                    selectionPresent = true;
                }
                final CircuitItemHost item;
                // A null item is left out of the layout.
                if ((item = createItem(node, listPanel.context, listPanel.registry, listPanel.modelFactory, listPanel.settings, listPanel.host, listPanel.componentMap)) != null)
                {
                    items.add(item);
                }
            }
        }
        // fall back to the first accepted node when a default selection was requested and nothing is selected
        if (listPanel.pendingSelect && !selectionPresent)
        {
            for (final FrameworkNode node : sorted)
            {
                if (((Applicability) listPanel.filter.getValue()).applies(node))
                {
                    // Only the field changes; the host's source is not told of this default
                    // selection here.
                    listPanel.contextSelection = new portal.config.circuits.ConnectableKey(node.getType());
                    listPanel.pendingSelect = false;
                    break;
                }
            }
        }
        // Every active channel type that the filter accepts, whose primary alarm set is NONE and
        // whose secondary alarm set is not, then gets its own single-node item after the sorted
        // ones.
        for (final wmt.common.framework.ContextId channel : (List<wmt.common.framework.ContextId>) listPanel.registry.getActiveTypes())
        {
            final DeviceStatusView status;
            if (((Applicability) listPanel.filter.getValue()).applies(new FrameworkNode(channel))
                    && (status = listPanel.registry.getChannelState(channel)).getPrimaryAlarmSet() == wmt.common.framework.ModuleType.NONE
                    && status.getSecondaryAlarmSet() != wmt.common.framework.ModuleType.NONE)
            {
                items.add(createItem(new FrameworkNode(channel), listPanel.context, listPanel.registry, listPanel.modelFactory, listPanel.settings, listPanel.host, listPanel.componentMap));
            }
        }
        // entries is replaced before publishCircuits runs, because publishCircuits reads it.
        listPanel.entries = items;
        listPanel.panel.clear();
        // With no items, publishCircuits is not called, so the hit tester keeps whatever it was
        // given last.
        if (items.isEmpty())
        {
            listPanel.panel.setLayoutManager(new BorderLayout(6, 6));
            final Component placeholder;
            if ((placeholder = listPanel.settings.getEmptyComponent()) != null)
            {
                // The placeholder, when the options supply one, sits at the top of a BorderLayout
                // with 6-pixel gaps.
                listPanel.panel.addWithConstraint(1, placeholder, "North");
            }
        }
        else
        {
            if (listPanel.settings.isTabbed())
            {
                // Tabbed items are stacked in column 0, one per row. The first spacing flag is set
                // for every row after the first.
                listPanel.panel.setLayoutManager(new GridBagLayout());
            }
            else
            {
                // The two-column layout is given the hit tester, and each non-tabbed item is
                // passed as its own layout constraint.
                listPanel.panel.setLayoutManager(new TwoColumnLayout(60, 12, listPanel.hitTester));
            }
            int row = 0;
            for (final CircuitItemHost item : (List<CircuitItemHost>) items)
            {
                if (listPanel.settings.isTabbed())
                {
                    listPanel.panel.addWithConstraint(1, item.getComponent(),
                            new wmt.common.gui.utilities.GridBagBuilder(0, row, (byte) 0).withSpacing(row > 0, false, false, false).build());
                    row++;
                    continue;
                }
                listPanel.panel.addWithConstraint(1, item.getComponent(), item);
            }
            // Circuits are published only after every item is added, so the hit tester sees the
            // finished set.
            listPanel.publishCircuits();
        }
        // Layout validation is queued for later on the event thread, while the repaint is
        // requested straight away.
        listPanel.refreshLater();
        listPanel.panel.getPanel().repaint();
    }
}
