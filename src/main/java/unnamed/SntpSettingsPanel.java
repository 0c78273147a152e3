/*
 * Builds the SNTP settings panel for the terminal. The constructor creates the widgets, takes
 * their publishers from a Scope over the terminal context, binds each widget, registers the
 * keyboard widgets with one MnemonicManager and finally lays everything out; getPanel returns the
 * outer panel, with a status line and clock button above the SNTP box.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.BranchingOperator;
import portal.publishers.BufferedTable;
import portal.publishers.EnumConverter;
import portal.publishers.ListDataSource;
import portal.publishers.MappedPublisher;
import portal.publishers.Publisher;
import portal.publishers.TableModelAdapter;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.CheckBoxField;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.FormattedCellEditor;
import portal.ui.widgets.ListEditorWidget;
import portal.ui.widgets.NumberParser;
import portal.ui.widgets.TextLabelWidget;
import portal.ui.widgets.TimeDialog;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.TimezoneWidget;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.GridBagBuilder;
import portal.publishers.Attribute;
import syviza.definition.Attributes;
import syviza.definition.ObjectDef;

public final class SntpSettingsPanel implements PanelProvider {

    private final JPanel outerPanel = new JPanel(new GridBagLayout());
    private final Container2 sntpBox = new Container2(new GridBagLayout());

    private final CheckBoxField hostField;
    final ValueLabelWidget statusField;
    final ListEditorWidget portField;
    final ComboField pollIntervalField;
    final TimedActionPanel timeoutField;
    final JLabel statusLabel;

    /**
     * This one manager instance is shared by the server editor, the sync panel, the status widget
     * and the checkbox.
     */
    private final MnemonicManager refreshListener;
    TextLabelWidget serverList;
    TimezoneWidget enableToggle;

    public SntpSettingsPanel(ProtocolFactory address) {
        hostField = new CheckBoxField(Messages.SNTP_ENABLE_LABEL.format(false, new String[0]), Messages.SNTP_ENABLE_HINT.format(false, new String[0]));
        statusField = new ValueLabelWidget("");

        IpAddress ipAddress = new IpAddress("0.0.0.0");
        StringBuffer labelBuffer = new StringBuffer();
        String serverText = Messages.SNTP_SERVER_LABEL.format(false, new String[0]);
        labelBuffer.append(serverText);
        String serverLabel = labelBuffer.append(":").toString();
        LocalizedString localizedString2 = Messages.SNTP_SERVER_HINT;
        String serverHint = localizedString2.format(false, new String[0]);
        portField = new ListEditorWidget(ipAddress, serverLabel, serverHint);

        LocalizedString localizedString3 = Messages.SNTP_POLL_INTERVAL_LABEL;
        String pollIntervalText = localizedString3.format(false, new String[0]);
        pollIntervalField = new ComboField(pollIntervalText);

        timeoutField = new TimedActionPanel(Messages.SNTP_SYNC_LABEL.format(false, new String[0]),
                Messages.SNTP_SYNC_HINT.format(false, new String[0]));
        statusLabel = new JLabel(Messages.SNTP_STATUS_LABEL.format(false, new String[0]));

        refreshListener = new MnemonicManager();

        serverList = new TextLabelWidget(Messages.SNTP_SERVER_LIST_LABEL.format(false, new String[0]));
        enableToggle = new TimezoneWidget();

        // configure publishers
        Scope environment = new Scope(address, new FrameworkNode(ContextId.TERMINAL));
        Publisher publisher1 = createSntpPublisher(environment);
        Publisher publisher2 = environment.getCachedPublisher(Attributes.SNTP_ENABLED);
        Publisher publisher3 = environment.getCachedPublisher(Attributes.TIME_ZONE);
        // The poll interval, like the status, comes from getPublisherLimited with 500; its raw
        // value is then mapped through ToggleOption.codec so pollIntervalField can show it as one
        // of that codec's choices.
        Publisher publisher4 = environment.getPublisherLimited(Attributes.SNTP_POLL_INTERVAL, 500);
        MappedPublisher publisher5 = new MappedPublisher(publisher4, new EnumConverter(ToggleOption.codec));

        // hostField shows SNTP_ENABLED, statusField the SNTP status, and pollIntervalField lists
        // the codec's options while writing through the mapped publisher.
        hostField.bind(publisher2);
        statusField.bind(publisher1);
        pollIntervalField.bind(new ListDataSource(ToggleOption.codec), publisher5);

        // One buffered table over SNTP_SERVERS feeds both the server editor and serverList, so
        // both see the same rows.
        TableModelAdapter serverTable = new TableModelAdapter(new BufferedTable(environment.getParameters(new ObjectDef[]{Attributes.SNTP_SERVERS})));
        // Edited cells are parsed with a NumberParser.
        portField.setCellEditor(new FormattedCellEditor(new NumberParser()));
        portField.bind(serverTable);
        serverList.bindWithHook(serverTable, new SntpServerListHandler(this, serverTable));
        // enableToggle, a TimezoneWidget, shows TIME_ZONE.
        enableToggle.bind(publisher3);
        // The terminal's clock (the date and time publisher1 holds) is set from a calendar.
        JButton clockButton = new JButton("...");
        clockButton.addActionListener(event -> {
            // The click does nothing until publisher1 holds a value.
            if (publisher1.hasValue()) {
                new TimeDialog(publisher1, MainFrame.getInstance()).show();
            }
        });

        // The sync panel is bound to a queued request for SNTP_SYNCHRONIZE in the terminal
        // context.
        BranchingOperator addressBinding = address.operatorFor(
                RequestKey.ofContextQueued(ContextId.TERMINAL, Attributes.SNTP_SYNCHRONIZE)
        );
        timeoutField.bind(addressBinding, GuiManager.getPublisherSource());

        ComponentBinder binder = new ComponentBinder();
        // Ties the server editor's component to the SNTP enabled flag through SntpEnableHandler.
        binder.bind(publisher2, portField.getComponent(), new SntpEnableHandler(this, publisher2));

        portField.registerMnemonics(refreshListener);
        timeoutField.attachButton(refreshListener);
        statusField.setMnemonicManager(refreshListener);
        hostField.addTo(refreshListener);


        // lay out the user interface
        portField.getComponent().setPreferredSize(new Dimension(200, 200));
        this.sntpBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("SNTP"), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        // In sntpBox, column 0 holds the checkbox across both columns on row 0 and the server
        // editor over rows 1 to 4; column 1 holds the status label, poll interval, sync panel,
        // time zone widget and server list label on rows 1 to 5.
        this.sntpBox.add(this.hostField.getComponent(), new GridBagBuilder(0, 0, (byte) 0).setSpan(2, 1).setInsets(new Insets(0, 0, 0, 36)).getConstraints());
        this.sntpBox.add(this.portField.getComponent(), GridBagBuilder.newConstraints(0, 1, 1, 4, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 0, 36)));
        this.sntpBox.add(this.statusLabel, new GridBagBuilder(1, 1, (byte) 0).setInsets(new Insets(6, 0, 3, 3)).getConstraints());
        // The poll interval label is placed inside the field's own component, on its west side,
        // before that component is added.
        this.pollIntervalField.getComponent().add(this.pollIntervalField.getLabel(), java.awt.BorderLayout.WEST);
        this.sntpBox.add(this.pollIntervalField.getComponent(), new GridBagBuilder(1, 2, (byte) 0).setInsets(new Insets(3, 0, 3, 3)).getConstraints());
        this.sntpBox.add(this.timeoutField.getComponent(), new GridBagBuilder(1, 3, (byte) 0).setInsets(new Insets(3, 0, 3, 3)).getConstraints());
        this.sntpBox.add(this.enableToggle.getComponent(), new GridBagBuilder(1, 4, (byte) 0).setInsets(new Insets(3, 0, 3, 3)).getConstraints());
        this.sntpBox.add(this.serverList.getComponent(), new GridBagBuilder(1, 5, (byte) 0).setSpan(1, 1).setInsets(new Insets(3, 0, 6, 3)).getConstraints());
        // This spacer shares cell (1,3) with the sync panel; its right inset of 240 gives column 1
        // a minimum width.
        this.sntpBox.add(new SpacerPanel(), (new GridBagBuilder(1, 3, (byte) 0)).setInsets(new Insets(0, 0, 0, 240)).fillHorizontalExpand().getConstraints());
        this.outerPanel.add(this.statusField.getComponent(), new GridBagBuilder(0, 0, (byte) 0).getConstraints());
        this.outerPanel.add(clockButton, new GridBagBuilder(1, 0, (byte) 0).setInsets(new Insets(0, 6, 0, 0)).getConstraints());
        this.outerPanel.add(this.sntpBox, new GridBagBuilder(0, 1, (byte) 0).setInsets(new Insets(12, 0, 0, 0)).getConstraints());
        // The expanding spacer sits in the far cell (9,9), to the right of and below everything
        // else.
        this.outerPanel.add(new SpacerPanel(), (new GridBagBuilder(9, 9, (byte) 0)).fillHorizontalExpand().getConstraints());
    }

    /**
     * Reads SNTP_STATUS through the scope's root, not through the given scope itself.
     */
    public static Publisher createSntpPublisher(Scope environment) {
        return environment.getRootScope().getPublisherLimited(Attributes.SNTP_STATUS, 500);
    }

    public final JPanel getPanel() {
        return outerPanel;
    }
}
