/*
 * Drives a popup editor for one table cell. The constructor builds a panel that holds the model's
 * editor, a name field and apply and cancel buttons, and wires publishers that decide when each
 * button is enabled. showPopup builds the popup on first use, loads the cell value into the model,
 * places the popup beside the cell with positionPopup, and focuses its default component. The row,
 * column and cellRef fields are read by showPopup and positionPopup, so they must be set before
 * either runs. selectEntry switches the model to a named entry, taken from the model's choices or
 * loaded from the preference store.
 */
package portal.config.ethernet.qos;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import portal.publishers.Attribute;
import portal.publishers.Constant;
import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.OperationPublisher;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.LabeledField;
import portal.ui.widgets.TimedActionPanel;

import unnamed.AcceptAllApplicability;
import unnamed.AndOperator;
import unnamed.AttributeKeys;
import unnamed.ButtonCellEditorBase;
import unnamed.DualCellWidget;
import unnamed.EmptyCell;
import unnamed.EqualityFunction;
import unnamed.LabeledComponentPanel;
import unnamed.ListContainsCheck;
import unnamed.MapHelper;
import unnamed.PreferenceStore;
import unnamed.PreferencesWritable;
import unnamed.RowsToColumnOperation;
import unnamed.TableCellRef;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;

public final class CellPopupEditor {
    /**
     * Created on the first showPopup call and reused after that; it is null until then, which
     * isPopupVisible reports as hidden.
     */
    JPopupMenu popup;
    final JComponent panel;
    final CellEditorModel model;
    private final DualCellWidget list;
    private final ButtonCellEditorBase selection;
    final JComponent content;
    final JTable table;
    /**
     * Coordinates of the edited cell. positionPopup uses both, while showPopup reads the value
     * from this row but from the table's editing column.
     */
    int column;
    int row;
    TableCellRef cellRef;
    private final ButtonWidget applyButton;
    private final ButtonWidget cancelButton;
    private final LabeledField valueField;
    final Publisher publisher;
    /**
     * The model's label at construction time and never refreshed, so selectEntry and the apply
     * check both compare against this first label.
     */
    String currentName;
    /**
     * Starts as the empty string and backs the value field, so it holds the name the user types.
     */
    final FlagPublisher nameHolder;
    private final ComponentBinder popupRegistry;
    PreferencesWritable selectedItem;
    final PreferenceStore lookup;
    private final Attribute key;

    /**
     * Passes a constant AcceptAllApplicability as the key source for the list.
     */
    public CellPopupEditor(String title, Attribute attribute, PreferenceStore store, Publisher valueSource,
                           ListCellRenderer renderer, CellEditorModel model, JTable table) {
        this(title, attribute, store, valueSource, renderer, model, table, new Constant(new AcceptAllApplicability()));
    }

    public CellPopupEditor(String title, Attribute attribute, PreferenceStore lookup, Publisher publisher,
                           ListCellRenderer renderer, CellEditorModel model, JTable table, Publisher keySource) {
        this.applyButton = new ButtonWidget(ActionIcons.applyIcon.getIcon(), AttributeKeys.applyLabel);
        this.cancelButton = new ButtonWidget(ActionIcons.cancelIcon.getIcon(), AttributeKeys.cancelLabel);
        this.valueField = new LabeledField(20, AttributeKeys.valueLabel.resolve(false, new String[0]));
        this.nameHolder = new FlagPublisher("");
        this.popupRegistry = new ComponentBinder();
        this.panel = new JPanel();
        this.lookup = lookup;
        this.key = attribute;
        this.publisher = publisher;
        this.model = model;
        this.table = table;
        Publisher userPublisher = lookup.getUserPublisher();
        // The choices are the entries of the column; the key source's filter picks the ones shown.
        this.list = new DualCellWidget(title, attribute, keySource, renderer,
                new OperationExpression(new ValueListProvider(this, model, publisher, userPublisher),
                        userPublisher, publisher));
        this.list.setWidth(200, false);
        this.list.bind(this.publisher);
        // The model's component fills the center; above it, the value field sits beside a row
        // holding the apply and cancel buttons.
        JPanel bodyPanel = TimedActionPanel.createBorderPanel();
        JPanel northPanel = TimedActionPanel.createBorderPanel();
        JPanel eastPanel = TimedActionPanel.createRowPanel(new JComponent[]{this.applyButton.getComponent(), this.cancelButton.getComponent()});
        bodyPanel.add(this.model.getComponent(), "Center");
        bodyPanel.add(northPanel, "North");
        northPanel.add(this.valueField.getComponent(), "Center");
        northPanel.add(eastPanel, "East");
        this.content = bodyPanel;
        this.panel.add(this.content);
        this.currentName = this.model.getLabel();
        this.selection = new ButtonCellEditorBase(attribute);
        this.valueField.bindTo(this.nameHolder);
        this.selection.addBrowseListener(new ConfigUpdateListener(this));
        Publisher modelPublisher = this.model.getPublisher();
        // The evaluator recomputes from the model's publisher and the store; the panel registry,
        // the apply check and the cancel button's enabled state all read it.
        OperationPublisher evaluator = new OperationPublisher(new SelectionOperation(this, modelPublisher, lookup));
        OperationExpression keyExpr = new OperationExpression(new KeyListProvider(this, lookup),
                lookup.getDefaultPublisher(), publisher);
        this.popupRegistry.bind(evaluator, this.panel, new SelectionSynchronizer(this, evaluator));
        Constant labelConstant = new Constant(this.currentName);
        // The apply button's enabled state is AndOperator.allOf over four publishers built from
        // the original label, the evaluator, the typed name and the key list from the store.
        Publisher filterPublisher = AndOperator.allOf(new Publisher[]{
                EqualityFunction.of(labelConstant, evaluator),
                LabeledComponentPanel.createSource(EqualityFunction.of(labelConstant, this.nameHolder)),
                LabeledComponentPanel.createSource(ListContainsCheck.contains2(this.nameHolder, keyExpr)),
                RowsToColumnOperation.wrapEmptyCheck(this.nameHolder)
        });
        this.applyButton.bind(new ValueSaveTask(this, lookup, modelPublisher), filterPublisher);
        // Cancel runs the name save task; its enabled state comes from an expression over the
        // evaluator and the value publisher.
        this.cancelButton.bind(new NameSaveTask(this, evaluator, lookup),
                new OperationExpression(new EnabledProvider(this, evaluator), evaluator, publisher));
    }

