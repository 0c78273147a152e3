/*
 * Builds a Swing panel for one channel scope: a header view, a name label, a description label, a
 * primary circuit view and five more circuit views, placed in a GridBag layout according to
 * CircuitDisplayOptions, with a warning panel beneath them. The constructor creates every widget
 * and binds the labels to publishers, then calls layout and updateBackground. layout places the
 * components and ends by putting gridPanel into labelsPanel through setComponent. The circuit
 * views are also collected in a map keyed by connectable, which feeds the publisher that getPanel
 * returns. Highlight callbacks recolor the controls and warning panels, and mouse handlers are
 * added to or removed from the whole content tree.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitKind;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.TextJoin;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.framework.CircuitType;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.ColorPalette;

public final class ChannelCircuitsPanel implements CircuitItemHost {
	/**
	 * Built in the static block from borderColor, so it exists before any constructor calls
	 * layout.
	 */
	private static Border border;
	private static Color borderColor;
	private static Color defaultBackground = Color.WHITE;
	List entries;
	final JPanel controlsPanel;
	private final JPanel contentPanel;
	final JPanel gridPanel;
	private final ComponentBinder selectorWidget;
	private final IdentifierLabelPanel headerView;
	private final ValueLabelWidget menuWidget;
	private final ValueLabelWidget infoWidget;
	private final JPanel labelsPanel;
	private final Publisher publisher;
	private final CircuitDisplayOptions settings;
	final Scope context;
	/**
	 * Holds the views for circuit indices 0 to 4, each created unselected; primaryCircuitView is a
	 * separate view for index 0, created selected.
	 */
	private final ColoredLabelPanel[] circuitViews;
	/**
	 * The two highlight flags feed updateBackground, where primaryHighlight wins over
	 * secondaryHighlight.
	 */
	private boolean primaryHighlight;
	private boolean secondaryHighlight;
	ColoredLabelPanel primaryCircuitView;
	private final ComponentBinder overlay;
	/**
	 * Starts hidden; it sits in row 1 of contentPanel, below controlsPanel.
	 */
	final JPanel statusPanel;

	public ChannelCircuitsPanel(Scope scope, CircuitDisplayOptions settings) {
		this.entries = new ArrayList();
		this.controlsPanel = new JPanel(new GridBagLayout());
		this.contentPanel = new JPanel(new GridBagLayout());
		this.gridPanel = new JPanel(new GridLayout(1, 0, 1, 0));
		this.selectorWidget = new ComponentBinder();
		this.menuWidget = new ValueLabelWidget();
		this.infoWidget = new ValueLabelWidget();
		new JLabel();
		this.labelsPanel = new JPanel(new BorderLayout());
		this.overlay = new ComponentBinder();
		this.statusPanel = TimedActionPanel.createBorderPanel();
		this.context = scope;
		this.settings = settings;
		this.headerView = new IdentifierLabelPanel(scope, settings);
		// Each created circuit view is stored here under its connectable key; the map then goes to
		// the ConditionalMapSupplier behind this panel's publisher.
		HashMap buttonMap = new HashMap();
		this.circuitViews = new ColoredLabelPanel[5];
		// circuitViews must be allocated first, though this call uses only the settings, the map
		// and the index.
		this.primaryCircuitView = this.createCircuitPanel(settings, buttonMap, 0, true);

		for (int i = 0; i < this.circuitViews.length; ++i) {
			this.circuitViews[i] = this.createCircuitPanel(settings, buttonMap, i, false);
		}

		// The same filtered channel publisher is passed both to the supplier and as the
		// OperationExpression source.
		Publisher channels = ChannelSet.createFilteredPublisher(scope, new ValidLicenseFilter());
		this.publisher = new OperationExpression(new ConditionalMapSupplier(this, channels, buttonMap),
				channels);
		ScopeNameSource names = new ScopeNameSource(scope);
		this.menuWidget.setFont(PortalLookAndFeel.getDialogBold11());
		// The menu label shows the primary name, the secondary name or both, depending on the options
		Publisher name;
		// Example: if the panel is selected, secondaryNameOnly is false and both names are shown,
		// the label reads primary, "-", secondary, then the suffix; if the panel is not selected,
		// only the secondary name and the suffix are shown.
		if (this.settings.isSelected() && !this.settings.secondaryNameOnly) {
			if (this.settings.showsBothNames()) {
				name = new OperationExpression(new Publisher[]{names.primaryName(), new Constant("-"),
						names.secondaryName()}, new TextJoin());
			} else {
				name = names.primaryName();
			}
		} else {
			name = names.secondaryName();
		}
		this.menuWidget.bind(new OperationExpression(
				new Publisher[]{name, new Constant(CircuitDisplayOptions.nameSuffix())}, new TextJoin()));
		this.labelsPanel.setOpaque(false);
		this.infoWidget.setFont(PortalLookAndFeel.getDialogPlain11());
		this.infoWidget.getComponent().setVisible(this.settings.showsTitle());
		ValueLabelWidget descriptionVal = this.infoWidget;
		Scope value = scope;
		Publisher protection = ProtectionPairManager.getProtectionPublisher(scope);
		descriptionVal.bind(new OperationExpression(new DescriptionProvider(protection, value), protection));
		this.statusPanel.setVisible(false);
		Publisher timeList = AlarmTreeOperation.createFiltered(scope,
				ConfigErrorCode.FPGA_UNAVAILABLE);
		// The overlay binding is made only when the scope's framework is non-empty; otherwise
		// nothing updates the content panel from the filtered alarm list.
		if (!scope.getFramework().isEmpty()) {
			this.overlay.attach(timeList, this.contentPanel,
					new ChannelControlsVisibilityUpdater(this, timeList));
		}

		// layout must run after every widget above exists, and updateBackground after layout, so
		// that the initial white background reaches both panels.
		this.layout();
		this.updateBackground();
	}

	private ColoredLabelPanel createCircuitPanel(CircuitDisplayOptions settings,
			HashMap buttonMap, int i, boolean selected) {
		CircuitKind circuit = CircuitKind.ofIndex(i);
		ColoredLabelPanel display = new ColoredLabelPanel(this.context, circuit, settings, selected);
		// The key combines the context id, the circuit kind and the selected flag.
		buttonMap.put(CircuitConnectable.ofEthernet(this.context.getContext().getId(), circuit, selected), display);
		return display;
	}

	private void layout() {
		this.controlsPanel.setBorder(border);
		int column = 0;
		JComponent headerComponent = this.headerView.getComponent();
		// The header takes column 0, so the column counter moves to 1 before anything else is
		// placed.
		column++;
		// The header spans three rows and fills vertically, so it runs the full height beside the
		// label rows.
		this.controlsPanel.add(headerComponent, new GridBagConstraints(0, 0, 1, 3, 0.0D, 1.0D, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		if (this.settings.showsFooter()) {
			headerComponent.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, borderColor));
			// When the panel is not selected the primary circuit goes in column 1 and later items
			// start at column 2; when it is selected no circuit view is placed at all.
			if (!this.settings.isSelected()) {
				JComponent primaryComponent = this.primaryCircuitView.getComponent();
				column++;
				GridBagBuilder circuitPanel = new GridBagBuilder(1, 0, (byte) 0);
				this.controlsPanel.add(primaryComponent, circuitPanel.getConstraints());
			}

			// Remembered so the labels panel can sit under the menu and info labels. Example, not
			// selected with label shown: menu at 2, info at 3, labels at row 1 spanning columns 2
			// and 3, and circuits at columns 4 to 8.
			int labelsColumn = column;
			if (this.settings.showsLabel()) {
				this.controlsPanel.add(this.menuWidget.getComponent(),
						new GridBagConstraints(column++, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
								new Insets(0, 3, 0, 0), 0, 0));
			}

			this.controlsPanel.add(this.infoWidget.getComponent(),
					new GridBagConstraints(column++, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(0, 4, 0, 2), 0, 0));
			if (!this.settings.isSelected()) {
				if (this.settings.showsLabel()) {
					this.controlsPanel.add(this.labelsPanel, new GridBagConstraints(labelsColumn,
							1, 2, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 0));
				} else {
					// With no menu label, the labels panel takes the next column in row 0.
					// Example, not selected: info at 2, labels at 3, circuits at 4 to 8.
					this.controlsPanel.add(this.labelsPanel, new GridBagConstraints(column++, 0, 1, 1,
							1.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(2, 34, 2, 1), 0, 0));
				}

				for (int i = 0; i < this.circuitViews.length; ++i) {
					GridBagBuilder circuitPanel = new GridBagBuilder(i + column, 0, (byte) 0);
					this.controlsPanel.add(this.circuitViews[i].getComponent(),
							circuitPanel.getConstraints());
				}
			}
		}

		this.statusPanel.setOpaque(true);
		this.statusPanel.setBorder(BorderFactory.createLineBorder(PortalLookAndFeel.warningColor));
		LocalizedString disabledHeader = AttributeKeys.fpgaUnavailableTitle;

		// An empty argument array is passed, so the title text gets no substitutions.
		JLabel headerLabel = new JLabel(disabledHeader.text(false, new String[0]), SwingConstants.CENTER);
		headerLabel.setForeground(PortalLookAndFeel.warningColor);
		this.statusPanel.add(TimedActionPanel.wrapCenterOpaque(headerLabel), "North");
		HighlightLabelPanel reasonLabel = new HighlightLabelPanel(null, ConfigErrorCode.FPGA_UNAVAILABLE.getCategory());
		reasonLabel.setOpaque(false);
		this.statusPanel.add(reasonLabel, "Center");
		// The description is given as both the text and the match, so the whole text is
		// highlighted.
		reasonLabel.highlightMatch(ConfigErrorCode.FPGA_UNAVAILABLE.getDescription(),
				ConfigErrorCode.FPGA_UNAVAILABLE.getDescription());
		GridBagBuilder statusPanelBuilder = new GridBagBuilder(0, 1, (byte) 0);
		this.contentPanel.add(this.statusPanel, statusPanelBuilder.fillHorizontalExpand().getConstraints());
		GridBagBuilder contentBuilder = new GridBagBuilder(0, 0, (byte) 0);
		this.contentPanel.add(this.controlsPanel, contentBuilder.fillHorizontalExpand().getConstraints());
		Scope scope = this.context;
		JPanel gridPanel = this.gridPanel;
		gridPanel.setOpaque(false);
		Publisher decoded = EventRouter.createDecoded(scope);
		// The grid panel is refreshed from the decoded event publisher; setComponent then makes it
		// the only child of labelsPanel.
		this.selectorWidget.attach(decoded, gridPanel, new LabelListRefresher(this, decoded));
		this.setComponent(this.gridPanel);
	}

	public final void setComponent(JComponent comp) {
		// Clearing first keeps at most one component in the labels panel's centre.
		this.labelsPanel.removeAll();
		this.labelsPanel.add(comp, "Center");
	}

	public final JComponent getComponent() {
		return this.contentPanel;
	}

	public final int getRowHeight() {
		return 0;
	}

	public final int getColumnWidth() {
		return 0;
	}

	public final void onCheckedChanged(boolean highlighted) {
		this.primaryHighlight = highlighted;
		this.updateBackground();
	}

	public final void onVisibilityChanged(boolean highlighted) {
		this.secondaryHighlight = highlighted;
		this.updateBackground();
	}

	/**
	 * Both panels get the same colour so the warning panel matches the controls above it; with
	 * neither flag set the colour is white.
	 */
	private void updateBackground() {
		Color background;
		if (this.primaryHighlight) {
			background = ColorPalette.getColor("PrimaryTwo");
		} else if (this.secondaryHighlight) {
			background = ColorPalette.getColor("PrimaryThree");
		} else {
			background = defaultBackground;
		}

		this.controlsPanel.setBackground(background);
		this.statusPanel.setBackground(background);
	}

	public final void addValueListener(Side side) {
	}

	public final void removeValueListener(Side side) {
	}

	public final void onStyleChanged(MouseHandler handler) {
		// The cursor is also set on every component as the handler is added.
		addMouseHandlerRecursively(this.contentPanel, handler, this.settings);
	}

	/**
	 * Takes the handler off contentPanel itself, then off its descendants through ComponentUtils.
	 */
	public final void onSizeChanged(MouseHandler handler) {
		JComponent component = this.contentPanel;
		MouseHandler mouseHandler = handler;
		component.removeMouseListener(handler);
		component.removeMouseMotionListener(handler);
		ComponentUtils.removeMouseListenerRecursively(component, mouseHandler);
		ComponentUtils.removeMouseMotionListenerRecursively(component, (MouseMotionListener) mouseHandler);
	}

	private static void addMouseHandlerRecursively(final JComponent comp, MouseHandler handler,
			CircuitDisplayOptions settings) {
		comp.addMouseListener(handler);
		comp.addMouseMotionListener(handler);
		WaitCursorManager.setCursor(comp, CircuitDisplayOptions.getCursor());
		Component[] children = comp.getComponents();

		for (int i = 0; i < children.length; ++i) {
			Component child = children[i];
			// Every descendant must be a JComponent, or this cast throws ClassCastException.
			JComponent childComp = (JComponent) child;
			addMouseHandlerRecursively(childComp, handler, settings);
		}

	}

	public final NameLabelPanel getRenderSettings() {
		return null;
	}

	public final Publisher getPanel() {
		return this.publisher;
	}

	public final CircuitItemHost getParent() {
		return this;
	}

	public final void initialize(FrameworkNode framework, ObserverRegistry history,
			CircuitType[] circuitTypes) {
		// The panel is taken out of the registry before the viewer handles each circuit type; a
		// null registry skips this step.
		if (history != null) {
			history.removeObject(this);
		}

		CircuitType[] types = circuitTypes;
		// circuitTypes must not be null; an empty array makes no viewer calls.
		int count = circuitTypes.length;

		for (int i = 0; i < count; ++i) {
			CircuitType circuitType = types[i];
			this.settings.getViewer().handleSelection(history, this, framework, circuitType, this.context.getContext());
		}

	}

	public final JComponent getEditor() {
		return null;
	}

	static {
		// borderColor is assigned inside the call, so the line border and the matte border in
		// layout use the same gray.
		border = BorderFactory.createLineBorder(borderColor = Color.GRAY);
	}
}
