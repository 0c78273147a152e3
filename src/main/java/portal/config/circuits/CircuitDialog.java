/*
 * A non-modal dialog for setting up a circuit's port range. It holds a preset toolbar, a mode
 * display, a range spinner and two combo fields above OK and Cancel. It imitates modality by
 * disabling its parent while shown and re-enabling it on dispose. The constructor only lays out
 * the rows. initialize supplies the data: it copies the circuits publisher, renders the mode,
 * works out the overall port range from the maxima rows, configures the spinner and binds OK to a
 * ConnectionCreator. Until initialize runs, selectionSource and rangeSource stay null and OK has
 * nothing bound.
 */
package portal.config.circuits;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import portal.config.ethernet.qos.PresetSelectorPanel;
import portal.publishers.OperationExpression;
import portal.publishers.BundleTable;
import portal.publishers.Publisher;
import portal.publishers.RowSet;
import portal.publishers.ValuePublisher;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.TimedActionPanel;

import unnamed.Scope;
import unnamed.Messages;
import unnamed.PreferenceStore;
import portal.publishers.Publishers;
import unnamed.RangeSpinner;
import unnamed.EncodingEnum;
import unnamed.Decimal;

import wmt.common.app.AppPreferences;
import wmt.common.gui.utilities.SwingHelper;

public final class CircuitDialog extends JDialog
{
    private final JPanel contentPanel = TimedActionPanel.createBorderPanel();
    /**
     * The range spinner. Inside the constructor, the parameter also named owner is the parent
     * frame, and only this.owner refers to the spinner.
     */
    RangeSpinner owner = new RangeSpinner();
    private ComboField rangeSelector = new ComboField(Messages.RANGE_SELECTOR_LABEL.getText(false, new String [0]));
    private ComboField rangeEditor = new ComboField(Messages.RANGE_EDITOR_LABEL.getText(false, new String [0]));
    Publisher selectionSource;
    /**
     * The preference store for circuit mappings. It is shared with presetEditor.
     */
    private PreferenceStore typeModel = new PreferenceStore (AppPreferences.getCirMappingNode(), ConnectionMappings.FACTORY);
    CircuitMappingEditor settings = new CircuitMappingEditor();
    /**
     * Field initialisers run in textual order, so typeModel and settings are already set when this
     * preset editor is built from them.
     */
    final PresetSelectorPanel presetEditor = new PresetSelectorPanel ("[Custom]", null, 'm', ConnectionMappings.getPredefined(),  
            this.typeModel, ConnectionMappings.FACTORY,  
            this.settings);
    private final ButtonWidget okButton = new ButtonWidget(null, Messages.OK_LABEL, '\0');
    private JButton actionButton;
    Publisher rangeSource;
    /**
     * Holds the current range. initialize seeds it from the spinner's configured range, and the
     * port-list expression reads it together with selectionSource.
     */
    ValuePublisher rangeSet;

    public CircuitDialog(JFrame owner)
    {
      // The false argument makes the dialog non-modal. Blocking the parent comes from setVisible
      // instead.
      super(owner, Messages.CIRCUIT_DIALOG_TITLE.getText(false, new String [0]), false);
       this.actionButton = new JButton(Messages.CANCEL_LABEL.getText(false, new String [0]));
       this.rangeSet = new ValuePublisher ();
      JPanel contents = TimedActionPanel.createBorderPanel();
      contents.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
      JPanel options = TimedActionPanel.createPanel();
      // The option rows sit in a scroll pane pinned to the top.
      contents.add(TimedActionPanel.wrapNorth (new javax.swing.JScrollPane (options)));
      // No components go on the left side. OK and Cancel go on the right side.
      contents.add(TimedActionPanel.createSplitPanel (new JComponent [0], new JComponent [] {
        this.okButton.getButton(), this.actionButton }),   
        BorderLayout.SOUTH);

      // Closing goes through the dispose override below.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setContentPane(contents);

      TimedActionPanel.addRowWithSpan(options, new JLabel(Messages.PRESET_LABEL.getText(false, new String [0])),  
                    this.presetEditor.getToolbar(), 0);

      // This mode row stays empty until initialize adds the rendered mode value.
      TimedActionPanel.addRowWithSpan(options, new JLabel(Messages.MODE_LABEL.getText(false, new String [0])), this.contentPanel, 1);
      TimedActionPanel.addRowWithSpan(options, new JLabel(Messages.RANGE_LABEL.getText(false, new String [0])),
                    this.owner, 2);

      TimedActionPanel.addRowWithSpan(options, this.rangeEditor.getLabel(), this.rangeEditor.getComboBox(),
                    3);
      TimedActionPanel.addRowWithSpan(options, this.rangeSelector.getLabel(), 
                    this.rangeSelector.getComboBox(), 4);

      this.rangeEditor.setRenderer(new CircuitCellRenderer ());
      // Pressing Enter in the dialog activates OK.
      getRootPane().setDefaultButton(this.okButton.getButton());
      CancelAction cancelAction = new CancelAction (this);
      // Key code 27 is Escape, so Escape and the Cancel button share one CancelAction.
      SwingHelper.bindKey(contents, 27, cancelAction);
      this.actionButton.addActionListener(cancelAction);
    }

