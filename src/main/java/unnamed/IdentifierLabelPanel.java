package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.AlarmSeverity;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Panel showing an identifier label and, in the expanded layout, a hint label
 * below it.
 */
public final class IdentifierLabelPanel {

	private static Color background = new Color(255, 255, 255, 230);

	/**
	 * Square size for the layout with the sub label below the identifier.
	 */
	private static final Dimension expandedSize = new Dimension(38, 38);

	/**
	 * Square size for the compact layout, which has no sub label.
	 */
	private static final Dimension compactSize = new Dimension(17, 17);

	static final Font normalFont = PortalLookAndFeel.getDialogPlain11();
	static final Font boldFont = PortalLookAndFeel.getDialogBold11();

	JPanel panel = new IdentifierPanel(this, new GridBagLayout());
	
	final JLabel identifierLabel = new TooltipLabel();

	final JLabel subLabel = new TooltipLabel();

	final CircuitDisplayOptions options;

	private final ComponentBinder binder = new ComponentBinder();

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param identifier
	 *            the identifier publisher
	 * @param hint
	 *            the hint publisher
	 * @param options
	 *            the display options, selecting the compact layout
	 */
	public IdentifierLabelPanel(Publisher identifier, Publisher hint, CircuitDisplayOptions options) {
		
		this.options = options;

		// Derives the hint from both publishers, so it updates when either one changes.
		Publisher warning = new OperationExpression(identifier, hint,
				new HintOperation(this, identifier, hint));

		bindHint(warning);

		bindIdentifier(new OperationExpression(identifier,
				new IdentifierOperation(this, identifier)));

		setBackgroundColor(AlarmSeverity.INDETERMINATE.getColor());

		layoutComponents();
	}
	
	public IdentifierLabelPanel(Scope appContext, CircuitDisplayOptions options) {
		
		this.options = options;
		
		// The hint and the state publishers come from two separate factory instances of the same
		// scope.
		bindHint(new ContextComponentPublishers(appContext).getHint());

		final ContextComponentPublishers builder = new ContextComponentPublishers(appContext);
		final Publisher state = builder.getState();
		final Publisher alarmState = builder.getAlarmState();
		final Publisher selectionState = builder.getSelectionState();
		bindIdentifier(new OperationExpression(new StateIdentifierOperation(this, state, alarmState, selectionState),
				state, alarmState, selectionState));
		
		final EventRouter sel_log_router = new EventRouter(appContext);
		
		final Publisher filePath = AlarmTreeOperation.createFilePath(appContext);
		
		final PropertyValue state_col_router = 
			CircuitCellHeader.createState(appContext);
		
		final Publisher bispo = sel_log_router.getPublisher();
		
		Dependency[] arrDepen = {
				bispo,
				state_col_router,
				filePath };
		
		// Duplicates are removed before binding so a publisher listed twice is bound only once.
		binder.bind((Dependency[]) SetUtils.withoutDuplicates(arrDepen), identifierLabel,
				new ConnectionLabelUpdater(this, state_col_router, bispo, filePath));

		PanelRepainter.install(panel, bispo);
		
		layoutComponents();
	}
	
	private void bindIdentifier(Publisher identifier) {

		new ComponentBinder().bind(identifier,
				identifierLabel, new IdentifierLabelUpdater(this, identifier));
	}

	/**
	 * Returns the identifier label component.
	 * 
	 * @return the associated component
	 */
	public final JComponent getComponent() {

		return panel;
	}

	private void layoutComponents() {

		// The identifier label takes all vertical weight; the sub label below it takes only
		// horizontal space.
		panel.add(identifierLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
		// A selected option means the compact layout; the sub label is then never added.
		if (options.isSelected()) {
			
			panel.setPreferredSize(compactSize);
		}
		else {
			
			panel.setPreferredSize(expandedSize);

			panel.add(subLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}

		panel.setName("identifierLabel");
	}

	private void bindHint(Publisher hint) {

		HintLabelUpdater updater = new HintLabelUpdater(this, hint);

		new ComponentBinder().bind(hint, subLabel, updater);

		subLabel.setOpaque(true);
		subLabel.setBackground(background);
		subLabel.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private void setBackgroundColor(Color color) {

		panel.setBackground(color);

		// Only the expanded layout gets the divider in a darker shade of the background above the
		// sub label.
		if (!options.isSelected()) {
			
			// the sub label is only shown in the expanded layout
			subLabel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, color
					.darker()));
		}
	}

	static void applyBackground(IdentifierLabelPanel labelPanel, Color color) {

		labelPanel.setBackgroundColor(color);
	}

	static void applyToolTip(IdentifierLabelPanel labelPanel, String text) {

		labelPanel.subLabel.setToolTipText(text);
		labelPanel.identifierLabel.setToolTipText(text);
		labelPanel.panel.setToolTipText(text);
	}

	static void applyHintFont(IdentifierLabelPanel labelPanel, String text) {

		// the bold font is used only if the text fits into the panel width
		FontMetrics fontMetrics = labelPanel.identifierLabel.getFontMetrics(boldFont);
		Font font;
		// Two pixels are kept as margin; for example, a 38-pixel panel fits bold text up to 36
		// pixels wide.
		if (fontMetrics.stringWidth(text) <= labelPanel.panel.getPreferredSize().width - 2) {
			font = boldFont;
		}
		else {
			font = normalFont;
		}
		labelPanel.subLabel.setFont(font);
	}
}
