/*
 * Builds a dialog that asks for a length of time and returns it in seconds, where 60 stands for
 * the test choice and -1 for always on. The constructor creates every widget, lays them out with
 * grid bag constraints and seeds the controls. In diagnostic mode it uses a fixed 24 hours;
 * otherwise it uses the integer stored in AppSettings. getTime may skip the dialog and return the
 * stored value. Otherwise showDialog shows the dialog, checks the cancelled flag and turns the
 * radio choice or the spinners into seconds. Outside diagnostic mode that result is saved for the
 * next run.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;

import wmt.common.app.AppSettings;
import wmt.common.app.AppState;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.SwingHelper;

/**
 *
 * TimeChooserDialog displays a dialog which prompts for a length of time in
 * seconds. In diagnostic mode only the time selection is offered.
 *
 */
public final class TimeChooserDialog {
  /**
   * Creates a TimeChooserDialog that asks for the length of time for the
   * diagnostic control screen timer.
   */
  public TimeChooserDialog() {
    this(false);
  }

  /**
   *
   * Creates a TimeChooserDialog that asks for a length of time.
   *
   * @param diagnosticMode whether the TimeChooserDialog should offer the
   * test, time and always-on options (<b>false</b>), or only the time
   * selection (<b>true</b>)
   */
  public TimeChooserDialog(boolean diagnosticMode) {
    // Passes true for showSaveDefault; the check box is only ever added outside diagnostic mode
    // anyway.
    this(diagnosticMode, true);
  }

