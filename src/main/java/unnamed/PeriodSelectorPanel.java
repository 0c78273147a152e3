/*
 * Builds a panel of six rows, one per link slot, each an ItemListModel bound to its own Scope. The
 * rows sit in a DetailPanelGroup under two exclusive radio buttons, with a notice label hidden
 * above them. The radio choice decides which items and count the ListSource hands every row. bind
 * refreshes all rows when the event or its periodDataType parameter is missing, or when that
 * collection holds SIXTH_KIND or FIRST_KIND. The six history publishers are bound to the outer
 * panel through a ComponentBinder with a label formatter.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.components.LinkType;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class PeriodSelectorPanel implements ParameterBoundPanel {

	public static final FunctionSet defaultRenderer = new HistoryPeriodSelectorFactory();

    /**
     * Source of row items and item count, each queried with the current radio choice as its
     * boolean.
     */
    private final ListSource settings;  
    /**
     * Indexed by slot number 0 to 5, in step with the environments passed to the table.
     */
    private final ItemListModel rows[];
    private final DetailPanelGroup table;    
    private final MnemonicManager keyBinder = new MnemonicManager();
    private final JRadioButton firstRadio;
    private final JRadioButton secondRadio;
    private final JPanel panel;
    JComponent content;
    
    JLabel label;

    public PeriodSelectorPanel(ProtocolFactory countersSource, FrameworkNode directory, ListSource historicalPeriods) {
        panel = new JPanel(new BorderLayout());
        firstRadio = new JRadioButton(Messages.FIRST_OPTION_LABEL.format(false));
        secondRadio = new JRadioButton(Messages.SECOND_OPTION_LABEL.format(false));
        label = new JLabel(Messages.NOTICE_LABEL.format(false), ActionIcons.NOTICE.getIcon(), SwingConstants.LEFT);
        settings = historicalPeriods;
        // Six rows, one for each link index from 0 to 5; each row gets its own Scope.
        rows = new ItemListModel[6];
        EntryPair environments[] = new EntryPair[rows.length];
        Publisher histories[] = new Publisher[rows.length];
        for (int i = 0; i < rows.length; i++) {            
            Slot link = Slot.fromNumber(i);            
            Scope context = new Scope(countersSource, directory);
            environments[i] = new EntryPair(context, link);            
            // Each history is the state publisher of the ChannelSettings created for the same
            // environment, at the same index as its row.
            histories[i] = ChannelSettings.create(environments[i]).getState();
            rows[i] = new ItemListModel(environments[i]);
        }

        LinkListLabelFormatter labelFormatter = new LinkListLabelFormatter(this, histories);
        ComponentBinder settingsPanelVisibilityController = new ComponentBinder();
        // Binds all six history publishers to the outer panel through the label formatter that
        // holds this selector.
        settingsPanelVisibilityController.attach(histories, panel, labelFormatter);
        table = new DetailPanelGroup(rows, environments);
        Container2 controlPanel = new Container2(new GridBagLayout());
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(firstRadio);
        radioGroup.add(secondRadio);
        firstRadio.setFont(PortalLookAndFeel.getControlTextFont());
        secondRadio.setFont(PortalLookAndFeel.getControlTextFont());
        // The first option starts selected. setSelected fires no ActionEvent, so the choice
        // listener does not run for this initial state.
        firstRadio.setSelected(true);
        PeriodChoiceListener choiceListener = new PeriodChoiceListener(this);
        firstRadio.addActionListener(choiceListener);
        secondRadio.addActionListener(choiceListener);
        controlPanel.add(firstRadio, GridBagBuilder.newConstraints(1, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        controlPanel.add(secondRadio, GridBagBuilder.newConstraints(2, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        // The spacer sits at column 3, row 1 with weight 1 in both directions and takes all spare
        // space, keeping the two radios packed at the west of row 0.
        controlPanel.add(new SpacerPanel(), GridBagBuilder.newConstraints(3, 1, 1, 1, 1.0d, 1.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0)));
        content = table.createContentPanel(controlPanel);
        keyBinder.registerRadioButton(firstRadio, 77);
        keyBinder.registerRadioButton(secondRadio, 76);
        // The notice label starts hidden in the north slot, with the table content in the center.
        label.setVisible(false);
        panel.add(label, "North");
        panel.add(content, "Center");
    }

	public final JComponent getComponent() {
		return panel;
	}

    public final void bind(ParameterEvent event) {        
    	// With no event or no periodDataType parameter, the rows are refreshed unconditionally.
    	if(event == null || event.getParameter("periodDataType") == null) {
            refreshRows();
            return;
        }
        Collection eventData;
		// The parameter is cast to Collection, so any other type throws. Only SIXTH_KIND or
		// FIRST_KIND in it triggers a refresh; other kinds are ignored.
		if((eventData = (Collection)event.getParameter("periodDataType")).contains(LinkType.SIXTH_KIND) || eventData.contains(LinkType.FIRST_KIND)) 
            refreshRows();
    }

    final void refreshRows() {
        for (int i = 0; i < rows.length; i++) {
            // Every row receives the same items and count for the current radio choice.
            // table.refresh runs once per row, six times per pass.
            rows[i].setItems(settings.getItems(firstRadio.isSelected()), settings.getCount(firstRadio.isSelected()));
            table.refresh();
        }
    }
}