    public final void dispose()
    {
      // Also runs when the window is closed by the user, because of DISPOSE_ON_CLOSE, so the
      // parent is re-enabled on every close path that disposes.
      getParent().setEnabled(true);
      super.dispose();
    }

    public final void setVisible(boolean visible)
    {
      // Showing the dialog disables the parent and hiding it enables the parent again.
      getParent().setEnabled(!visible);
      super.setVisible(visible);
    }

    public final void initialize(Scope rights, Publisher circuits, Publisher mode, RowSet maxima, BundleTable allocatedCircuits, Map selectionLimits, Publisher circuitVariation, Map metricVariationDefaults, EncodingEnum variableValues)
    {
      // The range editor is bound to the original circuits publisher and to this copy. The copy
      // later feeds the port-list expression.
      this.selectionSource = Publishers.copyOf(circuits);
      this.rangeEditor.bind(circuits, this.selectionSource);

      JList list = new JList();
      list.setBackground(getBackground());
      // The mode is drawn once, with the circuit cell renderer at index 0, unselected and without
      // focus. The throwaway list takes the dialog's background, so the rendered cell blends in.
      this.contentPanel.add(new CircuitCellRenderer().getListCellRendererComponent(list, mode.getValue(), 0, false, false));

      // The overall range runs from the minimum of the first maxima row to the maximum of the
      // last. For example, rows holding 1–8 and 9–16 give 1–16. With no rows the range is
      // PortRange.NONE.
      PortRange maxRange = maxima.getCount() > 0 ? new PortRange (((CircuitRange)maxima.cellAt(0, CircuitAllocator.rangeKey)).getMin(), ((CircuitRange)maxima.cellAt(maxima.getCount() - 1, CircuitAllocator.rangeKey)).getMax()) : PortRange.NONE;

      // The mode value must be a CircuitEndpoint.
      CircuitConnectable onlyCircuit = ((CircuitEndpoint)mode.getValue()).getConnectable();
      // The spinner's range uses the overall range for two arguments. It also takes a limit from
      // CircuitAllocator.limitFor for the mode's connectable, the existing allocations of that
      // connectable, and the overall maximum.
      CircuitRange maxRange1 = new CircuitRange (
        maxRange,
        maxRange,
        CircuitAllocator.limitFor(onlyCircuit, (Decimal)circuitVariation.getValue(), selectionLimits).intValue(),
        (Set)CircuitTableLayout.getAllocations(allocatedCircuits).get(onlyCircuit),
        maxRange.getMax(), null);

      // The change listener is added only after configuring and seeding rangeSet, so this initial
      // setup does not reach RangeChangeListener.
      this.owner.configure(maxRange1);
      this.rangeSet.setValue(maxRange1.getRange());
      this.owner.getModel().addChangeListener(new RangeChangeListener (this));

      this.presetEditor.bind(rights, this.settings.getTable());

      Map metrics = selectionLimits;
      CircuitDialog m1 = this;
      // This expression recomputes the port list whenever the selected circuit copy or the range
      // changes.
      OperationExpression metricPreferenceSource = new OperationExpression (new PortListSupplier (m1, metrics), this.selectionSource, this.rangeSet);

      // The range selector gets the expression and a copy of it as its two bindings.
      this.rangeSource = Publishers.copyOf(metricPreferenceSource);
      this.rangeSelector.bind(metricPreferenceSource, this.rangeSource);

      this.okButton.bind(new ConnectionCreator (this, mode, metricVariationDefaults, allocatedCircuits, variableValues));

      // Focus is set after the events already queued on the Swing event thread.
      SwingUtilities.invokeLater(new InitialFocusTask (this));
    }
}
