/*
 * Builds and keeps up a circuit cell view: a header, a column of inner hosts, and an items panel
 * of CircuitWidget cells made from ConnectionSizes lists. The constructor binds two config
 * dependencies to a CellConfigUpdater, lays out the content and sets up childrenPublisher. Unless
 * the backplane is multi-segment or aux-only, childrenPublisher merges the children's publishers
 * with mapPublisher. access$800 rebuilds the items panel as a ring layout, a bare key map or a
 * synchronized cell list. Each of those three paths ends in updateBindings, which publishes the
 * connectable-to-host map and, once initialize has supplied a registry, re-registers this cell and
 * initializes its children.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class CellPanel implements CircuitItemHost {

    /**
     * Assigned in the static block; each new instance copies it into baseColor, so changing it
     * affects only cells built afterwards.
     */
    private static Color defaultColor;
    private final FixedSizePanel contentPanel = new FixedSizePanel();
    /**
     * Null until layoutContent runs; getRowHeight reads it, so the constructor's layoutContent
     * call must come before any row height query.
     */
    private Insets margin;
    /**
     * Holds the CircuitWidget cells; layoutCells and access$800 both clear it before refilling it.
     */
    final JPanel itemsPanel = new ToggleablePanel();
    /**
     * LEFT places the items panel in grid column 0 and swaps the inset and border sides; any other
     * value places it in column 2.
     */
    private Side position = Side.RIGHT;
    /**
     * TOP puts the header in grid row 0; any other value moves it to the row below the last child.
     */
    private Side edge = Side.TOP;

    private CircuitItemHost[] children;

    /**
     * When both flags are set, updateColors lets highlighted take precedence over selected.
     */
    private boolean highlighted;
    private boolean selected;
    private Color baseColor = CellPanel.defaultColor;
    final CircuitDisplayOptions backplane;
    private int slot;

    final portal.ui.widgets.ComponentBinder focusController = new portal.ui.widgets.ComponentBinder();
    private final portal.publishers.Publisher sourcePublisher;
    /**
     * Maps CircuitConnectable keys to the hosts that render them; it starts as an empty HashMap
     * and is replaced whenever updateBindings receives a non-null mapping.
     */
    final portal.publishers.FlagPublisher mapPublisher = new portal.publishers.FlagPublisher();
    /**
     * Read by updateBindings as a Map whose values are hosts to initialize, and returned by
     * getPanel so parent cells can merge it in turn.
     */
    private final portal.publishers.Publisher childrenPublisher;

    final wmt.common.framework.ContextId manager;

    /**
     * Returned by getParent: the first widget after synchronize, the ring widget after a ring
     * rebuild, and null when no cell was built.
     */
    CircuitItemHost selectedChild;

    private FrameworkNode sourceState;
    /**
     * Stays null until initialize runs; until then updateBindings publishes maps but registers
     * nothing.
     */
    private ObserverRegistry listenerRef;
    final FrameworkNode owner;
    /**
     * Collects handlers from onStyleChanged and drops them in onSizeChanged.
     */
    private List listeners = new ArrayList();
    private final Scope circuitSpec;
    private final PairedRowLayout layoutManager = new PairedRowLayout();
    /**
     * Filled only by synchronize and laid out by layoutCells; the ring path in access$800 leaves
     * it untouched.
     */
    private final List cells = new ArrayList();
    private final CircuitCellHeader header;
    /**
     * Reentrancy guard, true only while updateBindings notifies the hosts from childrenPublisher.
     */
    private boolean updating = false;

    static {
        new Color(12632240);
        // Class initialization finishes before any instance field initializer runs, so baseColor
        // always sees this value.
        defaultColor = new Color(11579552);
    }

    public CellPanel(FrameworkNode ownerNode, Scope spec, CircuitItemHost[] innerComponents,
            CircuitDisplayOptions displayOptions, int sizeSetting) {

        Dimension size = displayOptions.getSize();
        portal.publishers.Publisher overlayFactory = portal.config.circuits.CircuitSupport.buildKeyRoute(spec);

        owner = ownerNode;
        circuitSpec = spec;
        sourceState = circuitSpec.getContext();
        manager = sourceState.getContextId();
        backplane = displayOptions.withSize(size);
        slot = sizeSetting;
        sourcePublisher = overlayFactory;

        mapPublisher.setValue(new HashMap());
        children = innerComponents;
        // Applies only when there are at least two children; the last child alone is passed
        // Side.BOTTOM.
        if (children.length > 1)
            children[innerComponents.length - 1].removeValueListener(Side.BOTTOM);

        header = new CircuitCellHeader(spec, displayOptions);

        portal.config.circuits.CircuitConfig connectivity = portal.config.circuits.CircuitConfig
                .forContext(circuitSpec);
        focusController.attach(new portal.publishers.Dependency[] {
            connectivity.getProtectionMode(),
            connectivity.getScalars()
        }, contentPanel, new CellConfigUpdater(this, connectivity));

        // The items panel copies the content background but stays non-opaque, so the colors that
        // updateColors sets on contentPanel show through it.
        itemsPanel.setBackground(contentPanel.getBackground());
        itemsPanel.setOpaque(false);

        contentPanel.setFixedSize(size);
        contentPanel.setOpaque(false);

        // margin and the grid constraints exist only after layoutContent, which must precede
        // anything that sizes or relays out the cell.
        updateColors();
        layoutContent();

        // combine the children's publishers with the own cell map
        if (!backplane.isMultiSegment() && !backplane.isAuxOnly()) {
            List groups = new ArrayList();
            CircuitItemHost[] innerHosts = children;
            int count = innerHosts.length;
            for (int i = 0; i < count; i++) {
                CircuitItemHost hasPanel = innerHosts[i];
                groups.add(hasPanel.getPanel());
            }

            groups.add(mapPublisher);

            // Because mapPublisher is one of the merged groups, this cell's own key map is
            // published together with every child's.
            childrenPublisher = portal.publishers.CombinedPublisher.of(groups);
        }
        else

        {
            // Multi-segment or aux-only cells expose only their own map; the children's publishers
            // are not merged.
            childrenPublisher = mapPublisher;
        }
    }

    /**
     * Creates one key per backplane view type, and every key maps to this cell itself. For
     * example, two view types give two entries that both point at this. access$800 uses the result
     * when there are no connections.
     */
    final Map buildCellMap() {

        Map map = new HashMap();

        wmt.common.framework.CircuitType[] viewTypes = backplane.getViewTypes();
        int count = viewTypes.length;
        for (int i = 0; i < count; i++) {
            wmt.common.framework.CircuitType ctype = viewTypes[i];
            map.put(portal.config.circuits.CircuitConnectable.forContext(manager, ctype), this);
        }

        return map;
    }

    /**
     * Keeps input order and returns only entries that support at least one of the backplane's
     * display kinds; an empty input yields an empty list.
     */
    private List filterSupported(List candidates) {

        ArrayList list = new ArrayList();

        for (portal.config.circuits.ConnectionSizes each : (List<portal.config.circuits.ConnectionSizes>) candidates) {
            if (each.supportsAny(backplane.getDisplayKinds())) {
                list.add(each);
            }
        }

        return list;
    }

    /**
     * Returns the union of the connection types of all entries; the set collapses duplicates.
     */
    private static Set collectConnectionTypes(List list) {

        Set types = new HashSet();
        for (portal.config.circuits.ConnectionSizes each : (List<portal.config.circuits.ConnectionSizes>) list) {
            types.addAll(each.getConnectionTypes());
        }

        return types;
    }

    /**
     * Splits each entry by connectable type and keeps the pieces that support a backplane display
     * kind. hasWs records whether any kept piece has wayside ports, and hasEth whether any has
     * ethernet or tdm ports. Each kept piece becomes a widget and its keys are merged into one
     * mapping. The method then lays out the cells and publishes the mapping through
     * updateBindings.
     */
    final void synchronize(List connections) {

        List filtered = new ArrayList();
        boolean hasWs = false;
        boolean hasEth = false;
        for (portal.config.circuits.ConnectionSizes source : (List<portal.config.circuits.ConnectionSizes>) connections) {
            for (portal.config.circuits.ConnectionSizes each : (List<portal.config.circuits.ConnectionSizes>) source
                    .splitByConnectableType()) {
                if (each.supportsAny(backplane.getDisplayKinds())) {
                    filtered.add(each);
                    hasWs = hasWs || each.getPortCount(portal.config.circuits.CircuitType.wayside) > 0;
                    hasEth = hasEth || each.getPortCount(new portal.config.circuits.CircuitType[] {
                            portal.config.circuits.CircuitType.ethernet, portal.config.circuits.CircuitType.tdm
                    }) > 0;
                }
            }
        }
        // Types are reported once, after every kept piece has been collected.
        if (!filtered.isEmpty())
            backplane.updateConnectionTypes(collectConnectionTypes(filtered));
        Map mapping = new HashMap();
        cells.clear();
        for (portal.config.circuits.ConnectionSizes entry : (List<portal.config.circuits.ConnectionSizes>) filtered) {
            // Pieces render with backplane.withSelected() when wayside and ethernet/tdm ports both
            // occur among the kept pieces, or when the piece's own name is compact.
            boolean compact = (hasWs && hasEth) || entry.getName().isCompact();
            CircuitDisplayOptions renderOptions = compact ? backplane.withSelected() : backplane;
            // defaultKind pieces get a widget only if the backplane flag is null or true; every
            // other kind always gets one.
            if (entry.getName() != portal.config.circuits.CircuitKind.defaultKind || backplane.getFlagValue() == null
                    || backplane.getFlagValue().booleanValue()) {
                CircuitWidget widget = new CircuitWidget(sourceState,
                        portal.config.circuits.ConnectionSizes.createLimitToBackplaneSize(circuitSpec, entry), sourcePublisher,
                        wmt.common.framework.ProtectionType.NON_PROTECTED, renderOptions, portal.config.circuits.NameMapper.create(circuitSpec));
                cells.add(widget);
                // putAll lets a later widget overwrite an earlier one that has an equal key.
                mapping.putAll(mapCells(collectCellKeys(entry), widget));
            }
        }
        selectedChild = cells.isEmpty() ? null : (CircuitWidget) cells.get(0);
        layoutCells();
        // The spacer is added whenever no keys were mapped, including when widgets exist but none
        // of them produced keys.
        if (mapping.isEmpty()) {
            SpacerPanel spacer = new SpacerPanel();
            spacer.setPreferredSize(new Dimension(1, 1));
            itemsPanel.add(spacer);
        }
        updateBindings(mapping);

    }

    /**
     * Fills the items panel from cells with a single-column GridLayout, or with layoutManager when
     * the grid is used.
     */
    private void layoutCells() {

        itemsPanel.removeAll();

        boolean useGrid = cells.size() > 3;
        // A grid is used only with more than three cells, and never when the backplane is
        // unselected and the cell has more than one child.
        if (!backplane.isSelected() && children.length > 1)
            useGrid = false;
        itemsPanel.setLayout(useGrid ? layoutManager : new GridLayout(0, 1, 0, 0));
        for (int i = 0; i < cells.size(); i++) {
            CircuitWidget widget = (CircuitWidget) cells.get(i);
            widget.setSide(position);
            // size & -2 rounds the count down to an even number. For non-LEFT positions, even
            // indices qualify except that rounded index. For example, 5 cells gives indices 0 and
            // 2, and 4 cells gives 0 and 2. For LEFT, all odd indices qualify.
            boolean lastRow = (i & 1) == (position == Side.LEFT ? 1 : 0) && i != (cells.size() & -2);
            widget.setBorderVisible(useGrid && lastRow);
            if (position == Side.LEFT || !useGrid) {
                itemsPanel.add(widget.getComponent());
            }
            else

            {
                // Inserting at i & -2 swaps each pair: i=0 goes to 0, i=1 goes to 0 ([w1,w0]), i=2
                // goes to 2, and i=3 goes to 2 ([w1,w0,w3,w2]).
                itemsPanel.add(widget.getComponent(), i & -2);
            }
        }

        itemsPanel.validate();
    }

    private void updateBindings(Map mapping) {

        // A nested call made while childrenPublisher's hosts are being initialized returns at
        // once.
        if (updating)
            return;
        ObserverRegistry registry = listenerRef;
        // Hosts from the previously published map are removed from the registry before the new map
        // replaces them.
        if (mapPublisher.hasValue() && registry != null) {
            for (CircuitItemHost child : (Collection<CircuitItemHost>) ((Map) mapPublisher.getValue()).values()) {
                registry.removeObject(child);
            }
        }
        wmt.common.framework.CircuitType viewTypes[];
        // A null mapping falls back to every view type.
        if (mapping == null)
            viewTypes = backplane.getViewTypes();
        else {
            List flattened = new ArrayList();
            // With several view types, only those carried by some mapping key are kept, in
            // backplane order. For example, view types [A,B,C] with keys of types C and B give
            // [B,C]. With a single view type, that type is kept even when the mapping is empty.
            if (backplane.getViewTypes().length > 1) {
                Set mappedTypes = new HashSet();
                for (portal.config.circuits.CircuitConnectable connectable : (Set<portal.config.circuits.CircuitConnectable>) mapping
                        .keySet()) {
                    mappedTypes.add(connectable.getCircuitType());
                }

                wmt.common.framework.CircuitType[] allTypes = backplane.getViewTypes();
                int count = allTypes.length;
                for (int i = 0; i < count; i++) {
                    wmt.common.framework.CircuitType viewType = allTypes[i];
                    if (mappedTypes.contains(viewType))
                        flattened.add(viewType);
                }
            }
            else

            {
                flattened.addAll(Arrays.asList(backplane.getViewTypes()));
            }
            viewTypes = (wmt.common.framework.CircuitType[]) flattened.toArray(new wmt.common.framework.CircuitType[0]);
        }
        // A null mapping leaves the current map in place, which is what initialize relies on.
        if (mapping != null) {
            mapPublisher.setValue(mapping);
        }
        // This cell is unregistered and then registered through the viewer once per kept view
        // type. The children array is then initialized with those same view types.
        if (listenerRef != null) {
            listenerRef.removeObject(this);
            wmt.common.framework.CircuitType[] registeredTypes = viewTypes;
            int count = registeredTypes.length;
            for (int i = 0; i < count; i++) {
                wmt.common.framework.CircuitType viewType = registeredTypes[i];
                backplane.getViewer().handleSelection(listenerRef, this, owner, viewType, sourceState);
            }

            notifyChildren(Arrays.asList(children), viewTypes);
        }
        // Hosts are deduplicated through a HashSet and receive the full view type list. The
        // finally clause clears the guard even if a host throws.
        if (childrenPublisher.hasValue()) {
            try {
                updating = true;
                Map map = (Map) childrenPublisher.getValue();
                notifyChildren(new HashSet(map.values()), backplane.getViewTypes());
            }
            finally {
                updating = false;
            }
        }
    }

    private void notifyChildren(Collection list, wmt.common.framework.CircuitType viewTypes[]) {

        for (CircuitItemHost panel : (Collection<CircuitItemHost>) list) {
            // Null entries, which the children array and map values may hold, are skipped.
            if (panel != null) {
                panel.initialize(owner, listenerRef, viewTypes);
            }
        }

    }

    /**
     * Picks the entry for kind through ConnectionSizes.getFor. On a multi-segment, non-aux
     * backplane where that entry has wayside ports, it builds a two-row grid: the top cell comes
     * from the wayside pieces and the bottom cell from the rest. Otherwise it builds one cell from
     * the whole list. Either way, all keys go into map.
     */
    private JComponent createSection(List list, Map map, portal.config.circuits.CircuitKind kind) {

        portal.config.circuits.ConnectionSizes byKind = portal.config.circuits.ConnectionSizes.getFor(list, kind,
                backplane.getDisplayKinds());
        boolean usePaired = byKind != null && byKind.supportsAny(portal.config.circuits.CircuitType.wayside) && byKind
                .getSize(portal.config.circuits.CircuitType.wayside).getPortCount() > 0;
        if (usePaired && backplane.isMultiSegment() && !backplane.isAuxOnly()) {
            JPanel panel = new JPanel(new GridLayout(2, 1));
            panel.setOpaque(false);
            List waysidePieces = new ArrayList();
            List secondaryPieces = new ArrayList();
            for (portal.config.circuits.ConnectionSizes each : (List<portal.config.circuits.ConnectionSizes>) byKind
                    .splitByConnectableType()) {
                if (each.supportsAny(portal.config.circuits.CircuitType.wayside)) {
                    waysidePieces.add(each);
                }
                else

                {
                    secondaryPieces.add(each);
                }
            }
            CircuitWidget top = createCell(kind, waysidePieces, wmt.common.framework.ProtectionType.NON_PROTECTED, map);
            // If no non-wayside pieces exist, createCell falls back to an empty ConnectionSizes
            // for the bottom row.
            CircuitWidget bottom = createCell(kind, secondaryPieces, wmt.common.framework.ProtectionType.NON_PROTECTED, map);
            panel.add(top.getComponent());
            panel.add(bottom.getComponent());
            return panel;
        }
        else

        {
            CircuitWidget widget = createCell(kind, list, wmt.common.framework.ProtectionType.NON_PROTECTED, map);
            return widget.getComponent();
        }
    }

    /**
     * The first entry whose name equals kind and that supports a display kind wins, and it uses
     * the given protection. If no entry matches, the widget is built from an empty ConnectionSizes
     * of that kind with NON_PROTECTED. In both cases the widget's keys are merged into references.
     */
    final CircuitWidget createCell(portal.config.circuits.CircuitKind kind, List sizes,
            wmt.common.framework.ProtectionType protection, Map references) {

        for (portal.config.circuits.ConnectionSizes each : (List<portal.config.circuits.ConnectionSizes>) sizes) {
            if (each.getName().equals(kind) && each.supportsAny(backplane.getDisplayKinds())) {
                CircuitWidget widget = new CircuitWidget(sourceState,
                        portal.config.circuits.ConnectionSizes.createLimitToBackplaneSize(circuitSpec, each), sourcePublisher, protection, backplane,
                        portal.config.circuits.NameMapper.create(circuitSpec));
                references.putAll(mapCells(collectCellKeys(each), widget));
                return widget;
            }
        }

        portal.config.circuits.ConnectionSizes empty = new portal.config.circuits.ConnectionSizes(kind);
        CircuitWidget widget = new CircuitWidget(sourceState,
                portal.config.circuits.ConnectionSizes.createLimitToBackplaneSize(circuitSpec, empty), sourcePublisher,
                wmt.common.framework.ProtectionType.NON_PROTECTED, backplane, portal.config.circuits.NameMapper.create(circuitSpec));
        references.putAll(mapCells(collectCellKeys(empty), widget));
        return widget;
    }

    /**
     * Every key maps to the same widget; an empty key set gives an empty map.
     */
    private static Map mapCells(Set keys, CircuitWidget widget) {

        HashMap map = new HashMap();
        for (portal.config.circuits.CircuitConnectable connectable : (Set<portal.config.circuits.CircuitConnectable>) keys) {
            map.put(connectable, widget);
        }

        return map;
    }

    private Set collectCellKeys(portal.config.circuits.ConnectionSizes sizes) {

        Set keys = new HashSet();
        portal.config.circuits.CircuitType[] displayKinds = backplane.getDisplayKinds();
        int count = displayKinds.length;
        for (int i = 0; i < count; i++) {
            portal.config.circuits.CircuitType viewType = displayKinds[i];
            // A display kind is skipped when the sizes don't support it. It is also skipped when
            // it has zero ports, unless its framework state is ETHERNET_TDM, which is kept even
            // with no ports.
            if (!sizes.supportsAny(viewType) || viewType.toFrameworkState() != wmt.common.framework.CircuitType.ETHERNET_TDM
                    && sizes.getSize(viewType).getPortCount() == 0)
                continue;
            keys.add(new portal.config.circuits.CircuitConnectable(viewType.toFrameworkState(), manager, sizes.getName(), sizes.getSupportedTypes(),
                    sizes.getUnitForType(viewType)));
        }

        return keys;
    }

    public final JComponent getComponent() {

        return contentPanel;
    }

    /**
     * Example with a TOP edge (top -2, bottom 2) and a header whose minimum height is 20: 3 + (-2
     * + 20) + 2 = 23.
     */
    public final int getRowHeight() {

        return 3 + (margin.top + header.getView().getMinimumSize().height) + margin.bottom;
    }

    public final int getColumnWidth() {

        return 3;
    }

    /**
     * Places the header across all three grid columns, the children in column 1 from row 1
     * downwards, and the items panel beside them spanning every child row. Re-adding a component
     * already in contentPanel removes it first, so repeated calls update constraints instead of
     * duplicating components.
     */
    private void layoutContent() {

        int gridX = position != Side.LEFT ? 2 : 0;
        int insetL = position != Side.LEFT ? backplane.getColumns() : 0;
        int insetR = position != Side.LEFT ? 0 : backplane.getColumns();
        int headerY;
        if (edge == Side.TOP) {
            headerY = 0;
            // With the header on top, the negative top inset pulls it up by 2; LEFT adds 3 to the
            // left inset.
            margin = new Insets(-2, 2 + (position == Side.LEFT ? 3 : 0), 2, 0);
        }
        else {

            headerY = 1 + children.length;
            margin = new Insets(2, 2 + (position == Side.LEFT ? 3 : 0), 0, 0);
        }
        contentPanel.add(header.getView(), new GridBagConstraints(0, headerY, 3, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, margin, 0, 0));
        for (int i = 0; i < children.length; i++)
            if (children[i] != null)
                contentPanel.add(children[i].getComponent(), new GridBagConstraints(1, 1 + i, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(i != 0 ? backplane.getColumns() : 0, 0, 0, 0), 0, 0));

        contentPanel.setBorder(new RoundedBorder(3, position != Side.LEFT ? 0 : 2, position != Side.RIGHT ? 0 : 2));
        contentPanel.add(itemsPanel, (new wmt.common.gui.utilities.GridBagBuilder(gridX, 1, (byte) 0)).setSpan(1, children.length).setAnchorNorthWest().fillBoth().setInsets(0, insetL, 0, insetR).getConstraints());
        contentPanel.validate();
    }

    public final void onCheckedChanged(boolean checked) {

        highlighted = checked;
        updateColors();
    }

    public final void onVisibilityChanged(boolean visibility) {

        selected = visibility;
        updateColors();
    }

    /**
     * Highlighted overrides selected. Either one blends 156/256 of a palette color into baseColor,
     * and the foreground is always the chosen color darkened twice.
     */
    private void updateColors() {

        Color updated;
        if (highlighted) {
            updated = blend(baseColor, wmt.common.gui.utilities.ColorPalette.getColor("PrimaryTwo"), 156);
        }
        else if (selected) {
            updated = blend(baseColor, wmt.common.gui.utilities.ColorPalette.getColor("PrimaryThree"), 156);
        }
        else

        {
            updated = baseColor;
        }
        contentPanel.setForeground(updated.darker().darker());
        contentPanel.setBackground(updated);
    }

    public static Color blend(Color base, Color overlay, int weight) {

        return new Color(blendChannel(base.getRed(), overlay.getRed(), weight), blendChannel(base.getGreen(), overlay.getGreen(), weight),
                blendChannel(base.getBlue(), overlay.getBlue(), weight));
    }

    /**
     * Weighted average out of 256. For example, base 160, overlay 0 and alpha 156 give inv 100 and
     * (16000 + 0) / 256 = 62 after truncation; the result is capped at 255.
     */
    private static int blendChannel(int baseChannel, int overlayChannel, int alpha) {

        int inv = 256 - alpha;
        return Math.min(255, (baseChannel * inv + overlayChannel * alpha) / 256);
    }

    /**
     * Pushes the side to layoutManager, every non-null child and every mapped host other than
     * this, even when the side is unchanged. Only a change triggers the relayout.
     */
    public final void addValueListener(Side position) {

        boolean relayout = this.position != position;
        this.position = position;
        layoutManager.setAlignment(this.position);
        CircuitItemHost[] innerHosts = children;
        int count = innerHosts.length;
        for (int i = 0; i < count; i++) {
            CircuitItemHost child = innerHosts[i];
            if (child != null)
                child.addValueListener(this.position);
        }

        if (mapPublisher.hasValue()) {
            for (CircuitItemHost child : (Collection<CircuitItemHost>) ((Map) mapPublisher.getValue()).values()) {
                if (child != this)
                    child.addValueListener(this.position);
            }
        }
        if (relayout) {
            layoutContent();
            layoutCells();
        }
    }

    /**
     * Only the header row moves, so layoutContent is rerun without rebuilding the cells.
     */
    public final void removeValueListener(Side position) {

        if (edge != position) {
            edge = position;
            layoutContent();
        }
    }

    public final void setComponent(JComponent widget) {

        header.setDetailComponent(widget);
    }

    /**
     * Attaches the handler to the header tree and to contentPanel, and also to the items tree
     * unless the backplane is multi-segment. Handlers that are also KeyListeners get key events
     * across contentPanel.
     */
    public final void onStyleChanged(MouseHandler source) {

        listeners.add(source);
        wmt.common.gui.utilities.ComponentUtils.addMouseListenerRecursively(header.getView(), source);
        wmt.common.gui.utilities.ComponentUtils.addMouseMotionListenerRecursively(header.getView(), source);
        contentPanel.addMouseListener(source);
        contentPanel.addMouseMotionListener(source);
        WaitCursorManager.setCursor(contentPanel, CircuitDisplayOptions.getCursor());
        if (!backplane.isMultiSegment()) {
            wmt.common.gui.utilities.ComponentUtils.addMouseListenerRecursively(itemsPanel, source);
            wmt.common.gui.utilities.ComponentUtils.addMouseMotionListenerRecursively(itemsPanel, source);
        }
        if (source instanceof KeyListener)
            wmt.common.gui.utilities.ComponentUtils.addKeyListenerRecursively(contentPanel, (KeyListener) source);
    }

    /**
     * Detaches in the same places, and under the same multi-segment and KeyListener conditions,
     * that onStyleChanged used.
     */
    public final void onSizeChanged(MouseHandler remove) {

        listeners.remove(remove);
        contentPanel.removeMouseListener(remove);
        contentPanel.removeMouseMotionListener(remove);
        wmt.common.gui.utilities.ComponentUtils.removeMouseListenerRecursively(header.getView(), remove);
        wmt.common.gui.utilities.ComponentUtils.removeMouseMotionListenerRecursively(header.getView(), remove);
        if (!backplane.isMultiSegment()) {
            wmt.common.gui.utilities.ComponentUtils.removeMouseListenerRecursively(itemsPanel, remove);
            wmt.common.gui.utilities.ComponentUtils.removeMouseMotionListenerRecursively(itemsPanel, remove);
        }
        if (remove instanceof KeyListener)
            wmt.common.gui.utilities.ComponentUtils.removeKeyListenerRecursively(contentPanel, (KeyListener) remove);
    }

    public final int getSlot() {

        return slot;
    }

    public final NameLabelPanel getRenderSettings() {

        return header.getChart();
    }

    /**
     * The protection publisher both feeds DescriptionSelector and is the expression's only
     * operand.
     */
    public static portal.publishers.Publisher publisherFor(Scope scope) {

        portal.publishers.Publisher protection = ProtectionPairManager.getProtectionPublisher(scope);
        return (new portal.publishers.OperationExpression(new DescriptionSelector(protection, scope), new portal.publishers.Operand[] {
            protection
        }));
    }

    public final portal.publishers.Publisher getPanel() {

        return childrenPublisher;
    }

    public final void initialize(FrameworkNode container, ObserverRegistry reference, wmt.common.framework.CircuitType displayKinds[]) {

        listenerRef = reference;
        // Passes null when mapPublisher has no value, so updateBindings registers all view types
        // and keeps the map unchanged.
        updateBindings(mapPublisher.hasValue() ? (Map) mapPublisher.getValue() : null);
    }

    /**
     * Example: protected non-ring gives false, ring gives true, unprotected gives true; any
     * protection gives false when showPrimary is false.
     */
    public static boolean canShow(wmt.common.framework.ProtectionType protection, boolean showPrimary) {

        if (!showPrimary)
            return false;
        return !protection.isProtected() || protection.isRingProtection();
    }

    public final CircuitItemHost getParent() {

        return selectedChild;
    }

    public final JComponent getEditor() {

        return itemsPanel;
    }

    /**
     * The items panel is cleared and selectedChild reset before the scope check. A cell that is
     * neither global nor in the owner's context therefore ends up empty. The component count taken
     * beforehand feeds the revalidate test below.
     */
    static void access$800(CellPanel panel, wmt.common.framework.ProtectionType protection, List connections) {

        int componentCount = panel.itemsPanel.getComponentCount();
        panel.itemsPanel.removeAll();
        panel.selectedChild = null;
        if (panel.backplane.isGlobal() || panel.manager == panel.owner.getContextId()) {
            // The ring layout uses BorderLayout: the top section goes North, the ring cell goes
            // Center as selectedChild, and the bottom section goes South. The keys of all three
            // parts go into one map.
            if (protection.isRingProtection()) {
                List supported = panel.filterSupported(connections);
                panel.itemsPanel.setLayout(new BorderLayout(6, 6));
                HashMap map = new HashMap();
                panel.itemsPanel.add(panel.createSection(supported, map, portal.config.circuits.CircuitKind.top), "North");
                CircuitWidget ring = panel.createCell(portal.config.circuits.CircuitKind.ring, supported,
                        wmt.common.framework.ProtectionType.RING_PROTECTION, map);
                panel.selectedChild = ring;
                panel.itemsPanel.add(ring.getComponent(), "Center");
                panel.itemsPanel.add(panel.createSection(supported, map, portal.config.circuits.CircuitKind.bottom), "South");
                panel.updateBindings(map);
            }
            else if (connections.isEmpty()) {
                panel.updateBindings(panel.buildCellMap());
            }
            else {
                panel.synchronize(panel.filterSupported(connections));
            }
            // Revalidates when the component count changed or the ring layout was rebuilt.
            if (panel.itemsPanel.getComponentCount() != componentCount || protection.isRingProtection()) {
                panel.itemsPanel.revalidate();
            }
        }
    }
}
