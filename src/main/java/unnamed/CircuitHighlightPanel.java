package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import portal.config.circuits.ConnectionPair;
import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitConnectable;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.PortSide;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Layout and update logic for circuit highlights and routes on a panel.  It can also tell which
 * circuit is located at a given point.
 */
public final class CircuitHighlightPanel
{
    /**
     * Mapping from circuit groups to the circuits that they contain.
     */
    private final Map circuitGroups = new TreeMap();
    /**
     * Menu items for popup menus.
     */
    final List menuItems = new ArrayList();
    /**
     * Popup handler.
     */
    private final MouseAdapter clickHandler = new CircuitPopupListener(this);
    /**
     * Highlights circuit groups.
     */
    private final CircuitEnablementRegistry highlighter = new CircuitEnablementRegistry();
    /**
     * Watches the circuit publisher.
     */
    private final ComponentBinder circuitTracker = new ComponentBinder();
    /**
     * Watches the loopback state.
     */
    private final ComponentBinder routeTracker = new ComponentBinder();
    /**
     * Host of the panel.
     */
    private final ComponentContainer host;
    /**
     * Scope passed to the loopback model and both drawers.
     */
    private final Scope context;
    final CircuitDisplayOptions options;
    /**
     * State tracker for loopbacks.
     */
    final RateSelectionModel loopbackState;
    /**
     * List of circuit icons.
     */
    private List circuits;
    private Publisher circuitPublisher;
    /**
     * Handles port highlighting.
     */
    private final CircuitLayoutManager highlightDrawer;
    /**
     * Handles circuit routes.
     */
    private final ConnectionPopupManager routeDrawer;

