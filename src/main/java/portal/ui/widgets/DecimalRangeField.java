package portal.ui.widgets;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;

import portal.publishers.Dependency;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import unnamed.AndOperator;
import unnamed.AttributeKeys;
import unnamed.Utf8LimitedDocument;
import unnamed.Decimal;
import unnamed.FilteredComboBox;
import unnamed.FormattedListCellRenderer;
import unnamed.IncrementOperation;
import unnamed.InRange;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.CircuitRangeSpinner;
import unnamed.PublisherDebugPanel;
import unnamed.Strings;
import unnamed.ToggleablePanel;
import unnamed.MutableValue;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Decimal Range field.
 */
public final class DecimalRangeField implements Widget {
  /**
   * Main panel.
   */
  private final ToggleablePanel panel = new ToggleablePanel();
  /**
   * Filter combobox.
   */
  final FilteredComboBox comboBox = new FilteredComboBox();
  /**
   * Label.
   */
  private final JLabel label;
  /**
   * update depth.
   */
  int updatingDepth = 0;
  /**
   * Holder of the publisher of selectable values.
   */
  MutableValue valuesHolder = new MutableValue(null);
  /**
   * Read only publisher.
   */
  Publisher readOnlyFlag;
  /**
   * Selected value publisher.
   */
  Publisher valuePublisher;
  /**
   * Item listener.
   */
  final ItemListener itemListener = new ItemChangeListener(this);
  /**
   * Range binder.
   */
  private final ComponentBinder rangeBinder;
  /**
   * Value binder.
   */
  private final ComponentBinder valueBinder;
  /**
   * Publisher that is always set to true.
   */
  private Publisher neverEnabled = new NeverEnabledPublisher(this);
  /**
   * Input binder.
   */
  private ComponentBinder inputBinder = new ComponentBinder();
  /**
   * Label binder.
   */
  private ComponentBinder labelBinder = new ComponentBinder();
  /**
   * Editable binder.
   */
  private ComponentBinder editableBinder = new ComponentBinder();
  /**
   * Min publisher.
   */
  Publisher minPublisher;
  /**
   * Max publisher.
   */
  Publisher maxPublisher;
  /**
   * Scale.
   */
  final int scale = 3;
  /**
   * Number formatter.
   */
  final DecimalFormat formatter;
  /**
   * Input length limit.
   */
  private MutableValue labelWidth = new MutableValue(CheckBoxSlotSelectorWidget.boxInteger(0));
  /**
   * Default color.
   */
  private Color defaultForeground = new JTextField().getForeground();

  /**
   * Constructor.
   *
   * @param labelText label text, or null for none.
   * @param precision precision.
   */
  public DecimalRangeField(String labelText, int precision) {
    this.neverEnabled.setValue(IncrementOperation.toBoolean(true));
    this.comboBox.setFont(PortalLookAndFeel.getUserTextFont());
    // With scale 3 the pattern is "#0.000", so 2.5 formats as "2.500".
    this.formatter = new DecimalFormat("#0." + Strings.repeat("0", this.scale));
    // Input is limited by labelWidth, which updateLabelWidth sets from the longer formatted bound,
    // and to numeric characters.
    final Utf8LimitedDocument document = new Utf8LimitedDocument(this.labelWidth, CircuitRangeSpinner.numericChars);
    document.addDocumentListener(new NumberDocumentListener(this, document));
    this.comboBox.getEditorField().addFocusListener(new NumberFocusListener(this));
    this.comboBox.getEditor().addActionListener(new NumberComboActionListener(this));
    this.comboBox.getEditorField().setDocument(document);
    // 4 is SwingConstants.RIGHT, for right-aligned numbers.
    this.comboBox.getEditorField().setHorizontalAlignment(SwingConstants.RIGHT);
    this.comboBox.setFormatter(this.formatter);
    FormattedListCellRenderer rend = new FormattedListCellRenderer(this.formatter);
    rend.setHorizontalAlignment(SwingConstants.RIGHT);
    this.comboBox.setRenderer(new FilteredCellRenderer(rend, this.valuesHolder));
    this.panel.setLayout(new GridBagLayout());
    // Without label text, an empty label is created but never added to the panel, yet it is still
    // bound in bind.
    if (labelText == null) {
      this.label = new JLabel();
    } else {
      this.label = new JLabel(labelText);
      this.label.setLabelFor(this.comboBox);
      this.label.setFont(PortalLookAndFeel.getUserTextFont());
      this.panel.add(this.label, new GridBagBuilder(0, 0, (byte) 0).setAnchorCenter().setInsets(0, 0, 0, 6).getConstraints());
      this.label.setEnabled(false);
    }
    this.panel.add(this.comboBox, new GridBagBuilder(1, 0, (byte) 0).expand().fillHorizontal().getConstraints());
    this.rangeBinder = new ComponentBinder();
    this.valueBinder = new ComponentBinder();
    this.comboBox.addFocusListener(new FocusLostListener(this));
    // Starts disabled; the enable binding set up in bind decides later.
    this.comboBox.setEnabled(false);
    this.comboBox.getEditorField().setEnabled(false);
  }

