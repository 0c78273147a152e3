package wmt.common.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.AttributeKeys;
import unnamed.BidirectionalMap;
import unnamed.CircuitDisplayOptions;
import unnamed.CircuitListPanel;
import unnamed.CircuitItemHost;
import unnamed.ComponentRowPanel;
import unnamed.ConnectorArrow;
import unnamed.DiagramLayout;
import unnamed.DiagramStyles;
import unnamed.FillLayout;
import unnamed.FrameworkNode;
import unnamed.LabelWrapper;
import unnamed.MessagePanel;
import unnamed.PolygonProvider;
import unnamed.Preconditions;
import unnamed.ProtectionMode;
import unnamed.ProtectionPairManager;
import unnamed.ChannelSet;
import unnamed.Scope;
import unnamed.ServiceBinder;
import unnamed.ToggleablePanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ManagedComponent;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.CardPanel;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Manages a panel containing a diagram that shows the status of protection
 * switched paths.  This diagram is defined by all of the components that may
 * be involved, how they are interconnected, and their current state.
 */
public final class ConnectionDiagramPanel implements RefreshableComponent
{
	/**
	 * Routing map applied when the primary component is the selected one.
	 */
	private Map primaryComponentMap = DiagramStyles.newPrimaryMap();
	
	
	/**
	 * Routing map applied when the secondary component is the selected one.
	 */
	private final Map secondaryComponentMap = DiagramStyles.newSecondaryMap();

	
	/**
	 * Default map passed along when building the primary tooltips.
	 */
	private final Map defaultMap = DiagramStyles.newDefaultMap();	

	/**
	 * Defines how the diagram will be drawn onscreen.
	 */
	private final CircuitDisplayOptions displayOptions;
	
	/**
	 * Top level layout: the diagram on the left, message text on the right.
	 * This panel is wrapped by {@link #getView()}.
	 */
	private final JPanel contentPanel = new ToggleablePanel(new GridBagLayout());
	
	/**
	 * Contains the diagram panel itself.
	 */
	private final JPanel canvasPanel = new ToggleablePanel(new FillLayout());
	
	/**
	 * Contains text related to the diagram.
	 */
	private final MessagePanel infoPanel = new MessagePanel();
	
	/**
	 * Used to load the underlying protection pair.  From this we identify a
	 * set of managed components that are to be drawn.
	 */
	private final ModelAccessor host;