    public CircuitHighlightPanel(ComponentContainer panel, Scope connectionPublisher, CircuitDisplayOptions options)
    {
        this.host = panel;
        this.context = connectionPublisher;
        this.options = options;

        loopbackState = new RateSelectionModel(connectionPublisher);
        // In selected mode no click listener is attached and no hand cursor is set.
        final MouseAdapter clickListener = options.isSelected() ? null : clickHandler;
        highlightDrawer = new CircuitLayoutManager(panel, connectionPublisher, highlighter, clickListener, options.getFlagValue());
        routeDrawer = new ConnectionPopupManager(panel, connectionPublisher, highlighter);
        if(!options.isSelected())
        {
            host.getPanel().addMouseListener(clickHandler);
            WaitCursorManager.setCursor(this.host.getPanel(), Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        routeTracker.attach(loopbackState, host.getPanel(),
            new AlarmRefreshUpdater(this));
    }

    /**
     * The tab name is handed to the listener; unselected items use the plain font.
     */
    final JMenuItem createMenuItem(String label, String tab, boolean selected)
    {
        final JMenuItem item = new JMenuItem(label);
        item.addActionListener(new ShowScreenListener(this, tab));
        if(!selected)
        {
            item.setFont(PortalLookAndFeel.getDefaultFont());
        }
        return item;
    }

    /**
     * Highlights a set of circuits based on whether they satisfy a predicate.
     *
     * @param match provides predicate based on circuit endpoints
     */
    public final void highlightFor(ConnectableKey match)
    {
        // Collect the circuit groups that we need to highlight, and then highlight them.
        List locations = new ArrayList();
        // A group is highlighted once if any of its endpoints matches; the loop stops at the first
        // match.
        for(Iterator it = circuitGroups.keySet().iterator(); it.hasNext();)
        {
            final ConnectionPair group = (ConnectionPair)it.next();
            final portal.config.circuits.CircuitConnectable[] circuits = group.getEndpoints();
            for(int jj = 0; jj < circuits.length; jj++)
            {
                if(match.appliesForCircuitHighlight(circuits[jj], options))
                {
                    locations.add(group);
                    break;
                }
            }
        }

        highlighter.setEnabledFor(
            (ConnectionPair[])locations.toArray(new ConnectionPair[0]));
        host.getPanel().repaint();
    }

    public final void clearHighlights()
    {
        highlighter.enableAll();
        host.getPanel().repaint();
    }

    /**
     * Sets the circuit icons and rebuilds the publisher of circuit endpoints.
     *
     * @param circuits the new circuit icons
     */
    public final void setCircuits(List circuits)
    {
        // Each call rebuilds the combined publisher and re-registers its watcher and binding.
        this.circuits = circuits;

        List editors = new ArrayList();
        for(int jj = 0; jj < circuits.size(); jj++)
        {
            final CircuitItemHost icon = (CircuitItemHost)circuits.get(jj);
            editors.add(icon.getPanel());
        }
        circuitPublisher = portal.publishers.CombinedPublisher.of(editors);
        circuitTracker.attach(circuitPublisher, host.getPanel(),
            new CircuitHighlightRefresher(this));
        PublisherDebugPanel.attachPublisher(host.getPanel(), circuitPublisher);
    }

    /**
     * Replaces the circuit groups and refreshes the display.
     *
     * @param circuitMap the new mapping from circuit groups to circuits
     */
    public final void setCircuitMap(Map circuitMap)
    {
        circuitGroups.clear();
        // TreeMap keeps the groups in sorted order, so CircuitGroup keys must be comparable.
        circuitGroups.putAll(circuitMap);
        refresh();
    }

    /**
     * Clears and redraws the highlights and routes of all known circuit groups.
     */
    final void refresh()
    {
        // The old drawings are cleared before the compact check, so compact mode shows no
        // highlights or routes.
        highlightDrawer.clear();
        routeDrawer.clearConnections();

        if(options.isCompact())
        {
            return;
        }

        if((circuits != null) && (circuitPublisher != null) && circuitPublisher.hasValue())
        {
            Map pointToCircuit = (Map)circuitPublisher.getValue();
            Map allPoints = collectPorts(pointToCircuit);
            for(Iterator it = circuitGroups.keySet().iterator(); it.hasNext(); )
            {
                final ConnectionPair group = (ConnectionPair)it.next();
                // Each group is expected to have at least two endpoints: index 0 is one end and
                // index 1 the other.
                final LocatedItem a = (LocatedItem)allPoints.get(group.getEndpoints()[0]);
                final LocatedItem z = (LocatedItem)allPoints.get(group.getEndpoints()[1]);
                // A group is skipped if either end is unplaced or both ends resolve to the same
                // item.
                if((a != null) && (z != null) && (a != z))
                {
                    // Routes are drawn when either end is equipment; otherwise the two ports are
                    // highlighted.
                    if(a.isVisible() || z.isVisible())
                    {
                        routeDrawer.connectComponents(a, z, group.getEndpoints(), (List)circuitGroups.get(group));
                    }
                    else
                    {
                        highlightDrawer.addCircuit((List)circuitGroups.get(group), a, z);
                    }
                }
            }
            host.getPanel().validate();
        }
    }

    /**
     * Returns a map from circuit endpoints to their placements on the panel.
     */
    private Map collectPorts(final Map pointToCircuit)
    {
        final Map allPoints = new HashMap();
        final Map placements = new HashMap();
        for(final Iterator it = pointToCircuit.keySet().iterator(); it.hasNext();)
        {
            final CircuitConnectable portAddress = (CircuitConnectable)it.next();
            final CircuitItemHost icon = (CircuitItemHost)pointToCircuit.get(portAddress);
            LocatedItem placement = (LocatedItem)placements.get(icon);
            if(placement == null)
            {
                placement = new ComponentPlacement(host.getPanel(), icon);
                placements.put(icon, placement);
            }
            allPoints.put(portAddress, placement);

            // Create an additional mapping for straight-through ports: the other side of a
            // pass-through end's context.
            if(portAddress.getSubConnectable().allowsPassThrough() && portAddress.getContextId().hasVariant())
            {
                allPoints.put(
                    new CircuitConnectable(
                        portAddress.getCircuitType(),
                        portAddress.getContextId().withoutVariant().withVariant(portAddress.getContextId().isPrimary() ? PortSide.SECOND : PortSide.FIRST),
                        portAddress.getSubConnectable()),
                    placement);
            }
        }
        return allPoints;
    }

    public final void updateBounds(Rectangle rectangle)
    {
        highlightDrawer.layout(rectangle);
        routeDrawer.layoutConnections();
    }

    public final Point anchorPointAt(Object tool, Point point)
    {
        final CircuitConnectable circuit = circuitAt(tool, point);
        if(circuit == null)
        {
            // No circuit at the point yields a null anchor.
            return null;
        }

        final CircuitItemHost icon =
            (CircuitItemHost)
                ((Map)circuitPublisher.getValue()).get(circuit);
        final LocatedItem location = new ComponentPlacement(host.getPanel(), icon);
        return new Point(highlightDrawer.edgeX(location.isSelected()), location.getRow());
    }

    public final CircuitConnectable circuitAt(Object source, Point point)
    {
        CircuitConnectable circuit = null;
        // circuitPublisher is only non-null once circuits is set, so the circuits check guards the
        // hasValue call.
        if((circuits != null) && (source instanceof Component) &&
            circuitPublisher.hasValue())
        {
            Component wheel = (Component)source;
            final Component target = SwingUtilities.getDeepestComponentAt(wheel, point.x, point.y);

            for(final Iterator it = ((Map)circuitPublisher.getValue()).keySet().iterator(); it.hasNext();)
            {
                final CircuitConnectable candidate = (CircuitConnectable)it.next();
                final CircuitItemHost icon =
                    (CircuitItemHost)((Map)circuitPublisher.getValue()).get(candidate);
                final JComponent bubble = icon.getComponent();
                // A hit on the icon component itself or on any of its children selects that
                // endpoint.
                if(bubble.isAncestorOf(target) || bubble == target)
                {
                    circuit = candidate;
                    break;
                }
            }
        }
        return circuit;
    }

    /**
     * Rebuilds the popup menu items from the permissions and the loopback state.
     */
    final void rebuildMenuItems()
    {
        menuItems.clear();
        // Each item needs the permission of the screen it opens; the edit item is also left out in
        // selected mode.
        if(!options.isSelected() && ActionManager.getInstance().isActionAllowed("ConfEditCircuits"))
        {
            menuItems.add(createMenuItem(Messages.editCircuits.format(false, new String[0]), "ConfEditCircuits", true));
        }
        // The loopback item appears only while the loopback state publisher is enabled.
        if(!loopbackState.getStatePublisher().isDisabled() && ActionManager.getInstance().isActionAllowed("DiagCircuitLoopbacks"))
        {
            menuItems.add(createMenuItem(Messages.circuitLoopbacks.format(false, new String[0]), "DiagCircuitLoopbacks", false));
        }
    }
}