    // Places the popup to the left of the cell, below it, or above it when there is no room below.
    final void positionPopup() {
        this.popup.pack();
        Rectangle cellRect = this.table.getCellRect(this.row, this.column, true);
        Dimension cellSize = new Dimension(cellRect.width, cellRect.height);
        Point location = new Point(cellRect.x, cellRect.y);
        SwingUtilities.convertPointToScreen(location, this.table);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension minimumSize = this.panel.getMinimumSize();
        // The popup takes the panel's minimum size, not its preferred size.
        Dimension popupSize = new Dimension(Math.max(minimumSize.width, minimumSize.width),
                Math.max(minimumSize.height, minimumSize.height));
        // Shifting left by the popup width puts the popup's right edge at the cell's left edge,
        // and its top starts at the cell's bottom.
        location.x -= popupSize.width;
        location.y += cellRect.height;
        // Example on a 1000-pixel-high screen with a 20-pixel cell whose top is at 900: location.y
        // is 920, and a 300-high popup would end at 1220. So aboveY = 920 - 20 - 300 = 600, and
        // the popup then ends exactly at the cell's top.
        if (location.y + popupSize.height > screenSize.height) {
            int aboveY;
            // With no room above either, the popup keeps the larger side and is cut to fit. A cell
            // at 100 with a 950-high popup has 100 pixels above and 880 below, so the popup stays
            // at 120 with height 880.
            if ((aboveY = location.y - cellSize.height - popupSize.height) < 0) {
                if (location.y - cellSize.getHeight() > screenSize.height - location.y) {
                    // Fitting above: the popup starts at the screen top and ends at the cell's
                    // top.
                    popupSize.height = location.y - cellSize.height;
                    location.y = 0;
                } else {
                    popupSize.height = screenSize.height - location.y;
                }
            } else {
                location.y = aboveY;
            }
        }
        this.popup.setLocation(location);
        this.popup.setSize(popupSize);
    }

    public final DualCellWidget getList() {
        return this.list;
    }

    /** @return The column the editor edits. */
    public final Attribute getKey() {
        return this.key;
    }

    public final ButtonCellEditorBase getSelection() {
        return this.selection;
    }

    static void showPopup(CellPopupEditor editor) {
        if (editor.popup == null) {
            editor.popup = new JPopupMenu();
            editor.popup.add(editor.panel);
            editor.panel.setLayout(new PanelLayout(editor));
        }
        // Both branches below cast to PreferencesWritable, so a non-empty cell value must be of
        // that type.
        Object valueAt = editor.table.getValueAt(editor.row, editor.table.getEditingColumn());
        // An empty cell starts from the model's current value
        editor.model.setValue(valueAt == EmptyCell.VALUE ? (PreferencesWritable) editor.model.getValue()
                : (PreferencesWritable) valueAt, editor.cellRef);
        editor.positionPopup();
        editor.popup.setInvoker(editor.table);
        editor.popup.setVisible(true);
        // The window is looked up only after the popup is shown. Focus then goes to the default
        // component that its traversal policy picks inside the panel, and nothing is focused when
        // there is none.
        Window windowAncestor = SwingUtilities.getWindowAncestor(editor.popup);
        Component defaultComponent = windowAncestor.getFocusTraversalPolicy().getDefaultComponent(editor.panel);
        if (defaultComponent != null) {
            defaultComponent.requestFocus();
        }
    }

    /**
     * Does nothing when the name matches the label captured at construction. Otherwise a choice
     * stored in the context's map is preferred, and the store is read only on a miss. The
     * per-context value must be a SortedMap; a missing context yields an empty map, so the name is
     * then loaded.
     */
    static void selectEntry(CellPopupEditor editor, String name, ModuleType context) {
        if (!editor.currentName.equals(name)) {
            SortedMap choices = (SortedMap) MapHelper.getOrDefault(editor.model.getChoices(), context, new TreeMap());
            if (choices.containsKey(name)) {
                PreferencesWritable entry = (PreferencesWritable) choices.get(name);
                editor.model.select(entry);
                return;
            }
            PreferencesWritable entry = editor.lookup.load(context, name);
            editor.model.select(entry);
        }
    }

    static boolean isPopupVisible(CellPopupEditor editor) {
        return editor.popup != null && editor.popup.isVisible();
    }
}
