/*
 * Builds an alarm-action editing panel: a read-only filterable table fills the centre, and a split
 * bar at the bottom holds the remove button on one side and the apply button on the other. The
 * constructor only lays out and wires the table. setSource must run before setActionRow, because
 * it creates the RowAlarmTask that setActionRow uses and binds both buttons to the given table.
 * The other methods pass columns, filters, the key attribute and button actions on to the table or
 * the buttons.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.ui.widgets.ButtonWidget;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;

/**
 * Alarm Actions Panel with custom actions & tooltip texts.
 */
public final class AlarmActionsPanel implements Widget {
    private final JPanel panel;
    private final ButtonWidget applyButton;
    private final ButtonWidget removeButton;
    private final FilterableTable actionEditor;
    private final AlarmActionRowBuilder actionModel;
    private RowAlarmTask actionHandler;

    /**
     * Wraps the given defaults in a ConstantActionProvider and passes no selection matcher, so the
     * table keeps whatever selection matching it has by default.
     */
    public AlarmActionsPanel(Row actionDefaults) {
	this(new ConstantActionProvider(actionDefaults), null);
    }

    public AlarmActionsPanel(AlarmActionRowBuilder actionModel, EqualityTest selectionMatcher) {
	this.panel = TimedActionPanel.createBorderPanel();
	this.applyButton = new ButtonWidget(null, AttributeKeys.apply, 'a');
	this.removeButton = new ButtonWidget(null, AttributeKeys.remove, 'r');
	this.actionEditor = new FilterableTable(null, QueryOptions.readOnlyOptions().withoutFlagF());
	this.actionModel = actionModel;
	
	{// layout ud, lr
	    {// ud
		panel.add(actionEditor.getComponent());
	    }
	    {// lr
		JComponent bl = TimedActionPanel.createSplitPanel(new JComponent[] { removeButton.getComponent() }, new JComponent[] { applyButton.getComponent() });
		panel.add(bl, BorderLayout.SOUTH);
	    }
	}

	actionEditor.setTerminateEditOnFocusLost();
	
	// A null matcher is allowed and simply leaves the table's matcher unset.
	if (selectionMatcher != null) {
	    actionEditor.setSelectionMatcher(selectionMatcher);
	}
    }
    
    /**
     * Must be called before setActionRow, which dereferences the handler created here. Calling it
     * again replaces the handler and rebinds both buttons to the new table.
     */
    public final void setSource(BundleTable target) {
	actionEditor.setDataSource(target);
	this.actionHandler = new RowAlarmTask(target, actionModel, actionEditor);
	// Equality publisher over two wrappers of the same target, one from wrapConnection and one
	// from wrapSet. Below it is combined with the apply hint, which is itself formatted from the
	// wrapped connection.
	Publisher enabled = EqualsOperation.createEquals(ValueMatcher.wrapConnection(target), ValueMatcher.wrapSet(target));
	applyButton.bindOperands(actionHandler, OptionalText.combineWith(enabled, AttributeKeys.applyHint.toPublisher(new Publisher[] { ValueMatcher.wrapConnection(target) })));
	// Remove acts on the table's selected rows, and its state follows the selection publisher
	// through tolerantPublisher.
	removeButton.bind(new SelectedRowsAction(target, actionEditor), PublisherUtil.tolerantPublisher(actionEditor.getSelectionPublisher()));
    }
    
    public final JComponent getComponent() {
	return panel;
    }

    public final void addColumn(TableColumnSpec column) {
	actionEditor.addColumn(column);
    }

    public final void setFilter(RowValueLookup dependencies) {
	actionEditor.setFilter(dependencies);
    }
    
    public final void addColumn(TableColumnSpec column, int index, Publisher visibility) {
	// the given index is not used, 10 is always passed on
	actionEditor.addColumn(column, 10, visibility);
    }
    
    /**
     * Replaces the alarm action on the handler that setSource created.
     */
    public final void setActionRow(AlarmActionRowBuilder row) {
	actionHandler.setAlarmAction(row);
    }

    public final FilterableTable getFilterableTable() {
	return actionEditor;
    }
    
    public final void addListener(Attribute l) {
        actionEditor.setKeyAttribute(l);
    }
    
    public final void setApplyAction(Notifiable action) {
	applyButton.setAction(action);
    }
    public final void setRemoveAction(Notifiable action) {
	removeButton.setAction(action);
    }
}