	/**
	 * A 16x16 version of the info icon.
	 */
	final Icon icon =
		new ImageIcon(ActionIcons.informationIcon24.loadIcon(this, false).
			getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
	
	/**
	 * Determines which {@link ManagedComponent}s are associated with an active
	 * Primary path between the {@link ProtectableComponent}s managed by this
	 * class.
	 */
	private Set primaryConnected;

	/**
	 * Determines which {@link ManagedComponent}s are associated with an active
	 * Secondary path between the {@link ProtectableComponent}s managed by this
	 * class.
	 */
	private Set secondaryConnected;

	/**
	 * Determines which {@link ManagedComponent}s are associated with an active
	 * reverse path between the {@link ProtectableComponent}s managed by this
	 * class.
	 */
	private Set bothConnected;

	/**
	 * Components whose primary arrows get a link listener.
	 */
	private Set primarySelected;
	
	/**
	 * Components whose sub-component arrows get a link listener.
	 */
	private Set secondarySelected;
	
	/**
	 * Components whose reverse arrows get a link listener.
	 */
	private Set bothSelected;
	
	
	/**
	 * Maps locations to the hosts created for the current diagram.
	 */
	private BidirectionalMap renderer;

	/**
	 * Holds all of the connector arrows of the diagram.
	 */
	JPanel diagramPanel = new ToggleablePanel(new DiagramLayout());

	/**
	 * Tooltip for the forward arrows.
	 */
	private DynamicToolTip primaryTooltips = new DynamicToolTip();
	
	/**
	 * Tooltip for the reverse arrows.
	 */
	private DynamicToolTip secondaryTooltips = new DynamicToolTip();
	
	/**
	 * The mode chosen for the primary path.
	 */
	private ProtectionMode primaryMode;

	/**
	 * The mode chosen for the secondary path.
	 */
	private ProtectionMode secondaryMode;

	/**
	 * The mode chosen for the reverse path.
	 */
	private ProtectionMode protectionMode;

	/**
	 * The override state for the reverse path.
	 */
	private ProtectionMode fallbackMode;

	/**
	 * The current model being edited.
	 */
	private ProtectedPair model;

	/**
	 * The current view, whatever that might be.
	 */
	private JComponent currentView;

	/**
	 * The override state for the primary path.
	 */
	private ProtectionMode primaryState;

	/**
	 * The override state for the secondary path.
	 */
	private ProtectionMode secondaryState;

	/**
	 * Cached copy of our application context.
	 */
	private Scope context;
	
	/**
	 * Channel set taken from the context.
	 */
	private final ChannelSet portalContext;

	/**
	 * Protection pair manager taken from the context.
	 */
	private final ProtectionPairManager publisher;

	/**
	 * Ensures we do not attempt to operate if we do not have sufficient
	 * resources.
	 */
	private final ComponentBinder gate = new ComponentBinder();
	
	/**
	 * Supplies the node from which the diagram items are created.
	 */
	private Publisher dataPublisher;
	
	/**
	 * Creates a new instance of the connection diagram panel.
	 * 
	 * @param context the application context.
	 * @param host the model accessor, a component provider that's used
	 * to access the model being managed by this class.
	 */
	public ConnectionDiagramPanel(Scope context, ModelAccessor host)
	{
		// prepare our various model components.
		this.context = context;
		// The channel set, pair manager and secondary publisher are all taken from the same
		// context, so the diagram only reflects that context's services.
		portalContext = ChannelSet.getInstance(context);
		publisher = ProtectionPairManager.getInstance(context);
		dataPublisher = ServiceBinder.createSecondary(context);

		// bind the content panel to the services it depends on.
		gate.attach(new Dependency []{ dataPublisher, portalContext,
			publisher }, contentPanel, new DiagramServiceListener(this)
		);
		
		// The check runs after the gate is attached, so a null host still leaves the listener
		// registered before the constructor throws.
		Preconditions.requireNonNull(host);
		this.host = host;
		
		// setup the overall content scheme.
		this.infoPanel.setPreferredSize(new Dimension(400, 0));
		// The warning icon and loading text show until a rebuild replaces the diagram; a failed
		// rebuild leaves this message in place.
		this.infoPanel.setIcon(ActionIcons.warningIcon24.loadIcon(this, false));
		this.infoPanel.setMessage(
			AttributeKeys.LOADING_TEXT.resolve(false));
		this.infoPanel.setFont(PortalLookAndFeel.getDefaultFont());
		// The canvas sits in column 0 with zero weight and no fill, so it keeps its preferred
		// size, which rebuild clears when there is no model.
		contentPanel.add(canvasPanel, new GridBagConstraints(
			0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The info panel takes all spare width (weight 1.0, BOTH fill) and sits 12 pixels to the
		// right of the canvas.
		contentPanel.add(infoPanel, new GridBagConstraints(
			1, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));
		
		// The arrows layer is transparent so the item view added later to the same canvas shows
		// through.
		diagramPanel.setOpaque(false);
		canvasPanel.add(diagramPanel);
		
		// prepare any display options we need.
		displayOptions = new CircuitDisplayOptions().withColumns(40).
			withoutLabel().withoutHeader().withoutBorder().withSize(
			300, CircuitDisplayOptions.DEFAULT_SIZE.height).withMultiType();
	}
	
	
	/**
	 * Called to clear and refresh the existing diagram.
	 */
	public final void refresh()
	{
		// Refresh and rebuild are the same operation; every call discards the whole diagram and
		// creates it again.
		rebuild();
	}
	
	/**
	 * Wipes out any existing diagram displayed and rebuilds it from the
	 * current model.
	 */
	final void rebuild()
	{
		// The model is fetched again on every rebuild, so the diagram always follows the host's
		// current pair.
		model = host.getContext();
		// Without a model or with any bound service invalid, the view is removed and the canvas
		// preferred size reset, so layout falls back to its default.
		if (model == null || !gate.allValid())
		{
			// no model or services unavailable: drop the current view.
			if (currentView != null)
			{
				canvasPanel.remove(currentView);
			}
			
			currentView = null;
			canvasPanel.setPreferredSize(null);
			diagramPanel.removeAll();
			canvasPanel.revalidate();
			canvasPanel.repaint();
			return;
		}
		
		// new lookup for the hosts of this diagram.
		renderer = new BidirectionalMap();
		
		// get a component for our our context, using our render table:
		CircuitItemHost itemHost = CircuitListPanel.createItem(
			(FrameworkNode)dataPublisher.get(), context, 
			portalContext, publisher, displayOptions, null, renderer
		);
		
		// OK - create our various sets of components.  These are physical
		// channels that are actively in use.
		primaryState = host.getQuaternaryModel();
		// The override states are read before the modes, because chooseMode prefers a usable
		// override over the base model.
		secondaryState = host.getAlternateModel();
		fallbackMode = host.getFallbackModel();
		
		primaryMode = chooseMode(host.getPrimaryModel(), primaryState);
		secondaryMode = chooseMode(host.getSecondaryModel(),
			secondaryState);
		// When the protection type transmits on both plugins, STANDBY is used as the base so both
		// children count as reverse-connected unless the fallback override is usable.
		protectionMode = chooseMode(model.getProtectionType().
			isTransmitOnBothPlugins() ? ProtectionMode.STANDBY :
			host.getTertiaryModel(), fallbackMode);
		
		// These sets decide which arrows are drawn; each holds zero, one or both children,
		// depending on the mode (see componentsFor).
		primaryConnected = componentsFor(primaryMode);
		secondaryConnected = componentsFor(secondaryMode);
		bothConnected = componentsFor(protectionMode);
		
		// and the set of components associated with each of the three
		// states
		primarySelected = componentsFor(host.getQuaternaryModel());
		secondarySelected = componentsFor(host.getAlternateModel());
		bothSelected = componentsFor(host.getFallbackModel());
		
		// Routing is applied for ENABLED and ACTIVE only; in any other mode primaryTooltips keeps
		// whatever text it already had.
		if (primaryMode == ProtectionMode.ENABLED)
		{
			// applyRouting also replaces primaryTooltips, so it must run before any forward arrow
			// reads its text below.
			applyRouting(model.getPrimaryComponent(), primaryComponentMap);
		}
		else if (primaryMode == ProtectionMode.ACTIVE)
		{
			applyRouting(model.getSecondaryComponent(),
				secondaryComponentMap);
		}
		
		// tooltip for the reverse arrows.
		secondaryTooltips = DiagramStyles.createTooltip(protectionMode, 
			fallbackMode);
		
		// get rid of any existing components, and put them back when we're
		// done, all revalidated.
		diagramPanel.removeAll();
		// Old arrows and the old item view are both removed before the new ones are added, so no
		// stale connector stays on top of the new layout.
		if (currentView != null)
		{
			canvasPanel.remove(currentView);
		}
		
		// The renderer map is filled while createItem builds this view; the lookups below depend
		// on it.
		currentView = itemHost.getComponent();
		canvasPanel.add(currentView);
		
		// the parent's editor is the common end of all arrows.
		ProtectableComponent parent = model;
		// The parent's editor is the fixed end of every forward and reverse arrow.
		ManagedComponent [] children = parent.getChildren();
		JComponent locationPlate =
			renderer.lookup(locationOf(parent)).getEditor();
		
		// The loop pairs each child with children[1 - j], which only works for exactly two
		// children.
		assert(children.length == 2);
		
		// draw the diagram.
		for (int j = 0; j < children.length; j ++)
		{
			ManagedComponent child = children[j];
			
			// vertical offset of the arrows for this child.
			int actuality = j == 0 ? -8 : 8;
			
			// Child 0 gets a vertical offset of -8 and child 1 gets +8, so the two forward arrows
			// do not overlap. Reverse arrows use the negated offset, which keeps them apart from
			// the forward ones.
			CircuitItemHost childHost = renderer.lookup(physicalLocationOf(
				child)).getParent();
			JComponent pluginPlate = childHost.getComponent();
			
			// A forward arrow is drawn only when this child is on the active path for the chosen
			// primary mode.
			if (primaryConnected.contains(child))
			{
				// forward arrow from the child to the parent.
				ConnectorArrow arrow = ConnectorArrow.createArrow(
					pluginPlate, locationPlate, new Point(0, actuality), 
					DiagramStyles.neutralColor, DiagramStyles.activeColor, 
					primaryTooltips.getText());
				
				if (primarySelected.contains(child))
				{
					addLinkListener(arrow);
				}
				
				diagramPanel.add(arrow);
				
				// cross arrow from the other child to this one.
				if (DiagramStyles.isUsable(
					model.getProtectionType()))
				{
					ContextId k;
					ConnectorArrow shipDae;
					Color q;
					CircuitItemHost otherHost;
					
					// The cross arrow always runs from the other child to this one, and its colour
					// follows the secondary path state of the other child.
					k = physicalLocationOf(children[1 - j]);
					q = secondaryConnected.contains(
						children[1 - j]) ? DiagramStyles.activeColor :
							DiagramStyles.inactiveColor;
					
					// the first child gets the plain shape, the second
					// the rounded one.
					if (j == 0)
					{
						// The arrow shape is the only difference between the two children: PLAIN
						// for child 0, ROUNDED for child 1.
						otherHost = renderer.lookup(k).getParent();
						
						shipDae = new ConnectorArrow(
							PolygonProvider.PLAIN_SHAPE, otherHost, 
							childHost, new Point(-2, 0));							
						shipDae.setForeground(q);
						shipDae.setOutlineColor(q);
						shipDae.setToolTipText(primaryTooltips.getText());
					}
					else
					{
						otherHost = renderer.lookup(k).getParent();
						
						shipDae = new ConnectorArrow(
							PolygonProvider.ROUNDED_SHAPE, otherHost, 
							childHost, new Point(-2, 0));							
						shipDae.setForeground(q);
						shipDae.setOutlineColor(q);
						shipDae.setToolTipText(primaryTooltips.getText());
					}

					diagramPanel.add(shipDae); 
				}
			}
			
			// The reverse arrow points from the parent to the child and uses the reverse tooltip
			// built earlier in this rebuild.
			if (bothConnected.contains(child))
			{
				// now grab a reverse arrow from the parent to this child.
				ConnectorArrow arrow = ConnectorArrow.createReverseArrow(
					locationPlate, pluginPlate, new Point(0, -actuality), 
					DiagramStyles.neutralColor, DiagramStyles.reverseColor, 
					secondaryTooltips.getText());
				
				if (bothSelected.contains(child))
				{
					addLinkListener(arrow);
				}
				
				diagramPanel.add(arrow);
			}	
			
			// terminals also get arrows between their sub-components.
			if (child.getType().isTerminalOrIdu() && !child.isMismatch())
			{
				// For terminals, the renderer entry at the physical location is expected to be a
				// ComponentRowPanel; any other type makes this cast throw.
				ContextId location = physicalLocationOf(child);
				
				ComponentRowPanel subPanel =
					(ComponentRowPanel)renderer.lookup(location);
				CircuitItemHost [] subItems = subPanel.getHosts();
				
				// The inner arrow runs from sub-item 1 to sub-item 0, so each terminal row must
				// hold at least two hosts.
				Color q = secondaryConnected.contains(
					child) ? DiagramStyles.activeColor :
						DiagramStyles.inactiveColor;
				
				// draw a connector for the primary transmission path.
				ConnectorArrow arrow = ConnectorArrow.createArrow(
					subItems[1], subItems[0], new Point(0, actuality), 
					q, q, primaryTooltips.getText());
				
				// Inner arrows follow the alternate-model selection, not the quaternary one used
				// for the outer forward arrow.
				if (secondarySelected.contains(
					child))
				{
					addLinkListener(arrow);
				}
				
				diagramPanel.add(arrow);
								
				// and the reverse connector between the same sub-components.
				if (bothConnected.contains(child))
				{
					// The reverse inner arrow runs the other way (0 to 1) with the negated offset.
					arrow = ConnectorArrow.createReverseArrow(
						subItems[0], subItems[1], new Point(0, -actuality), 
						DiagramStyles.neutralColor, DiagramStyles.reverseColor, 
						secondaryTooltips.getText());
					
					if (bothSelected.contains(
						child))
					{
						addLinkListener(arrow);
					}
					
					diagramPanel.add(arrow);					
				}
			}
		}
		
		// Revalidate and repaint are needed because components were removed and added after the
		// panel was shown.
		canvasPanel.revalidate();
		canvasPanel.repaint();
	}
	
	
	/**
	 * Determines which of the two modes to select.  The override is used
	 * whenever it is usable, otherwise the supplied mode is returned.
	 * 
	 * @param mode the mode used when the override is not usable.
	 * @param override the override state.
	 * 
	 * @return a valid {@link ProtectionMode} value.
	 */
	private static ProtectionMode chooseMode(ProtectionMode mode, 
		ProtectionMode override)
	{
		// The override wins whenever it is usable, even if the base mode is also usable.
		if (DiagramStyles.isUsable(override))
		{
			// the override is usable, take it.
			return override;
		}
		else
		{
			return mode;
		}
	}

	/**
	 * Applies a routing table for one of the components in the model,
	 * used to determine the label and tooltips shown.
	 * 
	 * @param comp the component being routed.
	 * @param map the routing map to apply.
	 */
	private void applyRouting(ProtectableComponent comp, Map map)
	{
		CircuitItemHost compHost;
		
		// if we have a terminal, pick an appropriate label for this guy.
		if (comp.getType().isTerminalOrIdu())
		{
			LabelWrapper label = DiagramStyles.createLabel(map, 
				secondaryMode);
			// On terminals, the label from the routing map replaces the host's component at the
			// component's own location.
			compHost = renderer.lookup(locationOf(comp));
			compHost.setComponent(label.getLabel());
		}
		
		// and make sure we have tooltips for this guy.
		primaryTooltips = DiagramStyles.createTooltip(
			comp.getType(), map, defaultMap, primaryMode, 
			primaryState, secondaryMode, secondaryState
		);
	}
	
	/**
	 * Computes a standard context id from a protectable component.
	 * 
	 * @param comp the protectable reference. 
	 * @return a valid {@link ContextId} associated with this object's
	 * absolute location.
	 */
	private static ContextId locationOf(ProtectableComponent comp)
	{
		// Parents are keyed by their absolute location; children use their primary physical
		// location instead. Mixing the two breaks the renderer lookups.
		return ContextId.from(comp.getLocation());
	}

	/**
	 * Computes a standard context id from a managed component.
	 * 
	 * @param comp the managed reference. 
	 * @return a valid {@link ContextId} associated with this object's
	 * primary physical location.
	 */
	private static ContextId physicalLocationOf(ManagedComponent comp)
	{
		return ContextId.from(comp.getPrimaryPhysicalLocation());
	}
	
	/**
	 * Determines which {@link ManagedComponent}s are associated with an
	 * active connection in the given mode.
	 * 
	 * @param mode the desired mode.
	 * @return the set of {@link ManagedComponent} references representing
	 * active connections in the selected state.
	 */
	private Set componentsFor(ProtectionMode mode)
	{
		// A fresh set is made on every call, so the sets from earlier rebuilds are never changed.
		// Modes other than the three handled here give an empty set, which draws no arrows.
		Set build = new HashSet();
		
		if (mode == ProtectionMode.ENABLED)
		{
			build.add(model.getPrimaryComponent());
		}
		else if (mode == ProtectionMode.ACTIVE)
		{
			build.add(model.getSecondaryComponent());
		}
		else if (mode == ProtectionMode.STANDBY)
		{
			// STANDBY puts both components in the set.
			build.add(model.getPrimaryComponent());
			build.add(model.getSecondaryComponent());
		}		
		
		return build;
	}

	/**
	 * Creates a view for this object.
	 */
	public final JComponent getComponent()
	{
		// Each call wraps the same content panel in a new titled panel, so only one returned view
		// should be shown at a time.
		return CardPanel.createTitledPanel(contentPanel, null);
	}
	
	/**
	 * Attaches an {@link OverlayCenterer} to the given arrow.
	 */
	private void addLinkListener(ConnectorArrow arrow)
	{
		// The listener is attached for component events, so it reacts when the arrow is moved or
		// resized.
		arrow.addComponentListener(new OverlayCenterer(
			ConnectionDiagramPanel.this, arrow));
	}
}
