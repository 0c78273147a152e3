/*
 * Builds a Swing view with one selectable entry per channel on the left and the chosen channel's
 * chart in the center. The constructor walks indexSources and channelSources in step. For each
 * channel it builds two charts over the same index source and accessor, pairs them in a
 * FieldBinder and registers that binder with the selector. showChannel later swaps the content
 * area to a binder's chart.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

// Swing view with a channel selector and a content area for the selected channel.
public final class ChannelViewPanel
{
	private wmt.common.framework.ModuleType viewMode;
	
	Container2 contentPanel = new Container2( new BorderLayout());
	
	SelectableItemPanel channelPanels = new SelectableItemPanel();
	
	public ChannelViewPanel(
		final wmt.common.framework.ModuleType viewMode,
		final RowWindow[] indexSources,
		final EntryPair[] channelSources)
	{
		this.viewMode = viewMode;
		
		// channelSources is read at the same index, so it must be at least as long as
		// indexSources.
		for ( int i = 0; i < indexSources.length; i++)
		{
			// One accessor shared by both charts of the channel.
			final ElementAccessor accessor = 
				viewMode == wmt.common.framework.ModuleType.DAC_ES
					? (ElementAccessor) new SensorModelFactory()
					: viewMode == wmt.common.framework.ModuleType.DAC_GE3
						? (ElementAccessor) new SensorModelProvider() 
						: (ElementAccessor) new SensorModelCatalog();
			
			// The two charts differ only in the first PublisherBuilder flag, true here and false
			// below, and both start ranged at the source's end index.
			final ViewComponent primaryChart = new TrafficPanel(
					indexSources[ i],
					ChannelSettings.create( channelSources[ i]), 
					accessor, 
					new PublisherBuilder( true, false, false, ExecutionPolicy.STANDARD))
				.getChart();
			primaryChart.setRangeIndex( indexSources[ i].getEndIndex());
				
			final ViewComponent secondaryChart = new TrafficPanel(
					indexSources[ i],
					ChannelSettings.create( channelSources[ i]),
					accessor, 
					new PublisherBuilder( false, false, false, ExecutionPolicy.STANDARD))
				.getChart();
			secondaryChart.setRangeIndex( indexSources[ i].getEndIndex());
			
			final FieldBinder cardPanel = new FieldBinder( secondaryChart, primaryChart, null, null);
						
			channelPanels.addItem( 
				cardPanel, 
				ChannelSettings.create( channelSources[ i]));
		}
			
		channelPanels.addEntry(
			new ChannelViewUpdateTask(this));
	}
	
	public JComponent createPanel()
	{
		// The 6-pixel horizontal gap separates the selector on the west from the content area in
		// the center.
		final Container2 panel = new Container2( new BorderLayout( 6, 0));
		panel.add( channelPanels.getComponent(), "West");
		panel.add( contentPanel, "Center");
		return panel;
	}
	
	// Replaces the content area with the binder's current chart.
	void showChannel( final FieldBinder binder)
	{
		// Clearing first keeps a single chart in the content area, and validate and repaint are
		// needed for Swing to lay out and draw the changed children.
		contentPanel.removeAll();
		final ViewComponent chart = binder.getPrimaryField();
		contentPanel.add( chart, "Center");
		contentPanel.validate();
		contentPanel.repaint();
	}
}