  /**
   * Parses the document text into a value within the bounds.
   *
   * @param d ByteLimitedDocument document
   * @return the parsed value, or null if it is not valid
   */
  Decimal parseText(Utf8LimitedDocument d) {
    Decimal out = null;
    // Returns null unless value, min and max are all set and ready.
    if (this.valuePublisher == null || this.minPublisher == null || this.maxPublisher == null || !this.valuePublisher
        .isReady() || !this.minPublisher.isReady() || !this.maxPublisher.isReady()) {
      return null;
    }
    try {
      String text = d.getText(0, d.getLength());
      // Typing is ignored while read-only, while the read-only flag is unavailable, or while a
      // programmatic update is running (updatingDepth above 0).
      if (this.readOnlyFlag == null || !this.readOnlyFlag.isReady() || ((Boolean) this.readOnlyFlag.getValue()).booleanValue() || this.updatingDepth != 0) {
        return null;
      }
      // setScale without a rounding mode throws ArithmeticException when digits would be lost, so
      // "1.2345" is rejected rather than rounded.
      out = new Decimal(new BigDecimal(text).setScale(this.scale));
      if (!Decimal.inRange(out, (Decimal) this.minPublisher.getValue(), (Decimal) this.maxPublisher.getValue())) {
        return null;
      }
    } catch (ClassCastException | BadLocationException | NumberFormatException | ArithmeticException classCastException) {}
    return out;
  }

  /**
   * Bind to the given publishers.
   *
   * @param valuesList valueList
   * @param op         value publisher
   * @param minPub     Minimum bound
   * @param maxPub     Maximum bound
   * @param readOnly   read only publisher
   * @param execute    additional enable condition
   */
  public void bind(Publisher valuesList, Publisher op, Publisher minPub, Publisher maxPub, Publisher readOnly, Publisher execute) {
    this.minPublisher = minPub;
    this.maxPublisher = maxPub;
    this.valuesHolder.setValue(valuesList);
    this.readOnlyFlag = readOnly;
    this.valuePublisher = op;
    // The valuesList publisher is captured now, so a later change to valuesHolder does not rewire
    // these bindings.
    this.rangeBinder.attach(new Dependency[] {this.minPublisher, this.maxPublisher, (Dependency) this.valuesHolder.getValue()}, this.comboBox, new NumberRefresher(this));
    this.valueBinder.attach(new Dependency[] {this.valuePublisher, this.readOnlyFlag}, this.comboBox, new ComboRefresher(this));
    // The field is enabled only when the always-true flag, the in-range check and execute all
    // hold.
    OperationExpression operation = new OperationExpression(new AndOperator(), this.neverEnabled, new OperationExpression(new InRange(), (Operand) this.valuesHolder.getValue(), this.valuePublisher, this.minPublisher, this.maxPublisher, this.readOnlyFlag), execute);
    ComponentBinder.bind(this.inputBinder, operation, this.panel, this.comboBox);
    ComponentBinder.bind(this.inputBinder, operation, this.panel, this.comboBox.getEditorField());
    ComponentBinder.bind(this.labelBinder, operation, this.panel, this.label);
    this.editableBinder.bind(readOnly, this.comboBox, new EditableUpdater(this));
    PublisherDebugPanel.attachPublishers(this.comboBox, this.valuePublisher, (Operand) this.valuesHolder.getValue(), this.minPublisher, this.maxPublisher, this.readOnlyFlag);
  }

