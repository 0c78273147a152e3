/*
 * Offers a choice of comma, semicolon, tab or a one-character custom field separator, starting
 * from the AppPreferences SEPARATOR value through restoreSelection and reporting the current
 * choice through getSeparator. The four radio buttons share one ToggleListener, and the custom
 * text field validates through QuoteToDashListener; both receive this panel. StateEventListeners
 * registered with addListener, such as the dialog's ButtonEnabler, are notified only when
 * fireChanged is called. Components sit in a GridBag column, with the custom text field beside the
 * custom button.
 */
package wmt.common.gui.utilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;

import unnamed.AttributeKeys;
import unnamed.StateEventListener;
import unnamed.MessagePanel;
import unnamed.SpacerPanel;
import unnamed.StateEvent;
import unnamed.ToggleablePanel;
import unnamed.FilteredTextField;

import wmt.common.app.AppBranding;
import wmt.common.app.AppState;
import wmt.common.app.ListenerHolder;
import wmt.common.app.AppPreferences;

/**
 * A panel that contains a choice for the user to select a field separator as
 * well as a option to create a custom separator.  A note label can optionally
 * be shown.
 */
final class SeparatorPanel extends ToggleablePanel {

  private final MessagePanel messagePanel = new MessagePanel();
  private final JLabel customLabel;
  private final JRadioButton commaButton;
  private final JRadioButton semicolonButton;

  /** Custom separator string choice. */
  final JRadioButton customButton;

  private final JRadioButton tabButton;
  /**
   * Package-visible so the panel's listeners can reach it; restoreSelection enables it only when
   * the stored separator is not one of the three predefined ones.
   */
  final FilteredTextField customTextField;
  /**
   * Read by fireChanged, which casts each element to StateEventListener, so only such listeners
   * may be put here.
   */
  Set listeners; // StateEventListener
  /**
   * Visible only when the constructor's exportNotes argument is true.
   */
  private JLabel noteLabel;

  /**
   * Shows the note label.
   */
  public SeparatorPanel() {
    this(true);
  }

  /**
   * Creates a panel.
   */
  public SeparatorPanel(boolean exportNotes) {
    customLabel = TimedActionPanel.createLabel(this);
    customLabel.setText(AttributeKeys.customLabelText.get(false, new String[0]));
    commaButton = new JRadioButton(AttributeKeys.commaText.get(false, new String[0]));
    semicolonButton = new JRadioButton(AttributeKeys.semicolonText.get(false, new String[0]));
    customButton = new JRadioButton(AttributeKeys.customButtonText.get(false, new String[0]));
    tabButton = new JRadioButton(AttributeKeys.tabText.get(false, new String[0]));
    customTextField = new FilteredTextField();
    // Holds StateEventListener instances; a HashSet means adding the same listener twice registers it
    // once.
    listeners = new HashSet();
    noteLabel = new JLabel(AttributeKeys.noteText.get(false, new String[0]));
    // With the default constructor this is true, so the note is shown.
    noteLabel.setVisible(exportNotes);

    SeparatorPanel panel = this;
    setLayout(new GridBagLayout());

    panel.customLabel.setFont(PortalLookAndFeel.getDefaultFont());
    panel.messagePanel.setFont(PortalLookAndFeel.getDefaultFont());
    panel.noteLabel.setFont(PortalLookAndFeel.getDefaultFont());
    panel.commaButton.setFont(PortalLookAndFeel.getDefaultFont());
    panel.semicolonButton.setFont(PortalLookAndFeel.getDefaultFont());
    panel.tabButton.setFont(PortalLookAndFeel.getDefaultFont());
    panel.customButton.setFont(PortalLookAndFeel.getDefaultFont());

    panel.commaButton.setName(AttributeKeys.commaButtonName.get(false, new String[0]));
    panel.semicolonButton.setName(AttributeKeys.semicolonButtonName.get(false, new String[0]));
    panel.tabButton.setName(AttributeKeys.tabButtonName.get(false, new String[0]));
    panel.customButton.setName("custom");
    panel.customTextField.setName("customText");
    panel.customTextField.enableFilter(true);
    // One character at most may be typed, while three columns keep the field wide enough to read.
    panel.customTextField.setColumns(3);
    panel.customTextField.setMaxLength(1);

    panel.customLabel.setLabelFor(panel.customTextField);
    panel.customLabel.setDisplayedMnemonic('S');
    // The application's short name is passed as the message's only argument.
    panel.messagePanel.setMessage(AttributeKeys.messageText.get(false, new String[]{AppBranding.getApplicationShortName()}));
    panel.messagePanel.setPreferredSize(new Dimension(350, 40));

    // Grouping makes the four buttons mutually exclusive, so getSeparator sees at most one
    // selected.
    ButtonGroup group = new ButtonGroup();
    group.add(panel.commaButton);
    group.add(panel.semicolonButton);
    group.add(panel.tabButton);
    group.add(panel.customButton);

    // A single instance serves all four buttons, so it must tell them apart from the event or the
    // panel state.
    ToggleListener toggleListener = new ToggleListener(panel);

    panel.commaButton.addActionListener(toggleListener);
    panel.semicolonButton.addActionListener(toggleListener);
    panel.customButton.addActionListener(toggleListener);
    panel.tabButton.addActionListener(toggleListener);

    panel.customTextField.addValidationRule(new QuoteToDashListener(panel));

    // Rows run 0 message (spanning three columns), 1 note, 2 label, 3 to 6 buttons indented 18
    // pixels, with the custom field in column 1 of row 6.
    GridBagBuilder builder = new GridBagBuilder(0, 0, (byte) 0);

    builder = builder.setSpan(3, 1);
    Insets insets = new Insets(0, 0, 6, 0);

    builder = builder.setInsets(insets);
    Object constraints = builder.getConstraints();

    panel.add(panel.messagePanel, constraints);
    panel.add(panel.noteLabel, GridBagBuilder.newConstraints(0, 1, 3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0)));

