/*
 * A Swing panel for choosing and running a software load, with its tabs drawn at the bottom. The
 * load tab offers three mutually exclusive radios (load, preload-only, activate-only), a read-only
 * version field with a change button, start and stop buttons and a hint area. The rollback tab
 * offers a single rollback radio, a note and its own start and stop buttons. Changes to the radios
 * and the chosen tab are turned into a LoadMode on controller.model. refresh() pulls the name, the
 * enabled, dirty and valid flags and the busy state back into the widgets. The static access$
 * methods handle action events, check table rows for a newer version and ask for confirmation.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import portal.ui.widgets.ComponentBinder;
import wmt.common.app.AppBranding;
import wmt.common.components.ComponentException;
import wmt.common.framework.Version;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class SoftwareVersionPanel
  extends Container2
{
  private final JLabel titleLabel = new JLabel();
  private final JLabel descriptionLabel = new JLabel();
  private final JTextField versionField = new JTextField();
  /**
   * Left package-visible because access$1000 compares event sources against it and the radios
   * below.
   */
  final JButton changeButton = new JButton();
  /**
   * The prototype buttons carry the text, icon and listener. Enabling is applied to the prototypes
   * in updateStartButton and updateStopButton.
   */
  private final ButtonCloner startControl = new ButtonCloner();
  private final ButtonCloner stopControl = new ButtonCloner();
  private final MessagePanel logArea = new MessagePanel();

  /**
   * loadRadio, preloadOnlyRadio and activateOnlyRadio share one ButtonGroup; rollbackRadio is in a
   * group of its own on the other tab.
   */
  final JRadioButton loadRadio = new JRadioButton();
  final JRadioButton preloadOnlyRadio = new JRadioButton();
  final JRadioButton activateOnlyRadio = new JRadioButton();
  final JRadioButton rollbackRadio = new JRadioButton();

  private JLabel currentLabel = new JLabel(SoftwareStatusPanel.titleLabel);

  private Container2 versionPanel;

  private JTabbedPane tabbedPane;

  /**
   * Its busy state gates both start and stop, and busy changes also reach the panel through the
   * BusyListener binding.
   */
  private final WindowController busyChecker;

  final SoftwareStatusPanel controller;

  public SoftwareVersionPanel(SoftwareStatusPanel statusPanel, WindowController windowController)
  {
    super(new GridBagLayout());
    controller = statusPanel;
    busyChecker = windowController;

    // The busy state is bound before any widget is built, and the listener receives both this
    // panel and the status panel.
    new ComponentBinder().bind(busyChecker.getBusyState(), this, new BusyListener(this, statusPanel));
    // A single listener instance serves all four radios and the change button, which is why
    // access$1000 dispatches on the event source.
    SoftwareVersionActionListener actionForwarder = new SoftwareVersionActionListener(this, statusPanel);

    titleLabel.setText(SoftwareStatusPanel.titleLabel);
    descriptionLabel.setText(Messages.VERSION_LABEL.getText(false, new String[0]));

    ButtonGroup loadGroup = new ButtonGroup();
    loadGroup.add(loadRadio);
    loadGroup.add(preloadOnlyRadio);
    loadGroup.add(activateOnlyRadio);
    // Load is selected by default, so applySelection and updateLogText have a selected radio on
    // the first tab from the start.
    loadRadio.setSelected(true);
    loadRadio.setText(Messages.LOAD_RADIO_TEXT.getText(false, new String[0]));
    loadRadio.setToolTipText(Messages.LOAD_MODE_TOOLTIP.getText(false, new String[0]));
    loadRadio.setName("loadRadio");
    loadRadio.addActionListener(actionForwarder);
    loadRadio.setMnemonic('t');
    activateOnlyRadio.setText(Messages.ACTIVATE_ONLY_TEXT.getText(false, new String[0]));
    activateOnlyRadio.setToolTipText(Messages.ACTIVATE_ONLY_TOOLTIP.getText(false, new String[0]));
    activateOnlyRadio.setName("activateOnlyRadio");
    activateOnlyRadio.addActionListener(actionForwarder);
    activateOnlyRadio.setMnemonic('A');

    rollbackRadio.setText(Messages.ROLLBACK_RADIO_TEXT.getText(false, new String[0]));
    rollbackRadio.setToolTipText(SoftwareStatusPanel.printCommand);
    rollbackRadio.setName("rollbackRadio");
    rollbackRadio.addActionListener(actionForwarder);
    rollbackRadio.setMnemonic('R');

    // As the only member of its group, rollbackRadio cannot be cleared by clicking it once it is
    // selected here.
    ButtonGroup rollbackGroup = new ButtonGroup();
    rollbackGroup.add(rollbackRadio);
    rollbackRadio.setSelected(true);

    preloadOnlyRadio.setText(Messages.PRELOAD_ONLY_TEXT.getText(false, new String[0]));
    preloadOnlyRadio.setToolTipText(Messages.LOAD_MODE_TOOLTIP.getText(false, new String[0]));
    preloadOnlyRadio.setName("preloadOnlyRadio");
    preloadOnlyRadio.addActionListener(actionForwarder);
    preloadOnlyRadio.setMnemonic('n');

    logArea.setIcon(ActionIcons.LOAD_HINT_ICON.loadIcon(this, false));
    // A width of 0 with height 50 lets GridBag decide the width while the hint keeps a fixed
    // two-line-ish height.
    logArea.setPreferredSize(new Dimension(0, 50));
    logArea.setFont(PortalLookAndFeel.getDefaultFont());

    versionField.setColumns(25);
    versionField.setEditable(false);
    versionField.setFocusable(false);
    versionField.setName("SoftwareVersionText");

    changeButton.setText(Messages.CHANGE_BUTTON_TEXT.getText(false, new String[0]));
    changeButton.addActionListener(actionForwarder);
    changeButton.setMnemonic('l');
    changeButton.setName("ChangeButton");
    changeButton.setToolTipText(Messages.CHANGE_BUTTON_TOOLTIP.getText(false, new String[0]));

    JButton startButton = startControl.getPrototype();
    startButton.setText(Messages.START_BUTTON_TEXT.getText(false, new String[0]));
    startButton.setIcon(ActionIcons.getIcon(this, "play16.gif"));
    startButton.setFocusable(false);
    startButton.setMnemonic('s');
    startButton.setName("StartButton");
    startButton.setToolTipText(Messages.START_BUTTON_TOOLTIP.getText(false, new String[0]));
    startButton.addActionListener(new StartButtonListener(this, statusPanel));

    JButton stopButton = stopControl.getPrototype();
    stopButton.setText(Messages.STOP_BUTTON_TEXT.getText(false, new String[0]));
    stopButton.setIcon(ActionIcons.getIcon(this, "stop16.gif"));
    stopButton.setFocusable(false);
    stopButton.setMnemonic('p');
    stopButton.setName("StopButton");
    stopButton.setToolTipText(Messages.STOP_BUTTON_TOOLTIP.getText(false, new String[0]));
    stopButton.addActionListener(new SecondaryActionListener(this, statusPanel));

    loadRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    preloadOnlyRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    activateOnlyRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    rollbackRadio.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

    // The field takes the remaining width in the centre of the row, and the change button sits to
    // its right; updateRadioStates enables or disables the row as a whole.
    Container2 versionRow = new Container2(new BorderLayout(6, 6));
    versionRow.add(versionField, "Center");
    versionRow.add(changeButton, "East");
    versionPanel = versionRow;

    Container2 loadTab = new Container2(new GridBagLayout());
    PortalLookAndFeel.applyPaddingBorder(loadTab);
    loadTab.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    loadTab.add(loadRadio, new GridBagConstraints(0, 1, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    loadTab.add(preloadOnlyRadio, new GridBagConstraints(0, 2, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    loadTab.add(activateOnlyRadio, new GridBagConstraints(0, 3, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // The spacer has weight 1.0 in both directions and absorbs extra space, so the radios stay
    // packed at the top left.
    loadTab.add(new SpacerPanel(), new GridBagConstraints(1, 4, 1, 1, 
      1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    loadTab.add(descriptionLabel, new GridBagConstraints(2, 0, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

    loadTab.add(versionPanel, new GridBagConstraints(2, 1, 1, 1, 
      1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));

    // Buttons sit in column 3 beside the version row; the hint area below spans to REMAINDER
    // across every column.
    loadTab.add(createButtonsPanel(), new GridBagConstraints(3, 1, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    loadTab.add(logArea, new GridBagConstraints(0, 5, GridBagConstraints.REMAINDER, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));

    Container2 rollbackTab = new Container2(new GridBagLayout());
    PortalLookAndFeel.applyPaddingBorder(rollbackTab);
    MessagePanel rollbackNote = new MessagePanel();
    rollbackNote.setPreferredSize(new Dimension(0, 50));
    rollbackNote.setFont(PortalLookAndFeel.getDefaultFont());
    rollbackNote.setIcon(ActionIcons.ROLLBACK_HINT_ICON.loadIcon(this, false));
    rollbackNote.setMessage(new StringBuffer().append(Messages.ROLLBACK_NOTE_START.getText(false, new String[0])).append(" ").append(Messages.ROLLBACK_NOTE_MIDDLE.getText(false, new String[0])).append(Messages.ROLLBACK_NOTE_END.getText(false, new String[0])).toString());

    rollbackTab.add(currentLabel, new GridBagConstraints(0, 0, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 84), 0, 0));

    rollbackTab.add(rollbackRadio, new GridBagConstraints(0, 1, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));

    rollbackTab.add(new SpacerPanel(), new GridBagConstraints(0, 2, 1, 1, 
      1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    rollbackTab.add(rollbackNote, new GridBagConstraints(0, 3, 3, 1, 
      1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));

    // The second call builds a separate pair of buttons from the same cloners, because one Swing
    // component can sit in only one container.
    rollbackTab.add(createButtonsPanel(), new GridBagConstraints(2, 1, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // The tabs are drawn below the content.
    tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
    tabbedPane.addTab(Messages.LOAD_TAB_TITLE.getText(false, new String[0]), loadTab);
    tabbedPane.addTab(Messages.ROLLBACK_TAB_TITLE.getText(false, new String[0]), rollbackTab);
    // Switching tabs notifies TabChangeListener; applySelection and updateLogText both branch on
    // the selected tab index.
    tabbedPane.addChangeListener(new TabChangeListener(this, statusPanel));

    add(tabbedPane, new GridBagConstraints(0, 3, 1, 2, 
      1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Shows the hint for the default load radio before the panel is first displayed.
    updateLogText();
  }

  /**
   * Each call asks the cloners for new start and stop buttons, placed side by side with a 6-pixel
   * gap.
   */
  private JPanel createButtonsPanel() {
    JPanel buttonsPanel;
    (buttonsPanel = new JPanel(new GridBagLayout())).add(startControl.createButton(), new GridBagConstraints(0, 0, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    buttonsPanel.add(stopControl.createButton(), new GridBagConstraints(1, 0, 1, 1, 
      0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    return buttonsPanel;
  }

  final void updateRadioStates()
  {
    // When controller.model.canClose() is false, every radio and both labels are disabled, so the
    // mode cannot change.
    boolean changeAllowed = controller.model.canClose();
    boolean loadSelected = (loadRadio.isSelected()) || (preloadOnlyRadio.isSelected());

    setComponentEnabled(preloadOnlyRadio, changeAllowed);
    // The file row only makes sense for load or preload; with activate-only selected it stays
    // disabled even when changes are allowed.
    setComponentEnabled(versionPanel, changeAllowed && loadSelected);
    setComponentEnabled(descriptionLabel, changeAllowed && loadSelected);

    setComponentEnabled(loadRadio, changeAllowed);
    setComponentEnabled(activateOnlyRadio, changeAllowed);
    setComponentEnabled(rollbackRadio, changeAllowed);

    setComponentEnabled(titleLabel, changeAllowed);
    setComponentEnabled(currentLabel, changeAllowed);
  }

  /**
   * Maps the visible tab and the selected radio to a LoadMode and stores it on the model. On the
   * rollback tab, rollbackRadio gives ROLLBACK; if nothing matches, null is stored.
   */
  final void applySelection()
  {
    LoadMode loadMode = null;

    if (tabbedPane.getSelectedIndex() == 0) {
      if (activateOnlyRadio.isSelected()) {
        loadMode = LoadMode.ACTIVATE_ONLY;
      } else if (preloadOnlyRadio.isSelected()) {
        // The preload-only radio is mapped to LOAD_AND_ACTIVATE_MODE, and the load radio to
        // LOAD_AND_ACTIVATE_LOCAL below.
        loadMode = LoadMode.LOAD_AND_ACTIVATE_MODE;
      } else if (loadRadio.isSelected()) {
        assert (loadRadio.isSelected());
        loadMode = LoadMode.LOAD_AND_ACTIVATE_LOCAL;
      }
    }
    else if (rollbackRadio.isSelected()) {
      loadMode = LoadMode.ROLLBACK;
    }

    controller.model.setSettings(loadMode);
  }

  final void updateLogText()
  {
    // The log area exists only on the load tab. On the rollback tab it is left as it was, and that
    // tab shows its own fixed note.
    if (tabbedPane.getSelectedIndex() == 0) {
      showIfSelected(logArea, loadRadio, SoftwareStatusPanel.menuCommand);
      showIfSelected(logArea, preloadOnlyRadio, SoftwareStatusPanel.exportCommand);
      showIfSelected(logArea, activateOnlyRadio, SoftwareStatusPanel.saveCommand);
    }
  }

  /**
   * The message is set only when the radio is selected, so calling it for each radio of one group
   * leaves exactly the selected radio's text.
   */
  private static void showIfSelected(MessagePanel messagePanel, JRadioButton radioButton, String message)
  {
    if (radioButton.isSelected()) {
      messagePanel.setMessage(message);
    }
  }

  /**
   * Pulls model state into the widgets in a fixed order: version text and colour first, then the
   * start and stop buttons, the radios and the hint text.
   */
  public final void refresh() {
    versionField.setText(controller.model.getName6());
    if (controller.model.isEnabled()) {
      versionField.setForeground(Color.black);
    } else {
      versionField.setForeground(Color.darkGray);
    }
    updateStartButton();
    updateStopButton();
    updateRadioStates();
    updateLogText();
  }

  final void updateStartButton() {
    // Start is offered only when the model has unsaved changes and the window controller reports
    // no ongoing work.
    boolean canStart = (controller.model.isDirty()) && (!busyChecker.isBusy());

    JButton startButton = startControl.getPrototype();
    setComponentEnabled(startButton, canStart);
  }

  final void updateStopButton() {
    // Stop uses the model's valid flag rather than dirty, again only while not busy.
    boolean canStop = (controller.model.isValid()) && (!busyChecker.isBusy());

    JButton stopButton = stopControl.getPrototype();
    setComponentEnabled(stopButton, canStop);
  }

  // Handles the change button and the mode radio buttons.
  static void access$1000(SoftwareVersionPanel panel, ActionEvent event)
  {
    // Change button: the dialog opens in the folder of the current file when that file still
    // exists, and otherwise in the chooser's last directory.
    if (event.getSource() == panel.changeButton) {
      File file;
      if ((file = panel.controller.model.getFile()) != null && file.exists()) {
        panel.controller.fileChooser.setCurrentDirectory(file.getParentFile());
      }
      // A cancelled dialog changes nothing.
      if (panel.controller.fileChooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
        File selectedFile = panel.controller.fileChooser.getSelectedFile();
        try {
          // On success the method returns without touching the widgets. A ComponentException
          // instead shows an error dialog on the main frame with the prefix and the exception
          // text.
          panel.controller.model.load(selectedFile);
          return;
        } catch (ComponentException exception) {
          JFrame frame = MainFrame.getInstance();
          JOptionPane.showMessageDialog(frame,
            new StringBuffer().append(Messages.FILE_ERROR_PREFIX.getText(false, new String[0])).append(" ").append(exception.getMessage()).append("\n").toString(),
            "Error", JOptionPane.ERROR_MESSAGE);
        }
      }
      return;
    }
    // The radio steps run in this order: enable states first, then the new LoadMode is written to
    // the model, and finally the hint text for the newly selected radio is shown.
    if (event.getSource() == panel.loadRadio || event.getSource() == panel.activateOnlyRadio || event.getSource() == panel.preloadOnlyRadio
      || event.getSource() == panel.rollbackRadio) {
      panel.updateRadioStates();
      panel.applySelection();
      panel.updateLogText();
    }
  }

  // True when a checked table row holds a version newer than the current one.
  static boolean access$1100(SoftwareVersionPanel panel)
  {
    // Only while the model reports an activating state; otherwise the result is false without
    // reading the table.
    if (panel.controller.model.isActive() != null && panel.controller.model.isActive().isActivating()) {
      Version currentVersion = panel.controller.model.getModel();
      TableModel tableModel = panel.controller.statusTable.getModel();
      for (int i = 0; i < tableModel.getRowCount(); i++) {
        Boolean selected;
        // Column 0 holds the row's checked flag and column 3 its version text. Example: current
        // 2.1 with a checked row of 2.3 gives compareTo < 0 and returns true at that row.
        if ((selected = (Boolean) tableModel.getValueAt(i, 0))
          && currentVersion.compareTo(new Version(tableModel.getValueAt(i, 3).toString())) < 0) {
          return true;
        }
      }
    }
    return false;
  }

  // Asks for confirmation; true when the first option is chosen.
  static boolean access$1200(SoftwareVersionPanel panel)
  {
    SoftwareStatusPanel owner = panel.controller;
    // The message is three text parts followed by the application name, a full stop and a blank
    // line.
    String message = new StringBuffer().append(Messages.CONFIRM_TEXT_START.getText(false, new String[0]))
      .append(Messages.CONFIRM_TEXT_MIDDLE.getText(false, new String[0]))
      .append(Messages.CONFIRM_TEXT_END.getText(false, new String[0])).append(AppBranding.getApplicationName()).append(".\n\n").toString();
    // The second option is the default, so closing the dialog or pressing Enter does not confirm.
    if (JOptionPane.showOptionDialog(owner, message, Messages.CONFIRM_TITLE.getText(false, new String[0]), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, SoftwareStatusPanel.confirmOptions, SoftwareStatusPanel.confirmOptions[1]) == 0) {
      return true;
    }
    return false;
  }
}
