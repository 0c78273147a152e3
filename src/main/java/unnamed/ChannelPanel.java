/*
 * Builds a Swing panel from an array of report sources. The top row holds an icon and an action
 * button, and each source gets its own titled table panel row. Below these sit a settings button
 * with a table-export panel, the result-view panel and, when that view panel is visible, a link
 * label. The constructor creates the buttons, item source, device properties and binder, then
 * calls buildPanel, which empties and refills the panel. A binding on the DEFAULT_MODE listener
 * runs DefaultModeRefresher, and refreshRows lets helper classes call buildPanel again. All table
 * panels share one ResultViewManager and one DialogManager.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Completion;
import portal.ui.widgets.ComponentBinder;
import wmt.common.app.AppSettings;
import wmt.common.app.AppState;
import wmt.common.app.ListenerHolder;
import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.TableExportPanel;

public final class ChannelPanel
    implements PanelProvider
{

    /**
     * The grid panel returned by getPanel; buildPanel empties and refills it on every call.
     */
    final ToggleablePanel panel = new ToggleablePanel(new GridBagLayout());
    private Scope scope;
    private final ReportSource sources[];
    private final ModuleType moduleType;
    /**
     * Shared by every table panel and passed to each source's getControls; reset at the start of
     * each build.
     */
    private final ResultViewManager views = new ResultViewManager();
    /**
     * One table panel per source, in source order; each build overwrites every slot.
     */
    private final ReportTablePanel tablePanels[];
    private Notifiable refreshTask;
    static final AppState DEFAULT_MODE;
    /**
     * Read from the application settings for DEFAULT_MODE at the start of each build.
     */
    boolean mode;
    private JButton settingsButton;
    JButton actionButton;
    JLabel iconLabel;
    DialogManager itemSource;
    final DeviceProperties properties;
    private final ComponentBinder binder;

    public ChannelPanel(Scope scope, ReportSource sources[], boolean showButtons, ModuleType moduleType)
    {
        StringBuffer buffer = new StringBuffer();
        // The settings button label is the localized text followed by an ellipsis.
        settingsButton = new JButton(buffer.append(Messages.SETTINGS_BUTTON_TEXT.format(false, new String[0])).append("...").toString());
        actionButton = new JButton(Messages.ACTION_BUTTON_TEXT.format(false, new String[0]));
        actionButton.addActionListener(new ItemSourceReloadListener(this));
        settingsButton.addActionListener(new ParentWindowListener(this));
        iconLabel = new JLabel();
        binder = new ComponentBinder();
        this.scope = scope;
        this.sources = sources;
        this.moduleType = moduleType;
        // Must exist before buildPanel runs, since every table panel and a binding there use it.
        itemSource = new DialogManager(this.moduleType);
        // Sized once to the source count, so it lines up index for index with sources.
        tablePanels = new ReportTablePanel[sources.length];
        // Built before the binder call below, which binds this object's dependencies to the panel.
        properties = new DeviceProperties(this.scope);
        binder.bind(properties.getDependencies(), panel, new Completion());
        buildPanel(showButtons);
    }

    private void buildPanel(boolean showButtons)
    {
        mode = AppSettings.isEnabled(DEFAULT_MODE);
        views.reset();
        TableExportPanel exportPanel = new TableExportPanel();
        MnemonicManager mnemonics = new MnemonicManager();
        // Removing all children lets a rebuild through refreshRows start from an empty grid
        // instead of stacking a second set of rows.
        panel.removeAll();
        new ComponentBinder().bind(itemSource, panel, new ProtectionLabelUpdater(this));
        iconLabel.setIcon(ActionIcons.NOTICE.getIcon());
        actionButton.setMnemonic('l');
        // Row 0 holds the notice icon in column 0 and the action button from column 1 onward,
        // anchored west.
        panel.add(iconLabel, (new GridBagBuilder(0, 0, (byte)0)).getConstraints());
        panel.add(actionButton, (new GridBagBuilder(1, 0, (byte)0)).setRelativeWidth().setAnchorWest().getConstraints());
        ReportSource circuitSources[] = sources;
        for(int index = 0; index < circuitSources.length; index++)
        {
            ReportSource source = circuitSources[index];
            Controllable sourceControls[] = source.getControls(views);
            ReportTablePanel tablePanel = new ReportTablePanel(new ItemGroup(source.getTableModel(), sourceControls, source.getOptions()), views, itemSource);
            tablePanel.configureTable(exportPanel);
            tablePanel.layoutButtons(mnemonics);
            JComponent component = tablePanel.getComponent();
            // With buttons shown and a button bar present, the table goes in the centre of a
            // wrapper with its buttons to the east and 6-pixel gaps. The wrapper then takes the
            // titled border and the grid cell instead of the bare table.
            if(showButtons && source.hasButtonBar())
            {
                ToggleablePanel wrapper = new ToggleablePanel(new BorderLayout(6, 6));
                wrapper.add(tablePanel.getComponent(), "Center");
                wrapper.add(tablePanel.getButtonComponent(), "East");
                component = wrapper;
            }
            // The array keeps the table panel itself, not the wrapper, so getReportPanel returns
            // the same object whether or not the buttons were wrapped.
            tablePanels[index] = tablePanel;
            PortalLookAndFeel.applyTitledBorder(component, source.getStyleKey());
            // Source rows start at row 1 and span three columns with a 6-pixel gap below; two
            // sources fill rows 1 and 2.
            panel.add(component, (new GridBagBuilder(0, index + 1, (byte)0)).setSpan(3, 1).setInsets(new Insets(0, 0, 6, 0)).fillHorizontalExpand().getConstraints());
        }
        exportPanel.setInfoSource(new ListProvider(this));
        StringBuffer buffer = (new StringBuffer()).append("<html>");
        buffer.append(Messages.LINK_PREFIX_TEXT.format(false, new String[0])).append(" <u><font style=\"color:blue\">");
        String linkText = buffer.append(Messages.LINK_TEXT.format(false, new String[0])).append("</font></u>.</html>").toString();
        LinkLabel linkLabel = new LinkLabel(linkText, DEFAULT_MODE);
        // Continuing the two-source example, row is 3. The settings button takes column 0 and the
        // export panel column 2 of row 3, the view panel goes on row 4, and the link, when shown,
        // on row 5.
        int row = sources.length + 1;
        settingsButton.setMnemonic('z');
        panel.add(settingsButton, (new GridBagBuilder(0, row, (byte)0)).getConstraints());
        panel.add(exportPanel.getPanel(), (new GridBagBuilder(2, row++, (byte)0)).setInsets(new Insets(0, 0, 0, 0)).setAnchorEast().getConstraints());
        panel.add(views.getPanel().getComponent(), (new GridBagBuilder(0, row++, (byte)0)).setInsets(new Insets(6, 0, 0, 0)).getConstraints());
        if(views.isPanelVisible())
        {
            panel.add(linkLabel.getComponent(), (new GridBagBuilder(0, row, (byte)0)).setSpan(2, 0).setInsets(new Insets(6, 0, 0, 0)).getConstraints());
        }
        // The refresher gets this panel and the same showButtons flag, and the binding below ties
        // it to the DEFAULT_MODE listener on the panel.
        refreshTask = new DefaultModeRefresher(this, showButtons);
        new ComponentBinder().bind(new ListenerHolder(DEFAULT_MODE), panel, refreshTask);
        // Validate and repaint are needed because the children were replaced, possibly while the
        // panel was already on screen.
        panel.validate();
        panel.repaint();
    }

    public final JPanel getPanel()
    {
        return panel;
    }

    public final ReportTablePanel getReportPanel(int i)
    {
        // The index follows the sources array; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return tablePanels[i];
    }

    // Lets the panel's helper classes rebuild its contents.
    static void refreshRows(ChannelPanel channelPanel, boolean showButtons)
    {
        channelPanel.buildPanel(showButtons);
    }

    static 
    {
        // This one state is used for the mode flag, the link label and the refresh binding.
        DEFAULT_MODE = AppState.ADVANCED_MODE;
    }
}