  public TimeChooserDialog(boolean diagnosticMode, boolean showSaveDefault) {
    okButton = new JButton(Messages.OK_BUTTON_TEXT.format(false, new String[0]));
    cancelButton = new JButton(Messages.CANCEL_BUTTON_TEXT.format(false, new String[0]));
    advancedButton = new JButton(Messages.ADVANCED_BUTTON_TEXT.format(false, new String[0]));
    alwaysOnRadio = new JRadioButton(Messages.ALWAYS_ON_RADIO_TEXT.format(false, new String[0]));
    testRadio = new JRadioButton(Messages.TEST_RADIO_TEXT.format(false, new String[0]));
    timeSelectRadio = new JRadioButton(Messages.TIME_SELECT_RADIO_TEXT.format(false, new String[0]));
    buttonGroup = new ButtonGroup();
    // Hours run from 0 to 999 in both modes.
    hoursSpinner =
      new TimeSpinner(new SpinnerNumberModel(0,
                                             0,
                                             999,
                                             1));

    // This spinner allows up to 999 seconds; diagnostic mode replaces it below with one limited to
    // 59.
    secondsSpinner =
      new TimeSpinner(new SpinnerNumberModel(0,
                                             0,
                                             999,
                                             1));
    timeSelectPanel = new JPanel();
    testPanel = new JPanel();
    alwaysOnPanel = new JPanel();
    hoursLabel = new JLabel("hour(s)");
    minutesLabel = new JLabel("minute(s)");
    secondsLabel = new JLabel("second(s)");
    saveDefaultCheck =
        new JCheckBox(Messages.SAVE_DEFAULT_CHECK_TEXT.format(false,
        new String[0]));

    this.diagnosticMode = false;
    advancedShown = false;
    this.diagnosticMode = diagnosticMode;
    // Diagnostic mode limits minutes and seconds to 0-59, so the three spinners form a normal
    // clock time. The other mode allows up to 999 minutes and starts minutes at 5.
    if (diagnosticMode) {
      minutesSpinner =
          new TimeSpinner(new SpinnerNumberModel(0,
                                                 0,
                                                 59,
                                                 1));
      secondsSpinner =
          new TimeSpinner(new SpinnerNumberModel(0,
                                                 0,
                                                 59,
                                                 1));
    }
    else {
      minutesSpinner =
          new TimeSpinner(new SpinnerNumberModel(5,
                                                 0,
                                                 999,
                                                 1));

    }

    dialog = new ConfirmDialog(
      this,
      MainFrame.getInstance(),
      Messages.TIME_CHOOSER_TITLE.format(false, new String[0]),
      true);

    dialog.setName("DiagnosticControlTimeChooser");
    dialog.addWindowListener(new WindowCloseHandler(this));
    dialog.setResizable(false);

    /***********************************************************/
    testRadio.setName("testRadio");
    // Fixed component names do not change with the message-bundle text shown on the controls.
    timeSelectRadio.setName("timeSelectRadio");
    alwaysOnRadio.setName("alwaysOnRadio");
    hoursSpinner.setName("hoursSpinner");
    minutesSpinner.setName("minutesSpinner");
    secondsSpinner.setName("secondsSpinner");
    okButton.setName("okButton");
    cancelButton.setName("cancelButton");
    advancedButton.setName("advancedButton");
    saveDefaultCheck.setToolTipText(Messages.SAVE_DEFAULT_TOOLTIP.format(false, new String[0]));
    saveDefaultCheck.setName("saveDefaultCheck");
    saveDefaultCheck.setMnemonic('D');

    /***********************************************************/
    buttonGroup.add(testRadio);
    // Grouping the three radios keeps at most one of them selected, which the seconds logic in
    // showDialog relies on.
    buttonGroup.add(timeSelectRadio);
    buttonGroup.add(alwaysOnRadio);

    // One forwarder is shared by every radio that gets an action listener.
    ActionForwarder actionForwarder = new ActionForwarder(this);

    testRadio.setMnemonic('T');
    timeSelectRadio.setMnemonic('O');
    alwaysOnRadio.setMnemonic('w');
    advancedButton.setMnemonic('A');

    // timeSelectRadio gets the action listener in both modes; the test and always-on radios get it
    // only outside diagnostic mode.
    timeSelectRadio.addActionListener(actionForwarder);
    // One change forwarder is shared by the radios and all three spinners, so any edit reaches the
    // same handler.
    ParameterStateListener changeEventForwarder =
        new ParameterStateListener(this);

    /***********************************************************/
    if (!this.diagnosticMode) {
      // Outside diagnostic mode the test and always-on radios are wired up and laid out.
      testRadio.addActionListener(actionForwarder);
      alwaysOnRadio.addActionListener(actionForwarder);

      // Test is the initial choice; the stored-setting block near the end of the constructor may
      // replace it.
      testRadio.setSelected(true);

      // Each option panel puts its radio in column 0 and a spacer with weightx 1 in column 9, so
      // the spacer takes the spare width and the radio stays at the left.
      alwaysOnPanel.setLayout(new GridBagLayout());
      alwaysOnPanel.add(alwaysOnRadio,
                        new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
      alwaysOnPanel.add(new SpacerPanel(),
                        new GridBagConstraints(9, 0, 1, 1, 1, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

      testPanel.setLayout(new GridBagLayout());
      testPanel.add(testRadio,
                    new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
      testPanel.add(new SpacerPanel(),
                    new GridBagConstraints(9, 0, 1, 1, 1, 0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));

      alwaysOnRadio.addChangeListener(changeEventForwarder);
      testRadio.addChangeListener(changeEventForwarder);
    }
    else {
      // Only time selection exists in diagnostic mode, so it is chosen up front.
      timeSelectRadio.setSelected(true);
    }

    /***********************************************************/
    timeSelectRadio.addChangeListener(changeEventForwarder);
    hoursSpinner.getTextField2().setColumns(2);
    hoursSpinner.addChangeListener(changeEventForwarder);

    minutesSpinner.getTextField2().setColumns(2);
    minutesSpinner.addChangeListener(changeEventForwarder);

    secondsSpinner.getTextField2().setColumns(2);
    secondsSpinner.addChangeListener(changeEventForwarder);

    // The time row holds the radio and the spinner/label pairs in columns 0 to 6, each with a
    // 6-pixel right inset; the stretching spacer in column 9 keeps them packed to the left.
    timeSelectPanel.setLayout(new GridBagLayout());
    timeSelectPanel.add(timeSelectRadio,
                        new GridBagConstraints(0, 0, 1, 1, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(hoursSpinner,
                        new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(hoursLabel,
                        new GridBagConstraints(2, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(minutesSpinner,
                        new GridBagConstraints(3, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(minutesLabel,
                        new GridBagConstraints(4, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(secondsSpinner,
                        new GridBagConstraints(5, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(secondsLabel,
                        new GridBagConstraints(6, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 6), 0, 0));
    timeSelectPanel.add(new SpacerPanel(),
                        new GridBagConstraints(9, 0, 1, 1, 1, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

    /***********************************************************/
    cancelButton.addActionListener(new HideAfterActionListener(this));
    // Cancel and OK use different listener classes. showDialog treats the result as cancelled only
    // when the cancelled field is true after show returns.
    okButton.addActionListener(new HideListener(this));

    /***********************************************************/
    panel.setLayout(new GridBagLayout());

    // Main grid rows are 0 test, 2 time selection, 3 always-on, 4 filler, 7 save-default and 10
    // buttons. A GridBagLayout row with no components takes no space, so diagnostic mode, which
    // fills only rows 2 and 10, shows no gaps.
    panel.add(timeSelectPanel,
              new GridBagConstraints(0, 2, 4, 1, 1, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));

    if (!this.diagnosticMode) {
      // The advanced button exists only outside diagnostic mode. Its text sits left of an icon
      // that starts in the hidden state; setAdvancedShown swaps the icon.
      advancedButton.addActionListener(new ToggleListener(this));
      advancedButton.setHorizontalTextPosition(AbstractButton.LEFT);
      advancedButton.setIcon(ActionIcons.ADVANCED_HIDDEN_ICON.loadIcon(this, false));

      panel.add(testPanel,
                new GridBagConstraints(0, 0, 4, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 6, 0), 0, 0));
      panel.add(alwaysOnPanel,
                new GridBagConstraints(0, 3, 4, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 0, 0), 0, 0));
      // This filler has weighty 1, so it absorbs extra height, and 400 pixels of internal
      // horizontal padding, which sets a minimum width for the dialog.
      panel.add(new SpacerPanel(),
                new GridBagConstraints(0, 4, 4, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 18, 0), 400, 0));
      // The save-default check box appears only when asked for, and never in diagnostic mode.
      if (showSaveDefault) {
          panel.add(saveDefaultCheck,
                    new GridBagConstraints(0, 7, 4, 1, 0, 0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 12, 0), 0, 0));
      }
      panel.add(advancedButton,
                new GridBagConstraints(0, 10, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
    }


    // In the button row a stretching spacer in column 1 pushes OK and Cancel to the right, while
    // the advanced button, when present, stays in column 0.
    panel.add(new SpacerPanel(),
              new GridBagConstraints(1, 10, 1, 1, 1, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    panel.add(okButton,
              new GridBagConstraints(2, 10, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 6), 0, 0));
    panel.add(cancelButton,
              new GridBagConstraints(3, 10, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 0), 0, 0));
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(panel, BorderLayout.CENTER);

    //In diagnostic mode use fixed settings, otherwise restore the stored
    //choice if there is one.
    if (this.diagnosticMode || AppSettings.hasStoredInt()) {
      //in diagnostic mode default to 24 hours and
      //hide the other radio buttons
      if (this.diagnosticMode) {
        int oneDaySeconds = 3600 * 24;

        // The diagnostic default is 24 hours, 0 minutes and 0 seconds; 24 fits the 0-999 hours
        // range.
        secondsSpinner.setValue(new Integer(0));
        minutesSpinner.setValue(new Integer(0));
        hoursSpinner.setValue(new Integer(24));

        alwaysOnRadio.setVisible(false);
        testRadio.setVisible(false);

        //set time-select mode
        timeSelectRadio.setSelected(true);
      }
      else {
        //conduct clock/test selection based on contents of saved int
        int storedInt = AppSettings.getStoredInt();

        // The stored value is read this way: -1 is always on and also reveals the advanced row, 60
        // is the test choice, and any other positive count is split into hours, minutes and
        // seconds.
        if (storedInt == -1) {
          setAdvancedShown(true);
          //always on mode
          alwaysOnRadio.setSelected(true);
        }
        else if (storedInt == 60) {
          setAdvancedShown(false);
          //default test time =
          //60 seconds
          testRadio.setSelected(true);
        }
        else if (storedInt > 0) {
          setAdvancedShown(false);
          //time select mode
          timeSelectRadio.setSelected(true);

          //set time
          secondsSpinner.setValue(new Integer(storedInt % 60));
          // For example, 3725 gives 3725 % 60 = 5 seconds, (3725 / 60) % 60 = 2 minutes and 3725 /
          // 3600 = 1 hour. 60 itself never reaches this branch, because it selects test above.
          minutesSpinner.setValue(new Integer( (storedInt / 60) % 60));
          // Values of 0 and negatives other than -1 only hide the advanced row, so the initial test
          // selection remains.
          hoursSpinner.setValue(new Integer(storedInt / (60 * 60)));
        }
        else {
          setAdvancedShown(false);
        }
      }
    }
    else {
      //flag is not set, ensure alwaysOnPanel is hidden
      setAdvancedShown(false);
    }

    // The check box shows the persisted SAVE_DEFAULT flag, and showDialog writes it back.
    saveDefaultCheck.setSelected(AppSettings.isEnabled(AppState.SAVE_DEFAULT));
    // Runs after every selection above has been made, so the enabled state of the time fields
    // matches the final radio choice.
    updateTimeFields();
    // The default button makes Enter in the dialog activate OK.
    dialog.getRootPane().setDefaultButton(okButton);
    SwingHelper.packAndCenter((Window) dialog);

    dialog.pack();
  }

  /**
   * Returns the saved default time if it is to be used, otherwise displays
   * the dialog and returns the length of time set by the user.
   *
   * @return a time in seconds selected by the user. -1 means always on.
   * @throws InitializationException if the user canceled the dialog
   */
  public final int getTime() throws InitializationException {
      // The dialog is skipped only outside diagnostic mode, with save-default on and a non-zero
      // value stored. That value is returned as is, so -1 still means always on and 60 the test
      // time.
      if (! diagnosticMode
          && AppSettings.isEnabled(AppState.SAVE_DEFAULT)
          && AppSettings.hasStoredInt()
      ) {
          int savedInt = AppSettings.getStoredInt();
          // A stored 0 is not a usable default and falls through to the dialog.
          if (savedInt != 0) {
              return savedInt;
          }
      }
      return showDialog();
  }

  public final int showDialog() throws InitializationException {
    // Reset before each show so an earlier cancel does not carry over into this call.
    cancelled = false;
    dialog.show();
    // A cancel throws before anything is stored, so the saved settings stay as they were.
    if (cancelled) {
      throw new InitializationException(this);
    }

    int seconds = 0;

    // Diagnostic results are returned without being stored, so they never become the saved
    // default.
    if (diagnosticMode) {
      seconds = getSelectedSeconds();
    }
    else {
      // If no radio is selected, seconds stays 0. That 0 is stored, and getTime later ignores it
      // as a default.
      if (testRadio.isSelected()) {
        seconds = 60;
      }
      else if (timeSelectRadio.isSelected()) {
        seconds = getSelectedSeconds();
      }
      else if (alwaysOnRadio.isSelected()) {
        seconds = -1;
      }

      //save the chosen value so that
      //we can return it as an initial
      //value next time.
      AppSettings.setStoredInt(seconds);
      // The choice is stored even when save-default is off, so the next dialog still opens on it;
      // the flag alone decides whether getTime skips the dialog.
      AppSettings.setEnabled(AppState.SAVE_DEFAULT,
                             saveDefaultCheck.isSelected());
    }

    return seconds;
  }

  /**
   * For example, 1 hour, 30 minutes and 15 seconds gives 3600 + 1800 + 15 = 5415. Outside
   * diagnostic mode minutes and seconds may exceed 59, so 0 h 90 min gives 5400. The largest
   * total, 999 in every field, is 3,657,339, which fits in an int.
   */
  private int getSelectedSeconds() {
    return ((Integer) hoursSpinner.getValue()).intValue() *
        60 *
        60 +
        ( (Integer) minutesSpinner.getValue()).intValue() * 60 +
        ( (Integer) secondsSpinner.getValue()).intValue();
  }

  /**
   *
   * Removes all components from the dialog and disposes it.
   */
  public final void dispose() {
    dialog.removeAll();
    dialog.dispose();
  }

  /**
   * Shows or hides the always-on row and swaps the advanced button icon to match. Hiding the row
   * while always-on is selected moves the choice to time selection and refreshes the time fields,
   * so a hidden option cannot stay chosen. The dialog is packed again because its height changes.
   */
  final void setAdvancedShown(boolean show) {
    advancedButton.setIcon(show
                           ? ActionIcons.ADVANCED_SHOWN_ICON.loadIcon(this, false)
                           : ActionIcons.ADVANCED_HIDDEN_ICON.loadIcon(this, false));
    alwaysOnPanel.setVisible(show);
    if (!show && alwaysOnRadio.isSelected()) {
      timeSelectRadio.setSelected(true);
      this.updateTimeFields();
    }
    advancedShown = show;
    dialog.pack();
  }

  /**
   * Enables the time fields only while time selection is chosen.
   *
   */
  final void updateTimeFields() {
    boolean beEnabled = timeSelectRadio.isSelected();
    hoursLabel.setEnabled(beEnabled);
    hoursSpinner.setEnabled(beEnabled);
    minutesLabel.setEnabled(beEnabled);
    minutesSpinner.setEnabled(beEnabled);
    secondsLabel.setEnabled(beEnabled);
    secondsSpinner.setEnabled(beEnabled);
  }

  private final JPanel panel = new JPanel();
  final JButton okButton;
  private final JButton cancelButton;
  private final JButton advancedButton;
  final JRadioButton alwaysOnRadio;
  final JRadioButton testRadio;
  private final JRadioButton timeSelectRadio;
  private final ButtonGroup buttonGroup;
  final HidableDialog dialog;
  /**
   * Read right after show returns; true makes showDialog throw, and each showDialog call clears it
   * first.
   */
  boolean cancelled;
  final TimeSpinner hoursSpinner;
  final TimeSpinner minutesSpinner;
  /**
   * Not final because diagnostic mode replaces the first spinner with one limited to 59 seconds.
   */
  TimeSpinner secondsSpinner;
  private final JPanel timeSelectPanel;
  private final JPanel testPanel;
  private final JPanel alwaysOnPanel;
  private JLabel hoursLabel;
  private JLabel minutesLabel;
  private JLabel secondsLabel;
  private JCheckBox saveDefaultCheck;
  /**
   * Set once in the constructor. It decides which options exist, whether the result is stored and
   * whether getTime may skip the dialog.
   */
  private boolean diagnosticMode = false;
  /**
   * Tracks whether the always-on row is visible; setAdvancedShown updates it on every call.
   */
  boolean advancedShown = false;
}