  /**
   * Synchronizes the combo box selection and editability with the value publisher.
   */
  final void updateTooltip() {
    updateLabelWidth();
    // Skipped during programmatic updates so refreshItems does not feed back into the publisher.
    if (this.valuePublisher == null || !this.valuePublisher.isReady() || this.readOnlyFlag == null || !this.readOnlyFlag.isReady() || this.updatingDepth != 0) {
      return;
    }
    Decimal out = (Decimal) this.valuePublisher.getValue();
    // A known valid value is selected from the list. Anything else goes to the branch below.
    if (this.valuesHolder.getValue() != null && ((Publisher) this.valuesHolder.getValue()).isReady() && validValues().contains(out)) {
      this.comboBox.setSelectedItem(out);
    } else {
      DecimalRangeField unmodifiableOut = this;
      // In read-only mode a value outside the list is appended as an item so it can still be
      // shown. The copied list is not used.
      if (unmodifiableOut.readOnlyFlag.isReady() && unmodifiableOut.valuePublisher.isReady() && ((Boolean) unmodifiableOut.readOnlyFlag.getValue()).booleanValue()) {
        List decimalList = new ArrayList();
        for (int i = 0; i < unmodifiableOut.comboBox.getItemCount(); i++) {
          decimalList.add((Decimal) unmodifiableOut.comboBox.getItemAt(i));
        }
        unmodifiableOut.comboBox.addItem(unmodifiableOut.valuePublisher.getValue());
      }
      // Editable only when not read-only, so typed values are possible only then.
      this.comboBox.setEditable(!((Boolean) this.readOnlyFlag.getValue()).booleanValue());
      this.comboBox.setSelectedItem(out);
    }
    updateColor();
  }

  /**
   * Updates the editor's foreground color from the current value.
   */
  final void updateColor() {
    Color out = this.defaultForeground;
    if (this.readOnlyFlag != null && this.valuePublisher != null && this.minPublisher != null && this.maxPublisher != null && this.readOnlyFlag
        .isReady() && this.valuePublisher.isReady() && this.minPublisher.isReady() && this.maxPublisher.isReady() && this.valuesHolder
        .getValue() != null && ((Publisher) this.valuesHolder.getValue()).isReady()) {
      // Read-only values that are in the list are highlighted. When editable, text that does not
      // parse or lies out of bounds is highlighted.
      if (((Boolean) this.readOnlyFlag.getValue()).booleanValue()) {
        Decimal op = (Decimal) this.valuePublisher.getValue();
        if (((List) ((Publisher) this.valuesHolder.getValue()).getValue()).contains(op)) {
          out = PortalLookAndFeel.highlightColor;
        }
      } else {
        String text = this.comboBox.getEditorField().getText();
        try {
          BigDecimal inputDecimal = new BigDecimal(text);
          // The result is discarded, but this still throws ArithmeticException for more than scale
          // decimals, and that marks the text.
          inputDecimal.setScale(this.scale);
          if (!withinBounds(inputDecimal)) {
            out = PortalLookAndFeel.highlightColor;
          }
        } catch (ArithmeticException|NumberFormatException e) {
          out = PortalLookAndFeel.highlightColor;
        }
      }
    }
    this.comboBox.getEditorField().setForeground(out);
  }

  /**
   * Updates the input length limit from the formatted bounds.
   */
  final void updateLabelWidth() {
    int out = 0;
    // Dereferences both publishers, so this must not run before bind.
    if (this.minPublisher.isReady() && this.maxPublisher.isReady()) {
      // The limit is the longer formatted bound; min 0 and max 100 give "0.000" and "100.000", so
      // the limit is 7.
      out = Math.max(this.formatter.format(((Decimal) this.minPublisher.getValue()).bigDecimalValue()).length(), this.formatter
          .format(((Decimal) this.maxPublisher.getValue()).bigDecimalValue()).length());
    }
    this.labelWidth.setValue(CheckBoxSlotSelectorWidget.boxInteger(out));
  }

