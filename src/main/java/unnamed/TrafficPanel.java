/*
 * Builds a receive/transmit traffic chart. It fills Channels with SeriesTrack items read from an
 * ElementAccessor, groups them into Rx, Tx and, when available, real-time ChartSections, and
 * passes them in that order to a ChartBuilder, which owns the resulting ViewComponent. The styles
 * and formatters are static and shared by every panel. After the sections are added, the
 * constructor resets the chart range, places an ItemRowPanel on top, and binds the chart to the
 * tertiary publisher and to the row source.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.components.RingStyle;

public final class TrafficPanel {
	// Transmit styles; created but not shown in any chart
	private static RingStyle rxStyle =
			new RingStyle("Tx "+Messages.rateLabel.format(false,new String[0]), new Color(0x147945));
	private static RingStyle unicastStyle =
			new RingStyle("Tx Unicast", new Color(0x8e3600));
	private static RingStyle multicastStyle =
			new RingStyle("Tx Multicast", new Color(0xa54eaf));
	private static RingStyle discardStyle =
			new RingStyle("Tx "+Messages.broadcastLabel.format(false,new String[0]), new Color(0x041786));
	private static RingStyle errorStyle =
			new RingStyle("Tx "+Messages.totalsLabel.format(false,new String[0]), new Color(0xef0d05));
	/**
	 * Shared by both directions: totalStyle labels both utilization tracks, and gated, status,
	 * broadcast and otherFrames label both frame charts.
	 */
	private static RingStyle totalStyle =
			new RingStyle(Messages.rateLabel.format(false,new String[0]), new Color(0x147945));
	private static RingStyle gatedStyle =
			new RingStyle("Unicast", new Color(0x8e3600));
	private static RingStyle statusStyle =
			new RingStyle("Multicast", new Color(0xa54eaf));
	private static RingStyle broadcastStyle =
			new RingStyle(Messages.broadcastLabel.format(false,new String[0]), new Color(0x041786));
	private static RingStyle otherFramesStyle =
			new RingStyle(Messages.otherFramesLabel.format(false,new String[0]), new Color(0x747b2a));
	private static RingStyle totalsStyle =
			new RingStyle(Messages.totalsLabel.format(false,new String[0]), new Color(0xef0d05));
	/**
	 * Used only by the real-time channel, which exists only when getBounds returns non-null.
	 */
	private static RingStyle realTimeStyle =
			new RingStyle(Messages.realTimeLabel.format(false,new String[0]), new Color(0xef0d05));
	private static RingStyle realTimeDetailStyle =
			new RingStyle(Messages.realTimeDetailLabel.format(false,new String[0]), new Color(0x8c7fb9));
	/**
	 * Count styles take no colour and indent their label by three spaces. The totals channels add
	 * them through addListener rather than addItem.
	 */
	private static final RingStyle defaultCountStyle =
			new RingStyle("   "+Messages.defaultCountLabel.format(false,new String[0]));
	private static final RingStyle hintCountStyle =
			new RingStyle("   "+Messages.hintCountLabel.format(false,new String[0]));
	private static final RingStyle undersizeStyle =
			new RingStyle ("   Undersize");
	private static final RingStyle enabledCountStyle =
			new RingStyle("   "+Messages.enabledCountLabel.format(false,new String[0]));
	private static final RingStyle visibleCountStyle =
			new RingStyle("   "+Messages.visibleCountLabel.format(false,new String[0]));
	private static final RingStyle widthCountStyle =
			new RingStyle("   "+Messages.widthCountLabel.format(false,new String[0]));
	private static final RingStyle extraCountStyle =
			new RingStyle("   "+Messages.extraCountLabel.format(false,new String[0]));
	private static final RingStyle targetCountStyle =
			new RingStyle("   "+Messages.targetCountLabel.format(false,new String[0]));
	
	/**
	 * Assigned at the end of the constructor from builder.getChart(), so it is the same object the
	 * builder holds.
	 */
	final ViewComponent chart;
	
	private static NumberFormat
			preciseFormat = new DecimalFormat("#,##0.00"),
			countFormat = new CountFormat();
	private static DecimalFormat wholeFormat = new DecimalFormat("#,##0");
	/**
	 * mbpsFormat shows two decimals, fpsFormat uses CountFormat, and the others show whole
	 * numbers. Mbps and Mb take a 1000.0 factor and percent takes 0.01.
	 */
	private static ScaledFormatter
			mbpsFormat = new ScaledFormatter(preciseFormat,1000.0,"Mbps"),
			mbFormat = new ScaledFormatter(wholeFormat,1000.0,"Mb"),
			fpsFormat = new ScaledFormatter(countFormat,"Fps"),
			labelFormat = new ScaledFormatter(wholeFormat,Messages.countUnit.format(false,new String[0])),
			plainFormat = new ScaledFormatter(wholeFormat,""),
			percentFormat = new ScaledFormatter(wholeFormat,0.01,"%");
	private final ChartBuilder builder;

	/**
	 * Value stacks of the utilization and frame channels, captured right after their tracks are
	 * added; the totals stacks are not kept.
	 */
	StackPanel rxUtilStack,rxRowStack,txUtilStack,txRowStack;

	private final ElementAccessor accessor;
	private final ExecutionPolicy policy;
	private final PublisherBuilder publisherBuilder;
	
	private final double scale;		// Height weight of the totals and real-time charts

	public TrafficPanel(RowWindow rowSource,ChannelSettings context,ElementAccessor accessor,PublisherBuilder settings) {
		this.accessor=accessor;
		this.publisherBuilder=settings;
		this.policy=settings.getPolicy();
		// Disabled settings double the totals and real-time weight to 0.12, against 0.65 for
		// utilization and 0.3 for frames.
		this.scale = settings.isDisabled() ? 0.12 : 0.06 ;
		// Must exist before any addSection call; its constructor already sets the chart's active
		// state and range.
		this.builder = new ChartBuilder(rowSource, settings);

		// Receive section
		Channel rxUtil=new Channel("Utilization",0.65,Channel.NONE);
		rxUtil.addComponent(accessor.getSelector());
		// Only this ruler gets true as its second flag, and only when settings are enabled. Every
		// ruler loses its formatter when settings are disabled.
		rxUtil.addComponent(new TimeRulerRenderer(policy,!settings.isDisabled(),settings.getTimeout(),settings.isDisabled() ? null : mbpsFormat,accessor.getRoot()));
		rxUtil.addItem(new SeriesTrack(totalStyle,accessor.getLabel(),mbpsFormat,accessor.getAnchor(),mbFormat));
		rxUtilStack=rxUtil.getValue();
		Channel rxRows=new Channel(Messages.framesTitle.format(false,new String[0]),0.3,Channel.NONE);
		rxRows.addComponent(accessor.getSelector());
		rxRows.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),settings.isDisabled() ? null : fpsFormat,accessor.getRoot()));
		// The gated, status and broadcast tracks carry percentFormat as an extra formatter; the
		// other-frames track does not.
		rxRows.addItem(new SeriesTrack(gatedStyle,accessor.getValue(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		rxRows.addItem(new SeriesTrack(statusStyle,accessor.getMin(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		rxRows.addItem(new SeriesTrack(broadcastStyle,accessor.getMax(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		rxRows.addItem(new SeriesTrack(otherFramesStyle,accessor.getStep(),fpsFormat,accessor.getAnchor(),labelFormat));
		rxRowStack=rxRows.getValue();
		// Totals channels use the scale weight and a RowCollection instead of Channel.NONE.
		Channel rxTotals=new Channel(Messages.totalsLabel.format(false,new String[0]),scale,new RowCollection());
		rxTotals.addComponent(accessor.getSelector());
		rxTotals.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),null,accessor.getRoot()));
		rxTotals.addItem(new SeriesTrack(totalsStyle,accessor.getHeight(),null,accessor.getAnchor(),labelFormat));
		rxTotals.addListener(new SeriesTrack(defaultCountStyle,accessor.getDefault(),null,accessor.getAnchor(),labelFormat));
		rxTotals.addListener(new SeriesTrack(hintCountStyle,accessor.getHint(),null,accessor.getAnchor(),labelFormat));
		rxTotals.addListener(new SeriesTrack(undersizeStyle, accessor.getUnit(), null, accessor.getAnchor(), labelFormat));
		rxTotals.addListener(new SeriesTrack(enabledCountStyle,accessor.getEnabled(),null,accessor.getAnchor(),labelFormat));
		rxTotals.addListener(new SeriesTrack(visibleCountStyle,accessor.getVisible(),null,accessor.getAnchor(),labelFormat));
		rxTotals.addListener(new SeriesTrack(widthCountStyle,accessor.getWidth(),null,accessor.getAnchor(),labelFormat));
		ChartSection rx=new ChartSection("Rx");
		rx.addItem(rxUtil);
		rx.addItem(rxRows);
		rx.addItem(rxTotals);
		builder.addSection(rx);

		// Transmit section
		Channel txUtil=new Channel("Utilization",0.65,Channel.NONE);
		txUtil.addComponent(accessor.getSelector());
		txUtil.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),settings.isDisabled() ? null : mbpsFormat,accessor.getRoot()));
		txUtil.addItem(new SeriesTrack(totalStyle,accessor.getOffset(),mbpsFormat,accessor.getAnchor(),mbFormat));
		txUtilStack=txUtil.getValue();
		Channel txRows=new Channel(Messages.framesTitle.format(false,new String[0]),0.3,Channel.NONE);
		txRows.addComponent(accessor.getSelector());
		txRows.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),settings.isDisabled() ? null : fpsFormat,accessor.getRoot()));
		txRows.addItem(new SeriesTrack(gatedStyle,accessor.getScale(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		txRows.addItem(new SeriesTrack(statusStyle,accessor.getColor(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		txRows.addItem(new SeriesTrack(broadcastStyle,accessor.getOrder(),fpsFormat,accessor.getAnchor(),labelFormat,percentFormat));
		// The fourth transmit frame track is optional, while the receive side always adds its
		// getStep track.
		if(accessor.getGroup()!=null)
			txRows.addItem(new SeriesTrack(otherFramesStyle,accessor.getGroup(),fpsFormat,accessor.getAnchor(),labelFormat));
		txRowStack=txRows.getValue();
		Channel txTotals=new Channel(Messages.totalsLabel.format(false,new String[0]),scale,new RowCollection());
		txTotals.addComponent(accessor.getSelector());
		txTotals.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),null,accessor.getRoot()));
		txTotals.addItem(new SeriesTrack(totalsStyle,accessor.getSource(),null,accessor.getAnchor(),labelFormat));
		txTotals.addListener(new SeriesTrack(targetCountStyle,accessor.getTarget(),null,accessor.getAnchor(),labelFormat));
		ChartSection tx=new ChartSection("Tx");
		tx.addItem(txUtil);
		tx.addItem(txRows);
		tx.addItem(txTotals);
		builder.addSection(tx);

		// Real-time section, only when a rate source is available
		RowValueCalculator rateCalculator;
		ChartSection realTime;
		// The bounds calculator both decides whether this section exists and feeds its main track.
		// Tracks are joined with attach, and a TimestampColumn follows them.
		if((rateCalculator=accessor.getBounds())!=null) {
			Channel realTimeChannel=new Channel(Messages.realTimeLabel.format(false,new String[0]),scale,new RowCollection());
			realTimeChannel.addComponent(accessor.getSelector());
			realTimeChannel.addComponent(new TimeRulerRenderer(policy,false,settings.getTimeout(),null,accessor.getRoot()));
			realTimeChannel.attach(new SeriesTrack(realTimeStyle,rateCalculator,null,accessor.getAnchor(),plainFormat));
			realTimeChannel.attach(new SeriesTrack(realTimeDetailStyle,accessor.getTitle(),null,accessor.getAnchor(),plainFormat));
			realTimeChannel.addComponent(new TimestampColumn());
			// Unlike "Rx" and "Tx", this section has no name. ChartBuilder still gives it a header
			// and, because it is not the first section, a separator track.
			realTime=new ChartSection();
			realTime.addItem(realTimeChannel);
		}
		else {
			realTime=null;
		}
		// realTime is null exactly when getBounds returned null.
		if(realTime!=null)
			builder.addSection(realTime);

		this.chart=builder.getChart();
		// Sets again the range that ChartBuilder's constructor set from the same rowSource.
		chart.setRange(new Interval(rowSource.getStartIndex(),rowSource.size()));
		
		ItemRowPanel top=new ItemRowPanel(context);
		this.chart.setTopComponent(top.getComponent());
		Publisher tertiary=context.getTertiary();
		// Two separate bindings follow, one to the tertiary publisher and one to the row source.
		// Each callback receives this panel.
		new ComponentBinder().bind(
			tertiary,
			this.chart,
			new TrafficChartVisibilityCallback(this,tertiary));
		new ComponentBinder().bind(
			rowSource,
			chart,
			new RowSourceBinding(this,rowSource));
	}

	public final ViewComponent getChart () {
		return chart;
	}

	public final ChartBuilder getBuilder() {
		return builder;
	}
}