    builder = new GridBagBuilder(0, 2, (byte) 0);
    insets = new Insets(0, 0, 6, 0);
    builder = builder.setInsets(insets);

    panel.add(panel.customLabel, builder.getConstraints());

    builder = new GridBagBuilder(0, 3, (byte) 0);
    insets = new Insets(0, 18, 0, 0);
    builder = builder.setInsets(insets);

    panel.add(panel.commaButton, builder.getConstraints());

    builder = new GridBagBuilder(0, 4, (byte) 0);
    insets = new Insets(0, 18, 0, 0);
    builder = builder.setInsets(insets);

    panel.add(panel.semicolonButton, builder.getConstraints());

    builder = new GridBagBuilder(0, 5, (byte) 0);
    insets = new Insets(0, 18, 0, 0);
    builder = builder.setInsets(insets);

    panel.add(panel.tabButton, builder.getConstraints());

    builder = new GridBagBuilder(0, 6, (byte) 0);
    insets = new Insets(0, 18, 0, 6);

    builder = builder.setInsets(insets);
    constraints = builder.getConstraints();

    panel.add(panel.customButton, constraints);

    builder = new GridBagBuilder(1, 6, (byte) 0);
    insets = new Insets(0, 0, 0, 0);

    builder = builder.setInsets(insets);
    builder = builder.setAnchorCenter();
    constraints = builder.getConstraints();

    panel.add(panel.customTextField, constraints);
    // Placed at cell (10, 10), beyond every used cell, so it takes the spare space instead of the
    // real components.
    panel.add(new SpacerPanel(), new GridBagBuilder(10, 10, (byte) 0).fillHorizontalExpand().getConstraints());

    // Runs last because it needs every button and the text field to exist.
    panel.restoreSelection();

    new ComponentBinder().attach(new ListenerHolder(), panel, new RefreshListener(panel));
  }

  /**
   * The set ignores a listener that is already registered.
   */
  public final void addListener(StateEventListener listener) {
    listeners.add(listener);
  }

  /**
   * Maps the stored value to a choice: null, empty or "," selects comma, ";" semicolon, "\t" tab,
   * and anything else, for example "|", selects custom with "|" in the enabled field. The field is
   * cleared first so predefined choices leave it empty.
   */
  final void restoreSelection() {
    String str1 = AppPreferences.get(AppState.SEPARATOR);
    customTextField.setText("");

    if ((str1 == null) || (str1.length() == 0)) {
      commaButton.setSelected(true);
      setComponentEnabled(customTextField, false);
    } else if (str1.equals(",")) {
      commaButton.setSelected(true);
      setComponentEnabled(customTextField, false);
    } else if (str1.equals(";")) {
      semicolonButton.setSelected(true);
      setComponentEnabled(customTextField, false);
    } else if (str1.equals("\t")) {
      tabButton.setSelected(true);
      setComponentEnabled(customTextField, false);
    } else {
      customButton.setSelected(true);
      customTextField.setText(str1);
      setComponentEnabled(customTextField, true);
    }
  }

  /**
   * Returns null when no button is selected, and the field text when custom is chosen; an empty
   * field gives "", which ButtonEnabler treats as no separator and disables OK.
   */
  public final String getSeparator() {
    String str1 = null;

    if (commaButton.isSelected()) {
      str1 = ",";
    } else if (semicolonButton.isSelected()) {
      str1 = ";";
    } else if (tabButton.isSelected())
      str1 = "\t";
    else if (customButton.isSelected()) {
      str1 = customTextField.getText();
    }

    return str1;
  }

  /**
   * Notifies every registered listener of a change.
   */
  static void fireChanged(SeparatorPanel panel) {
    // Each listener gets its own StateEvent with this panel as source, and the call order follows
    // the HashSet's unspecified iteration order.
    for (Object listener : panel.listeners) {
      ((StateEventListener) listener).onChanged(new StateEvent(panel));
    }
  }
}
