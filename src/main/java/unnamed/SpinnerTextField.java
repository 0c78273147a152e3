/*
 * Lets the user type a whole-number size for a spinner whose value is a BoundedConnectionSize, and
 * keeps the text, the digit limit and the unit label in step with the spinner. Text flows to the
 * spinner through pushTextToSpinner. That method applies the parsed number as Mbps for
 * Ethernet-capable link types and as a port count otherwise. Spinner changes flow back through
 * updateFromSpinner. The shared updating flag stops either direction from writing while the other
 * is writing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import portal.config.circuits.ConnectionSize;
import portal.config.circuits.BoundedConnectionSize;

/**
 * Numeric text editor for a spinner whose value is a BoundedConnectionSize, with a unit label beside it.
 */
public final class SpinnerTextField
  extends JPanel {
  JTextField textField;
  /**
   * The "#" pattern formats without grouping or fraction digits, e.g. 1500 becomes "1500". Parsing
   * reads the leading number of the text.
   */
  final NumberFormat numberFormat = new DecimalFormat("#");
  JLabel unitLabel;
  final JSpinner spinner;
  /**
   * Digit limit shared with the field's document, which receives it in the constructor. It starts
   * at 10, and updateFromSpinner resets it to the digit count of the larger of the current and
   * maximum sizes.
   */
  MutableValue valueModel = new MutableValue(CheckBoxSlotSelectorWidget.boxInteger(10));
  /**
   * Reentry guard checked by setTextSafely and pushTextToSpinner: while either one is writing, the
   * other returns without doing anything.
   */
  boolean updating;
  /**
   * When false, pushTextToSpinner does nothing.
   */
  final boolean commitOnFocus;
  /**
   * One static action shared by all instances and registered under two action keys.
   */
  private static final Action selectAllAction = new FocusAction();

  /**
   * A null value clears the field; any other value goes through the "#" format.
   */
  private void setValueText(Object model) {
    if (model == null) {
      this.setTextSafely("");
      return;
    }
    this.setTextSafely(this.numberFormat.format(model));
  }

  public final JTextField getTextField() {
    return this.textField;
  }

  /**
   * Ethernet-capable ranges take the number as Mbps and all others as a port count, e.g. 100 on an
   * Ethernet link gives withMbps(100).
   */
  static BoundedConnectionSize applyPortCount(BoundedConnectionSize range, int count) {
    BoundedConnectionSize updated = range.getLinkType().supportsEthernet() ? range.withMbps(count) : range.withPorts(count);
    return updated;
  }

  /**
   * Only the sibling's text colour is carried over to the field, the unit label and this panel.
   */
  public final void syncColors(JComponent sibling) {
    Color textColor = sibling.getForeground();
    Color backgroundColor = sibling.getBackground();
    this.textField.setForeground(textColor);
    this.unitLabel.setForeground(textColor);
    this.setForeground(textColor);
  }

  // Only checks that the text parses and can be applied to the current range.
  public final boolean commitText() {
    // Any exception gives false, e.g. an empty field makes parse throw ParseException; the spinner
    // value is never changed here.
    try {
      String text = this.textField.getText();
      Number value = this.numberFormat.parse(text);
      int count = value.intValue();
      SpinnerTextField.applyPortCount((BoundedConnectionSize)this.spinner.getValue(), count);
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public final void focusText() {
    this.textField.requestFocus();
  }

  private void setTextSafely(String text) {
    // Equal text is skipped, which avoids firing document events for an unchanged value.
    if (text.equals(this.textField.getText())) return;
    // Returns without writing while another write is in progress.
    if (this.updating) {
      return;
    }
    // The finally block clears the flag even if setText throws.
    this.updating = true;
    try {
      this.textField.setText(text);
      return;
    }
    finally {
      this.updating = false;
    }
  }

  public SpinnerTextField(JSpinner spinner, boolean commitOnFocus) {
    super(new BorderLayout(6, 6));
    this.unitLabel = new JLabel(Messages.UNIT_LABEL.resolve(false, new String[0]));
    this.textField = new JTextField();
    this.spinner = spinner;
    this.commitOnFocus = commitOnFocus;
    this.setOpaque(false);
    this.textField.setOpaque(false);
    this.unitLabel.setOpaque(false);
    this.add(this.textField, "Center");
    this.add(this.unitLabel, "East");
    CircuitRangeSpinner.attachEditor(spinner, this.textField);
    this.textField.setEnabled(true);
    this.setValueText(spinner.getValue());
    this.textField.setHorizontalAlignment(SwingConstants.RIGHT);
    // The document receives the shared digit-limit holder and the ten characters 0 through 9.
    this.textField.setDocument(new Utf8LimitedDocument(this.valueModel, CharacterCache.valueOf('0'), CharacterCache.valueOf('1'), CharacterCache.valueOf('2'), CharacterCache.valueOf('3'), CharacterCache.valueOf('4'), CharacterCache.valueOf('5'), CharacterCache.valueOf('6'), CharacterCache.valueOf('7'), CharacterCache.valueOf('8'), CharacterCache.valueOf('9')));
    this.textField.setSize(new Dimension(2, 2));
    this.textField.setEditable(true);
    // When the spinner has a tooltip, it is copied to both the field and the label, so hovering
    // over either one shows it.
    String toolTip = spinner.getToolTipText();
    if (toolTip != null) {
      this.unitLabel.setToolTipText(toolTip);
      this.textField.setToolTipText(toolTip);
    }
    this.unitLabel.addMouseListener(new FocusRequestMouseListener(this));
    this.textField.getDocument().addDocumentListener(new SpinnerTextListener(this));
    spinner.addChangeListener(new SpinnerTextFieldChangeListener(this));
    // Both keys map to the one shared action; this is skipped when the field has no action map.
    ActionMap actionMap = this.textField.getActionMap();
    if (actionMap != null) {
      actionMap.put(Messages.FIELD_ACTION_KEY.resolve(false, new String[0]), selectAllAction);
      actionMap.put(Messages.ALTERNATE_FIELD_ACTION_KEY.resolve(false, new String[0]), selectAllAction);
    }
  }

  static void pushTextToSpinner(SpinnerTextField panel) {
    // Nothing happens without a spinner or unless the panel commits on focus.
    if (panel.spinner != null && panel.commitOnFocus) {
      BoundedConnectionSize value = (BoundedConnectionSize)panel.spinner.getValue();
      try {
        panel.textField.requestFocus();
        String text = panel.textField.getText();
        // Empty text leaves the spinner unchanged instead of being parsed.
        if ("".equals(text)) {
          return;
        }
        // Leading digits are read, e.g. "250" gives 250.
        int count = panel.numberFormat.parse(text).intValue();
        // Checked after parsing, so a write already in progress makes this call return without
        // touching the spinner.
        if (panel.updating) {
          return;
        }
        panel.updating = true;
        try {
          // A null spinner value is left as it is.
          if (value != null) {
            BoundedConnectionSize updated = SpinnerTextField.applyPortCount(value, count);
            panel.spinner.setValue(updated);
          }
        }
        finally {
          panel.updating = false;
        }
        return;
      }
      catch (Exception e) {
        // On any failure, e.g. a count the range rejects, the stack trace is printed. The field is
        // then reformatted from the spinner value read before the attempt, and an
        // IllegalArgumentException from that formatting is swallowed.
        e.printStackTrace();
        try {
          panel.setValueText(value);
          return;
        }
        catch (IllegalArgumentException ignored) {
          return;
        }
      }
    }
  }

  // Shows the range's current size and adapts the digit limit and the unit label to its link type.
  static void updateFromSpinner(SpinnerTextField panel, ChangeEvent event) {
    // Any source value that is not a BoundedConnectionSize clears both the text and the unit
    // label.
    Object value = ((JSpinner)event.getSource()).getValue();
    if (value instanceof BoundedConnectionSize) {
      BoundedConnectionSize range = (BoundedConnectionSize)value;
      ConnectionSize linkType = range.getLinkType();
      int current;
      int max;
      // Ethernet-capable links measure size through toWholeUnits of the link's bps and of the
      // range's bandwidth; other links use port counts.
      if (linkType.supportsEthernet()) {
        current = CheckItemLabelWidget.toWholeUnits(linkType.getSizeBps());
        // max never falls below current, so the digit limit always fits the value shown.
        max = Math.max(current, CheckItemLabelWidget.toWholeUnits(range.getBandwidth()));
      } else {
        current = linkType.getPortCount();
        max = Math.max(current, range.getMaxPorts());
      }
      // E.g. a maximum of 1000 allows 4 digits.
      panel.valueModel.setValue(Strings.digitCount(max));
      panel.setValueText(CheckBoxSlotSelectorWidget.boxInteger(current));
      panel.setTextSafely(panel.numberFormat.format(current));
      // Both TDM and Ethernet gives a formatted label with the port count. Ethernet alone shows
      // Mbps, TDM alone shows its unit's name, and neither leaves the label empty.
      if (linkType.supportsTdm() && linkType.supportsEthernet()) {
        panel.unitLabel.setText(Messages.format("ETH_MBPS_TDM", String.valueOf(linkType.getPortCount())));
      } else if (linkType.supportsEthernet()) {
        panel.unitLabel.setText("Mbps");
      } else {
        if (!linkType.supportsTdm()) {
          panel.unitLabel.setText("");
          return;
        }
        panel.unitLabel.setText(Messages.format("TDM_ONLY", linkType.getUnit().getName()));
      }
    } else {
      panel.setTextSafely("");
      panel.unitLabel.setText("");
    }
  }
}