  /**
   * Whether the combo box items differ from the valid values.
   *
   * @return true if the items need to be refreshed.
   */
  final boolean hasPendingChanges() {
    // Compares items to the valid values in order; a difference in order also counts as a change.
    if (validValues().size() != this.comboBox.getItemCount()) {
      return true;
    }
    List values = validValues();
    for (int i = 0; i < values.size(); i++) {
      if (!this.comboBox.getItemAt(i).equals(values.get(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * This method returns the valid values within the min and max range.
   *
   * @return a List of possible values within the range.
   */
  final List validValues() {
    List out = new ArrayList();
    if (this.minPublisher.isReady() && this.maxPublisher.isReady()) {
      // Requires the values publisher to be ready and to hold a list of Decimal; the bounds are
      // inclusive.
      for (Decimal unmodifiableValue : (List<Decimal>) ((Publisher) this.valuesHolder.getValue()).getValue()) {
        Decimal unmodifiableValue1 = unmodifiableValue;
        DecimalRangeField decimalRangeField1 = this;
        boolean flag = (unmodifiableValue1.compareTo(decimalRangeField1.minPublisher.getValue()) >= 0 && unmodifiableValue1.compareTo(decimalRangeField1.maxPublisher.getValue()) <= 0);
        if (flag) {
          out.add(unmodifiableValue);
        }
      }
    }
    return out;
  }

  /**
   * Returns true if a value lies between the min and max values, inclusive.
   *
   * @param value the big decimal
   * @return true if value is greater than or equal to the min and less than or equal to the max
   */
  private boolean withinBounds(BigDecimal value) {
    return (value.compareTo(((Decimal) this.minPublisher.getValue()).bigDecimalValue()) >= 0 && value
        .compareTo(((Decimal) this.maxPublisher.getValue()).bigDecimalValue()) <= 0);
  }

  /**
   * @return Panel
   */
  @Override public JComponent getComponent() {
    return this.panel;
  }

  /**
   * @return the combo box.
   */
  public JComboBox getComboBox() {
    return this.comboBox;
  }

  /**
   * Sets the enable flag publisher to true; the argument is ignored.
   *
   * @param enabledState enabled state.
   */
  public void setEnabledState(boolean enabledState) {
    this.neverEnabled.setValue(IncrementOperation.toBoolean(true));
  }

  /**
   * Publishes the combo box selection, parsing and reformatting typed text.
   *
   * @param field the field.
   */
  static void commitSelection(DecimalRangeField field) {
    Object selectedItem = field.comboBox.getSelectedItem();
    // Typed text arrives as a String. A String that cannot be parsed throws NumberFormatException
    // here.
    if (selectedItem instanceof String) {
      BigDecimal decimal = new BigDecimal((String) selectedItem);
      if (field.withinBounds(decimal)) {
        // Truncated toward zero to three decimals: "1.23456" becomes 1.234, and the editor shows
        // the formatted text.
        BigDecimal scaled = decimal.setScale(field.scale, BigDecimal.ROUND_DOWN);
        field.valuePublisher.setValue(new Decimal(scaled));
        String text = field.formatter.format(scaled);
        // Text is rewritten only when it differs, to avoid needless document events.
        if (!text.equals(field.comboBox.getEditorField().getText())) {
          field.comboBox.getEditorField().setText(text);
        }
      }
      return;
    }
    if (selectedItem instanceof Decimal) {
      field.valuePublisher.setValue((Decimal) selectedItem);
    }
  }

  /**
   * Rebuilds the range tool tip and refills the combo box when the valid values changed.
   *
   * @param field the field.
   */
  static void refreshItems(DecimalRangeField field) {
    if (field.minPublisher.isReady() && field.maxPublisher.isReady()) {
      FilteredComboBox comboBox = field.comboBox;
      BigDecimal min = ((Decimal) field.minPublisher.getValue()).bigDecimalValue();
      BigDecimal max = ((Decimal) field.maxPublisher.getValue()).bigDecimalValue();
      StringBuffer buffer = new StringBuffer();
      buffer.append(AttributeKeys.rangeStartText.resolve(false));
      // Only min is truncated for display; max is formatted by the formatter's own rounding.
      buffer.append(field.formatter.format(min.setScale(field.scale, BigDecimal.ROUND_DOWN)));
      buffer.append(" " + AttributeKeys.rangeToText.resolve(false));
      buffer.append(field.formatter.format(max));
      buffer.append(AttributeKeys.stepText.resolve(false) + " ");
      // step is one unit in the last decimal place
      if (field.scale == 0) {
        buffer.append("1");
      } else {
        buffer.append("0.");
        buffer.append(Strings.repeat("0", field.scale - 1));
        buffer.append("1");
      }
      comboBox.setToolTipText(buffer.toString());
    }
    field.updateLabelWidth();
    if (((Publisher) field.valuesHolder.getValue()).isReady() && field.hasPendingChanges()) {
      // The item listener is removed and the depth raised so that rebuilding the items does not
      // publish selections.
      field.updatingDepth++;
      try {
        field.comboBox.removeItemListener(field.itemListener);
        field.comboBox.removeAllItems();
        List values = field.validValues();
        for (Decimal value : (List<Decimal>) values) {
          field.comboBox.addItem(value);
        }
      } finally {
        field.updatingDepth--;
      }
      // Reselects the current value before the listener is restored.
      field.updateTooltip();
      field.comboBox.addItemListener(field.itemListener);
    }
  }

  /**
   * Puts the label above the combo box (true) or beside it (false, the default).
   */
  public void setMultiline(boolean multiline) {
    if (this.label.getParent() != this.panel) {
      return;
    }
    this.panel.remove(this.label);
    this.panel.remove(this.comboBox);
    this.panel.add(this.label, new GridBagBuilder(0, 0, (byte) 0).setAnchorCenter()
        .setInsets(0, 0, multiline ? 6 : 0, multiline ? 0 : 6).getConstraints());
    this.panel.add(this.comboBox, new GridBagBuilder(multiline ? 0 : 1, multiline ? 1 : 0, (byte) 0).expand().fillHorizontal().getConstraints());
    this.panel.revalidate();
  }
}
