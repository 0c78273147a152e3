/*
 * Popup panel for assigning tributaries to the current row of a bundle table. It keeps 135
 * available entries (FORWARD 1-8 and BACKWARD 1-127), the entries used by any row and those of the
 * current row; refreshTribs rebuilds them from each row's TRIB_TYPES code string and TRIB_NUMBERS
 * bytes and refills both list models. addTribs and removeTribs compute the current row's new code
 * string and byte list and write them through send. attach must run first, since it sets model,
 * and row and column, set from outside, pick the row and the cell showPopup anchors to.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import portal.publishers.Operand;
import portal.publishers.PublisherGroup;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;
import syviza.definition.AttributeIds;

public final class TributaryPanel
    implements Widget
{
    public TributaryPanel(FilterableTable owner)
    {
        usedTribs = new ArrayList();
        availableTribs = new ArrayList();
        selectedRowTribs = new ArrayList();
        selectionTracker = new ValueLabelWidget();
        bundleQtyLabel = new JLabel("Bundle Qty: 0 of 135");
        availableModel = new ObjectListModel(this);
        selectedModel = new ObjectListModel(this);
        panel = TimedActionPanel.createBorderPanel();
        padding = new Insets(0, 0, 0, 0);
        this.owner = owner;
        // The available list is filled before any model data is read; refreshTribs later rebuilds
        // it.
        resetTribs();
        TributaryPanel t = this;

        panel = TimedActionPanel.createBorderPanel();
        panel.setBorder(BorderFactory.createEtchedBorder());
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);

        availableModel = new ObjectListModel(t);
        availableList = new JList(availableModel);
        availableList.setCellRenderer(new TributaryListRenderer(t));
        JLabel label = new JLabel("Available Tributaries");
        // Three-column grid: column 0 holds the available list and column 2 the selected list,
        // each spanning rows 1 to 9 with half the spare width, while column 1 stacks the buttons
        // and dashed separators in two-row cells.
        panel.add(label, new GridBagConstraints(0, 0, 1, 1, 0.00D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));
        JScrollPane scrollPane = new JScrollPane(availableList);
        panel.add(scrollPane, new GridBagConstraints(0, 1, 1, 9, 0.50D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, padding, 0, 0));
        JButton addButton = new JButton("Add >>");
        panel.add(addButton, new GridBagConstraints(1, 2, 1, 2, 0.00D, 0.25D, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));
        addButton.addActionListener(new SelectionRemoveListener(t));
        panel.add(new JLabel("------------"), new GridBagConstraints(1, 4, 1, 2, 0.00D, 0.25D, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));
        panel.add(new JLabel("------------"), new GridBagConstraints(1, 6, 1, 2, 0.00D, 0.25D, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));
        JButton removeButton = new JButton("<< Remove");
        panel.add(removeButton, new GridBagConstraints(1, 8, 1, 2, 0.00D, 0.25D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        removeButton.addActionListener(new ClearSelectionListener(t));

        JLabel tLabel = new JLabel("Selected Tributaries");
        selectedModel = new ObjectListModel(t);
        selectedList = new JList(selectedModel);
        panel.add(tLabel, new GridBagConstraints(2, 0, 1, 1, 0.00D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, padding, 0, 0));
        JScrollPane tScrollPane = new JScrollPane(selectedList);
        panel.add(tScrollPane, new GridBagConstraints(2, 1, 1, 9, 0.50D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, padding, 0, 0));
    }

    public final void attach(Scope scope, portal.publishers.BundleTable model)
    {
        // The tracker and rowValue both take the scope's cached ROW_SELECTION publisher.
        selectionTracker.bind(scope.getCachedPublisher(AttributeIds.ROW_SELECTION));
        rowValue = scope.getCachedPublisher(AttributeIds.ROW_SELECTION);
        this.model = model;
        // Groups the row selection with the table model as operands of one PublisherGroup.
        new PublisherGroup(new Operand[] {
            rowValue, this.model
        });
        contentSelector = new ButtonCellEditorBase(new ContentSelectorAttribute(this));
        contentSelector.addBrowseListener(new DetailsUpdateHandler(this));
        selectedTribsHeader = new PublisherColumn("Selected Tribs", ColumnModelFactory.labelKey, false);
    }

    public final PublisherColumn getSelectedTribsHeader()
    {
        return selectedTribsHeader;
    }

    public final ButtonCellEditorBase getContentSelector()
    {
        return contentSelector;
    }

    final void resetTribs()
    {
        availableTribs.clear();
        // Numbers start at 1, giving 8 FORWARD and 127 BACKWARD entries, 135 in all.
        for(int i = 0; i < 8; i++)
            availableTribs.add(new LicenseEntry(SortDirection.FORWARD, i + 1, false));

        for(int i = 0; i < 127; i++)
            availableTribs.add(new LicenseEntry(SortDirection.BACKWARD, i + 1, false));

    }

    final int getRow()
    {
        
        int row;
        // A negative row, e.g. -1, is read as row 0.
        return (row = this.row) >= 0 ? row : 0;
    }

    final LicenseEntry[] getSelectedTribs()
    {
        // Builds a new array in the selected model's order, so later model changes do not alter
        // it.
        Object tempSelectedTribs[] = this.selectedModel.items.toArray();
        LicenseEntry[] selectedTribsArray = new LicenseEntry[tempSelectedTribs.length];
        for(int i = 0; i < selectedTribsArray.length; i++)
            selectedTribsArray[i] = (LicenseEntry)tempSelectedTribs[i];

        return selectedTribsArray;
    }

    private void send(String message, byte createdLinks[])
    {
        // Both columns of the current row are written, codes first and numbers second, so one
        // string character pairs with one byte by position.
        ByteKey rLinks = new ByteKey(createdLinks);
        model.setValue(getRow(), AttributeIds.TRIB_TYPES, message);
        model.setValue(getRow(), AttributeIds.TRIB_NUMBERS, rLinks);
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    static void refreshTribs(TributaryPanel tribPanel)
    {
        // Every row contributes, not only the current one, so usedTribs reflects the whole table.
        int rowCount = tribPanel.owner.getTable().getRowCount();
        tribPanel.usedTribs.clear();
        tribPanel.selectedRowTribs.clear();
        tribPanel.resetTribs();
        for(int i = 0; i < rowCount; i++)
        {
            Decimal bundle = (Decimal)tribPanel.model.getValue(i, AttributeIds.BUNDLE_INDEX);
            String types = (String)tribPanel.model.getValue(i, AttributeIds.TRIB_TYPES);
            ByteKey numbers = (ByteKey)tribPanel.model.getValue(i, AttributeIds.TRIB_NUMBERS);
            Integer bundleId = CheckBoxSlotSelectorWidget.boxInteger(bundle.intValue());
            List rowTribList = new ArrayList();
            // A row whose code string and byte list differ in length contributes no entries.
            if(types.length() == numbers.getBytes().length)
            {
                for(int j = 0; j < types.length(); j++)
                {
                    SortDirection direction = SortDirection.fromCode(Character.toString(types.charAt(j)));
                    // Masking reads bytes as 0-255, so a stored byte -56 becomes number 200.
                    int number = numbers.getBytes()[j] & 0xff;
                    rowTribList.add(new LicenseEntry(direction, number, bundleId));
                }
            }
            LicenseEntry[] rowTribs = (LicenseEntry[])rowTribList.toArray(new LicenseEntry[0]);
            for(int j = 0; j < rowTribs.length; j++)
            {
                // report tributaries that are not in the available list
                if(!tribPanel.availableTribs.contains(rowTribs[j]))
                {
                    try
                    {
                        throw new Exception(rowTribs[j].toString());
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // List.remove drops the first equal entry and add puts the row's entry, carrying
                // its bundle id, at the end, so used entries trail the free ones.
                tribPanel.availableTribs.remove(rowTribs[j]);
                tribPanel.availableTribs.add(rowTribs[j]);
                tribPanel.usedTribs.add(rowTribs[j]);
                // Entries of the row at getRow also fill the selected list.
                if(i == tribPanel.getRow())
                    tribPanel.selectedRowTribs.add(rowTribs[j]);
            }
        }
        // E.g. 3 rows using 5 entries gives "Bundle Qty: 3 of 135" followed by a line break and
        // "Used Tribs count: 5".
        tribPanel.bundleQtyLabel.setText((new StringBuffer()).append("Bundle Qty: ").append(rowCount).append(" of ").append(135)
                .append("\n Used Tribs count: ").append(tribPanel.usedTribs.size()).toString());
        Object[] selected = tribPanel.selectedRowTribs.toArray(new LicenseEntry[0]);
        tribPanel.selectedModel.clearItems();
        tribPanel.selectedModel.addItems(selected);
        Object[] available = tribPanel.availableTribs.toArray(new LicenseEntry[0]);
        tribPanel.availableModel.clearItems();
        tribPanel.availableModel.addItems(available);
    }

    static void showPopup(TributaryPanel tribPanel)
    {
        // The popup is created once around the panel and reused by later calls.
        if(tribPanel.popupMenu == null)
        {
            tribPanel.popupMenu = new JPopupMenu();
            tribPanel.popupMenu.add(tribPanel.panel);
        }
        tribPanel.popupMenu.pack();
        Rectangle cellRect = tribPanel.owner.getTable().getCellRect(tribPanel.row, tribPanel.column, true);
        Dimension cellSize = new Dimension(cellRect.width, cellRect.height);
        Point location = new Point(cellRect.x, cellRect.y);
        SwingUtilities.convertPointToScreen(location, tribPanel.owner.getTable());
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension minimumSize = tribPanel.panel.getMinimumSize();
        // The popup takes the panel's minimum size.
        Dimension popupSize = new Dimension(Math.max(minimumSize.width, minimumSize.width),
                Math.max(minimumSize.height, minimumSize.height));
        // place the popup below the cell, or above it when it would run off the screen
        location.x -= popupSize.width;
        location.y += cellRect.height;
        // Overflow trace with screen height 1000: a cell 20 high ending at y 900 and a popup 300
        // high gives above = 580, so the popup sits just over the cell. If above is negative, the
        // popup goes on the larger side, e.g. y 250 on a 400 screen with a 500 popup: 230 above
        // beats 150 below, so height becomes 230 at y 0; otherwise it is cut to the space below.
        if(location.y + popupSize.height > screenSize.height)
        {
            int above;
            if((above = location.y - cellSize.height - popupSize.height) < 0)
            {
                if(!(location.y - cellSize.getHeight() > screenSize.height - location.y))
                {
                    popupSize.height = screenSize.height - location.y;
                } else
                {
                    popupSize.height = location.y - cellSize.height;
                    location.y = 0;
                }
            } else
            {
                location.y = above;
            }
        }
        tribPanel.popupMenu.setLocation(location);
        tribPanel.popupMenu.setSize(popupSize);
        tribPanel.popupMenu.setInvoker(tribPanel.owner.getTable());
        tribPanel.popupMenu.setVisible(true);
        // Focus moves to the panel's default component under the popup window's traversal policy,
        // when there is one.
        Component defaultComponent = SwingUtilities.getWindowAncestor(tribPanel.popupMenu).getFocusTraversalPolicy().getDefaultComponent(tribPanel.panel);
        if(defaultComponent != null)
            defaultComponent.requestFocus();
    }

    static void addTribs(TributaryPanel tribPanel, Object[] added)
    {
        // New entries come first in the written lists, followed by the row's existing ones.
        LicenseEntry[] current = tribPanel.getSelectedTribs();
        String types = "";
        byte[] numbers = new byte[added.length + current.length];
        for(int i = 0; i < added.length; i++)
        {
            LicenseEntry entry = (LicenseEntry)added[i];
            // Each added entry is marked used and stamped with the current row's bundle index.
            entry.setUsed(true);
            Decimal bundle = (Decimal)tribPanel.model.getValue(tribPanel.getRow(), AttributeIds.BUNDLE_INDEX);
            entry.setBundleId(CheckBoxSlotSelectorWidget.boxInteger(bundle.intValue()));
            types = (new StringBuffer()).append(types).append(entry.getDirection().getCode()).toString();
            // byteValue keeps the low 8 bits, so number 200 is stored as -56 and read back as 200
            // by refreshTribs.
            numbers[i] = CheckBoxSlotSelectorWidget.boxInteger(entry.getNumber()).byteValue();
        }
        for(int i = 0; i < current.length; i++)
        {
            types = (new StringBuffer()).append(types).append(current[i].getDirection().getCode()).toString();
            numbers[i + added.length] = new Byte(String.valueOf(current[i].getNumber()));
        }
        tribPanel.send(types, numbers);
    }

    static void removeTribs(TributaryPanel tribPanel, Object[] removed)
    {
        LicenseEntry[] current = tribPanel.getSelectedTribs();
        List remaining = new ArrayList();
        String types = "";
        byte[] numbers = new byte[current.length - removed.length];
        for(int i = 0; i < current.length; i++)
        {
            remaining.add(current[i]);
            // An entry equal to any removed one is dropped and the rest keep their order, e.g.
            // current A, B, C with B removed leaves A and C, written as two codes and two bytes.
            for(int j = 0; j < removed.length; j++)
            {
                LicenseEntry entry = (LicenseEntry)removed[j];
                if(entry.equals(current[i]))
                    remaining.remove(current[i]);
            }
        }
        for(int i = 0; i < remaining.size(); i++)
        {
            LicenseEntry entry = (LicenseEntry)remaining.get(i);
            types = (new StringBuffer()).append(types).append(entry.getDirection().getCode()).toString();
            numbers[i] = new Byte(String.valueOf(entry.getNumber()));
        }
        tribPanel.send(types, numbers);
    }

    JList availableList;
    JList selectedList;
    /**
     * Table row being edited, set from outside; getRow reads it as 0 when negative.
     */
    int row;
    portal.publishers.BundleTable model;
    List usedTribs;
    List availableTribs;
    List selectedRowTribs;
    FilterableTable owner;
    private portal.publishers.Publisher rowValue;
    private final ValueLabelWidget selectionTracker;
    final JLabel bundleQtyLabel;
    /**
     * Created lazily by showPopup.
     */
    JPopupMenu popupMenu;
    /**
     * Table column of the cell showPopup anchors to.
     */
    int column;
    ObjectListModel availableModel;
    ObjectListModel selectedModel;
    JPanel panel;
    private final Insets padding;
    private ButtonCellEditorBase contentSelector;
    private PublisherColumn selectedTribsHeader;
}
