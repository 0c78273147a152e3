package unnamed;

/**
 * Manager for the different view types in the result view panel.
 */


public final class ResultViewManager {
	public ResultViewManager() {
		this.reset();
	}


	/**
	 * Resets the view manager for a new result view.
	 */
	public final void reset() {
		this.defaultView = null;
		this.listView = null;
		this.detailView = null;
		this.panel = new wmt.common.components.LegendPanel(wmt.common.components.LegendPanel.defaultStyle);
		this.panel.getComponent().setVisible(false);
		this.panelVisible = false;
	}


	/**
	 * Returns the default view.
	 */
	public final ColoredItem getDefaultView() {
		if (null == this.defaultView) {
			// The default view is created lazily and never added to the panel.
			this.defaultView = new DefaultColorProvider();
		}
		return this.defaultView;
	}


	/**
	 * Returns the list view.
	 */
	public final ColoredItem getListView() {
		if (null == this.listView) {
			this.listView = new OrangeStyleProvider();
			// A panel entry is added only the first time a view is created, so each view's title
			// appears once.
			this.showView(this.listView);
		}
		return this.listView;
	}


	/**
	 * Returns the detail view.
	 */
	public final ColoredItem getDetailView() {
		if (null == this.detailView) {
			this.detailView = new ColorStyleHolder();
			this.showView(this.detailView);
		}
		return this.detailView;
	}


	/**
	 * Returns the component panel that handles the switching between the different views.
	 */
	public final wmt.common.components.LegendPanel getPanel() {
		return this.panel;
	}


	/**
	 * Makes a certain view visible in the component panel.
	 */
	private void showView(final ColoredItem view) {
		this.panel.addEntry(view.getTitle());
		this.panel.getComponent().setVisible(true);
		this.panelVisible = true;
	}


	/**
	 * Returns a value indicating whether the panel is visible at this point.
	 */
	public final boolean isPanelVisible() {
		return this.panelVisible;
	}


	/**
	 * Default view.
	 */
	private ColoredItem defaultView;

	/**
	 * List view.
	 */
	private ColoredItem listView;

	/**
	 * Detail view.
	 */
	private ColoredItem detailView;

	/**
	 * The component panel that handles the switching between the different views.
	 */
	private wmt.common.components.LegendPanel panel;

	/**
	 * Holds a value indicating whether the panel is visible.
	 */
	private boolean panelVisible;
}
