/*
 * Offers four exclusive radio options: 60, 600 and -1 (disabled) map to fixed values, and any
 * other value goes to a DurationInputWidget shown beside the default option. bind loads the stored
 * int and publishes it as a Decimal. It then selects the matching radio, binds the detail panel
 * and registers a ReloadCallback. saveValue copies the publisher's value into currentValue and
 * writes it back to the settings when the publisher is ready.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.ParseException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.Publisher;
import unnamed.AttributeKeys;
import unnamed.Decimal;
import wmt.common.app.AppSettings;

public final class ModeSelectionWidget implements Widget {
  /**
   * Panel displayed.
   */
  private JPanel mainPanel = new JPanel();
  /**
   * Value publisher.
   */
  Publisher value;
  /**
   * Component binder.
   */
  private final ComponentBinder binding = new ComponentBinder();
  /**
   * Current value.
   */
  Decimal currentValue = new Decimal(0.0);
  /**
   * Duration input panel.
   */
  DurationInputWidget detailPanel;
  /**
   * Option for a value of 60.
   */
  final JRadioButton sixtyOption = new JRadioButton(AttributeKeys.sixtyLabel
      .resolve(false));
  /**
   * Option for a value of 600.
   */
  final JRadioButton sixHundredOption = new JRadioButton(
      AttributeKeys.sixHundredLabel.resolve(false));
  /**
   * Option for any other value, edited in the detail panel.
   */
  final JRadioButton defaultOption = new JRadioButton(
      AttributeKeys.defaultLabel.resolve(false));
  /**
   * Option for a value of -1.
   */
  final JRadioButton disabledOption = new JRadioButton(
      AttributeKeys.disabledLabel.resolve(false));

  /**
   * Widget constructor.
   */
  public ModeSelectionWidget() {
    JPanel middleRow;
    ButtonGroup group;

    middleRow = new JPanel();

    // The ButtonGroup makes the four radios exclusive, so selecting one clears the others.
    group = new ButtonGroup();
    group.add(sixtyOption);
    group.add(sixHundredOption);
    group.add(defaultOption);
    group.add(disabledOption);

    // The vertical stack runs top to bottom: sixty, six hundred, the middle row (default option
    // plus detail panel), then disabled.
    this.mainPanel.setLayout(new BoxLayout(this.mainPanel, BoxLayout.Y_AXIS));
    this.mainPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.mainPanel.add(this.sixtyOption);
    this.mainPanel.add(this.sixHundredOption);
    // The maximum size caps how far a BoxLayout parent will stretch this panel.
    this.mainPanel.setMaximumSize(new Dimension(400, 40));
    middleRow.setLayout(new BoxLayout(middleRow, BoxLayout.X_AXIS));
    middleRow.setAlignmentX(Component.LEFT_ALIGNMENT);
    middleRow.add(this.defaultOption);
    middleRow.setBackground(Color.red);

    try {
      // If this constructor throws ParseException, only the stack trace is printed. detailPanel
      // stays null, and none of the radios get a listener.
      this.detailPanel = new DurationInputWidget();
      middleRow.add(this.detailPanel.getComponent());
      // One RadioActionListener instance is shared by all four radios.
      RadioActionListener listener = new RadioActionListener(this);
      this.sixtyOption.addActionListener(listener);
      this.sixHundredOption.addActionListener(listener);
      this.defaultOption.addActionListener(listener);
      this.disabledOption.addActionListener(listener);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    this.mainPanel.add(middleRow);
    this.mainPanel.add(this.disabledOption);
  }

  /**
   * @return mainPanel.
   */
  public JComponent getComponent() {
    return this.mainPanel;
  }

  /**
   * Bind this instance to a given publisher.
   *
   * @param s publisher
   */
  public void bind(Publisher s) {
    value = s;
    int val = AppSettings.getStoredIntOrDefault();
    // The value is published before a radio is chosen, so the publisher already holds the stored
    // setting when the detail panel and callback are bound.
    value.setValue(new Decimal(val));
    // For example, a stored 600 selects sixHundredOption, while a stored 300 falls to the default
    // case.
    switch (val) {
      case -1:
        this.disabledOption.setSelected(true);
        break;
      case 60:
        sixtyOption.setSelected(true);
        break;
      case 600:
        sixHundredOption.setSelected(true);
        break;
      default:
        // Edit mode on the detail panel is turned on only for values that are not 60, 600 or -1.
        this.detailPanel.setEditMode(true);
        defaultOption.setSelected(true);
    }
    detailPanel.bind(value);
    binding.bind(value, mainPanel, new ReloadCallback(this));
  }

  /**
   * Takes the current value from the publisher and stores it when the publisher is ready.
   *
   * @param widget widget.
   */
  static void saveValue(ModeSelectionWidget widget) {
    // currentValue is updated even when the publisher is not ready, but it is persisted only when
    // ready. For example, Decimal 600 is stored as 600.
    widget.currentValue = (Decimal) widget.value.getValue();
    if (widget.value.isReady()) {
      AppSettings.setStoredInt(widget.currentValue.intValue());
    }
  }
}
