package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import portal.ui.widgets.HtmlLabelPanel;
import wmt.common.app.AppBranding;
import wmt.common.app.MainVariableManager;
import wmt.common.app.HostEntry;
import wmt.common.app.ServerFinder;
import wmt.common.gui.utilities.ActionIcons;

/**
 * is responsible for processing the connection screen.
 * 
 * 
 */
public final class ConnectPanel 
extends JPanel 
implements RootPaneListener {
    /**
     * holds an icon whose width sizes the first table column
     */
    final Icon icon;

    /**
     * holds a reference to the connection controller
     */
    final MainVariableManager controller;

    /**
     * holds a caption that identifies the address field
     */
    private final JLabel connectToLabel;

    /**
     * holds an editable field for the address to connect to
     */
    final JTextField ipAddressField;

    /**
     * holds a reference to the address table
     */
    final JTable serverTable;

    /**
     * holds a button used to request a connection to the specified address
     */
    private final JButton connectButton;

    /**
     * holds the cancel button shown with the address input
     */
    private final JButton cancelButton;

    /**
     * holds the cancel button shown on the progress card
     */
    private final JButton cancelButton2;

    /**
     * holds a progress bar for the current activity
     */
    private final JProgressBar progressBar;

    /**
     * holds a label describing the current operation
     */
    private final JLabel progressLabel;

    /**
     * holds the address input panel
     */
    private final JPanel inputPanel;

    /**
     * holds the panel with the connect and cancel buttons
     */
    private final JPanel buttonPanel;

    /**
     * holds the panel that represents connection in progress
     */
    private final JPanel progressPanel;

    /**
     * holds the group of components whose visible state is switched together
     */
    private final ComponentValidityGroup defaultButtonManager;

    /**
     * holds the header banner panel
     */
    private final HtmlLabelPanel modeSelector;

    /**
     * holds the card layout object for this panel
     */
    private CardLayout cardLayout;

    /**
     * holds the name of the progress card
     */
    private static final String progressCardName = Messages.progressCardKey.resolve(false, new String[0]);

    /**
     * holds a strong-reference to a model-valued event listener
     */
    private ModelChangeHandler listener;

    /**
     * holds the current combo box model
     */
    ComboBoxModel ipAddressModel;

    /**
     * holds the table model
     */
    AddressTableModel tableModel;

    /**
     * holds the connection model
     */
    private ServerFinder connectionModel;

    /**
     * constructs an instance of itself
     */
    public ConnectPanel(MainVariableManager controller, AddressTableModel tableModel, ServerFinder connectionModel) {
        // load static resources
        this.icon = ActionIcons.loader.loadIcon(this, false);

        // initialise content elements
        connectToLabel = new JLabel();
        ipAddressField = new JTextField();
        serverTable = new JTable();
        connectButton = new JButton();
        cancelButton = new JButton();
        cancelButton2 = new JButton();
        // The progress bar and label are shown on the separate progress card.
        progressBar = new JProgressBar();
        progressLabel = new JLabel();
        inputPanel = new JPanel();
        buttonPanel = new JPanel();
        progressPanel = new JPanel();
        // The text field and all three buttons share one visibility state, switched together by
        // refreshStatus.
        defaultButtonManager = new ComponentValidityGroup();
        modeSelector = new HtmlLabelPanel(Messages.headerLabels.resolve(false, new String[] { AppBranding.getApplicationShortName(), AppBranding.getProduct(), AppBranding.getCompany(),
                AppBranding.getSupportUrl(), }), ActionIcons.headerIcon.getIcon(), 2);

        // Checked before any field is assigned, so a null argument stops construction early.
        Preconditions.requireNonNull(controller, tableModel, connectionModel);
        this.controller = controller;
        this.tableModel = tableModel;
        this.connectionModel = connectionModel;

        // Kept in a field so cleanup can remove this very listener from the controller.
        this.listener = new ModelChangeHandler(this);
        controller.addListener(listener);

        // insert content elements in group for default button manager

        defaultButtonManager.addComponent(ipAddressField);
        defaultButtonManager.addComponent(connectButton);
        defaultButtonManager.addComponent(cancelButton);
        defaultButtonManager.addComponent(cancelButton2);
        // Start visible; refreshStatus sets the real state at the end of the constructor.
        defaultButtonManager.setVisibleState(true);

        // Key presses in the address field go through ArrowKeyListener, which holds this panel.
        ipAddressField.addKeyListener(new ArrowKeyListener(this));

        // configure content elements
        connectToLabel.setText(Messages.connectToLabelText.resolve(false, new String[0]));
        connectToLabel.setName("ConnectToLabel");
        connectToLabel.setLabelFor(ipAddressField);
        ipAddressField.setEditable(true);
        ipAddressField.setName("IpAddressCombo");
        // The table viewport is sized for 200 pixels by five rows.
        serverTable.setPreferredScrollableViewportSize(new Dimension(200, 5 * serverTable.getRowHeight()));
        serverTable.addMouseListener(new ServerTableMouseListener(this));
        serverTable.addKeyListener(new EnterKeyListener(this));
        connectButton.setText(Messages.connectButtonText.resolve(false, new String[0]));
        connectButton.setName("ConnectButton");
        connectButton.addActionListener(new ConnectButtonListener(this));
        cancelButton.setText(Messages.cancel.resolve(false, new String[0]));
        cancelButton.setName("CancelButton");
        cancelButton.addActionListener(new CancelButtonListener(this));
        cancelButton2.setText(Messages.cancel.resolve(false, new String[0]));
        cancelButton2.setName("CancelButton2");
        cancelButton2.addActionListener(new ProgressCancelButtonListener(this));
        progressBar.setValue(0);
        progressBar.setName("progressBar");
        progressLabel.setFont(new Font(Messages.progressFontName.resolve(false, new String[0]), Font.PLAIN, 10));
        progressLabel.setText("...");
        progressLabel.setName("progressLabel");

        // assemble buttons
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.add(connectButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // assemble progress panel
        progressPanel.setLayout(new GridBagLayout());
        progressPanel.add(new SpacerPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        progressPanel.add(progressLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        progressPanel.add(progressBar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        progressPanel.add(cancelButton2, new GridBagConstraints(1, 1, 1, 2, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));

        // assemble main panel
        int row = 0;
        inputPanel.setLayout(new GridBagLayout());
        inputPanel.add(connectToLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        row++;
        inputPanel.add(ipAddressField, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        // The header banner is added only when the heap is small; a row counter is used to place
        // the table next to it.
        if (isLowMemory()) {
            row++;
            inputPanel.add(modeSelector.getComponent(), new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        }
        // Table column is 1 normally and 2 when the banner is present.
        inputPanel.add(new JScrollPane(serverTable), new GridBagConstraints(0, row, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // assemble card layout
        cardLayout = new CardLayout();
        setLayout(cardLayout);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        {
            JPanel rootPanel = new JPanel(new GridBagLayout());
            rootPanel.add(inputPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            rootPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
            // "ipAddress" names the input card; refreshStatus switches between it and the progress
            // card.
            add(rootPanel, "ipAddress");
        }
        {
            add(progressPanel, progressCardName);
        }

        // setup components
        loadAddresses();
        connectionModel.addListener(new DiscoveredTerminalListener(this));
        // Discovery starts here and runs until cleanup stops it.
        connectionModel.start();
        serverTable.setDefaultRenderer(Boolean.class, new BooleanIconRenderer(this));
        serverTable.setModel(tableModel);
        serverTable.setSelectionModel(tableModel.getSelectionModel());
        // Column 1 gets its own renderer, and Boolean cells get the icon renderer.
        serverTable.getColumnModel().getColumn(1).setCellRenderer(new MaintenancePortRenderer());
        serverTable.getSelectionModel().addListSelectionListener(new TerminalRowSelectionListener(this));

        // configure initial state of components
        serverTable.getColumnModel().getColumn(0).setMaxWidth(icon.getIconWidth() + 4);
        // Must run last because it depends on the card layout being set up.
        refreshStatus();
    }

    /**
     * makes the connect button the default button of the root pane
     */
    public final void applyDefaultButton(JRootPane root) {
        assert root != null;
        root.setDefaultButton(connectButton);
    }

    /**
     * called when the notional default button has been pressed
     */
    public final void connect() {
        controller.connect();
    }

    /**
     * loads the addresses from the data model
     */
    private void loadAddresses() {
        this.ipAddressModel = controller.getAddressList();
        for (int index = 0; index < ipAddressModel.getSize(); index++) {
            String address = (String) ipAddressModel.getElementAt(index);
            // Only entries that are non-empty and fail isValidAddress become rows; each row gets
            // nulls for its other two values.
            if (address.length() != 0 && !MainVariableManager.isValidAddress(address)) {
                tableModel.addRow(new HostEntry(address, null, null));
            }
        }
    }

    /**
     * causes the panel to refresh its content to reflect the current set of conditions
     */
    final void refreshStatus() {
        progressBar.setValue(controller.getProgress());
        progressLabel.setText(controller.getProgressText());

        final boolean busy = controller.isBusy();
        // A busy controller shows the progress card; otherwise the input card is shown.
        cardLayout.show(this, busy ? progressCardName : "ipAddress");
        // The grouped input components are visible whenever the controller is not idle.
        defaultButtonManager.setVisibleState(!controller.isIdle());
    }

    /**
     * returns true if the virtual machine's maximum heap is below 100,000,000 bytes
     */
    public static boolean isLowMemory() {
        boolean jake14 = new File("jre1.4").isDirectory();
        boolean jake16 = jake14 && new File("jre1.6").isDirectory();
        // The limit is 100,000,000 bytes, roughly 95 MiB; the two directory checks above do not
        // affect the result.
        boolean lowRuntime = Runtime.getRuntime().maxMemory() < 100000000L;
        return lowRuntime;
    }

    /**
     * detaches the panel from the controller and stops the connection model
     */
    public final void cleanup() {
        controller.removeListener(listener);
        connectionModel.stop();
    }

    /**
     * moves the table selection by the given number of rows, clamped to the table
     */
    void moveSelection(int offset) {
        // The target row is clamped to the range 0 to rowCount-1; on an empty table the upper
        // bound is -1, so the max gives 0.
        int row = Math.max(0, Math.min(serverTable.getSelectedRow() + offset, serverTable.getRowCount() - 1));
        serverTable.getSelectionModel().setSelectionInterval(row, row);
    }

    /**
     * stores the typed address as the selected one and hands it to the controller
     */
    void submitAddress() {
        // Focus is moved off the field before reading its text and submitting.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
        ipAddressModel.setSelectedItem(ipAddressField.getText());
        controller.submit();
    }

    /**
     * asks the controller to connect
     */
    void requestConnect() {
        ipAddressModel.setSelectedItem(ipAddressField.getText());
        controller.connect();
    }
}
