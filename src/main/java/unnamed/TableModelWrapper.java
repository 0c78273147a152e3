/*
 * Presents a ParameterSet as a read-only ParameterSet. Reads go to the wrapped set, through
 * getRawValue when it is a PublishedTable, and writes are refused. Adding or removing a listener
 * is forwarded and then followed by a flush of the shared CompositeSubscriber.
 */
package unnamed;

public final class TableModelWrapper implements portal.publishers.ParameterSet {
	public TableModelWrapper(portal.publishers.ParameterSet tableModel,
			CompositeSubscriber listenerRegistry) {
		this.listenerRegistry = listenerRegistry;
		// The check runs only when assertions are enabled. Otherwise any ParameterSet is accepted,
		// and getValue falls back to that set's own getValue.
		assert tableModel instanceof portal.publishers.PublishedTable;
		this.tableModel = tableModel;
	}

	public final Object getValue(int row, portal.publishers.Attribute column) {
		if (tableModel instanceof portal.publishers.PublishedTable)
			return ((portal.publishers.PublishedTable) tableModel).getRawValue(
					row, column);
		else
			return tableModel.getValue(row, column);
	}

	public final portal.publishers.Attribute[] getColumns() {
		return tableModel.getColumns();
	}

	public final boolean setValue(int row, portal.publishers.Attribute column,
			Object value) {
		return false;
	}

	public final int getRowCount() {
		return tableModel.getRowCount();
	}

	/**
	 * The diagnostics come from the wrapped set's state.
	 */
	public final portal.publishers.Diagnostics getDiagnostics() {
		return tableModel.getState();
	}

	/**
	 * Ready means the wrapped set is bound.
	 */
	public final boolean isReady() {
		return tableModel.isBound();
	}

	public final boolean isEditable() {
		return false;
	}

	/**
	 * The flush comes after the listener change so the registry sees the new listener set.
	 */
	public final void addListener(Notifiable listener) {
		tableModel.addListener(listener);
		listenerRegistry.flush();
	}

	public final boolean isLoaded() {
		return tableModel.isLoaded();
	}

	public final void removeListener(Notifiable listener) {
		tableModel.removeListener(listener);
		listenerRegistry.flush();
	}

	public final void setTitle(String defaultTitle) {
	}

	portal.publishers.ColumnTable unwrap() {
		return tableModel;
	}

	private final portal.publishers.ParameterSet tableModel;
	private final CompositeSubscriber listenerRegistry;
}
