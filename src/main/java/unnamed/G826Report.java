/*
 * Builds the G.826 report controls: one record for the scope's own node, followed by one per child
 * node in getChildren order. Each record reads a performance-data stream for that node over range
 * 1..500 and shows ten labelled rows in a fixed order. Most row values are fields pulled from that
 * stream by buildLimit, and some are combined through operator expressions. Field publishers and
 * the metric stream go through static ResultCaches that every instance of this class shares.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.app.AppSettings;
import wmt.common.app.AppState;
import syviza.definition.ObjectDefs;

public final class G826Report implements ReportSource {
  private final Scope scope;
  private final ChannelSet channels;

  /**
   * Passed as the level of every record's Context.
   */
  private final int level = 1;
  /**
   * A shared publisher of null that fills every row that has no computed value.
   */
  private static final portal.publishers.Publisher emptyExpression = new portal.publishers.Constant(null);
  private static portal.publishers.ResultCache metricFactory = new portal.publishers.ResultCache();
  private static portal.publishers.ResultCache limitFactory = new portal.publishers.ResultCache();
    
  /**
   * The channel set is resolved once from the scope and used for every stream this report creates.
   */
  public G826Report(final int signatureVersion, final Scope scope_) {
    this.scope = scope_;
    this.channels = ChannelSet.getInstance(scope);
  }

    public final String getStyleKey() { return "G.826"; }
    /**
     * The title is "G.826 " followed by the localized report title.
     */
    public final String getTableModel() { return new StringBuffer().append("G.826 ").append(AttributeKeys.g826Title.getText(false, new String[0])).toString(); }
    public final boolean hasButtonBar() { return true; }
    public final int getOptions() { return 0; }
   
  public final Controllable[] getControls(final ResultViewManager resultViewManager) {
    final List result = new ArrayList();

    // The parent record always computes values and is not treated as a child.
    result.add( buildRecord( this.scope.getContext(), true, false, resultViewManager ) ); // parent
    for( final FrameworkNode child : this.scope.getContext().getChildren() ) {
      // Children compute values only when the childDetails application flag is set; otherwise
      // their rows stay empty.
      result.add( buildRecord( child, AppSettings.isFlag( AppState.childDetails ), true, resultViewManager ) ); // children
    }
    return (Controllable[])result.toArray( new Controllable[0] );
  }

  /**
   * When withValues is false every value stays the shared empty constant, so the record still shows all ten
   * rows in the same order but with no data.
   */
  private PortletGroup buildRecord(FrameworkNode context, final boolean withValues, final boolean isChild, final ResultViewManager resultViewManager) {
    portal.publishers.PublisherGroup sources = new portal.publishers.PublisherGroup();
    // Rebinds the scope to the given node, so each child record reads its own node's data rather
    // than the parent's.
    Scope scope = this.scope.withContext(context);
    portal.publishers.Publisher dataStream = this.buildThreshold(scope);
    sources.add(dataStream);
    Context reportContext = new Context(this.level, "G.826");
    PortletGroup record = new PortletGroup(reportContext, context.getName(), sources);
    // Without computed values the detail view is used; the parent (isChild false) uses the default view
    // and children use the list view.
    ColoredItem defaultView = !withValues?resultViewManager.getDetailView():(isChild?resultViewManager.getListView():resultViewManager.getDefaultView());
    portal.publishers.Publisher counter = G826Report.emptyExpression;
    portal.publishers.Publisher errors = G826Report.emptyExpression;
    portal.publishers.Publisher severe = G826Report.emptyExpression;
    portal.publishers.Publisher unavailable = G826Report.emptyExpression;
    portal.publishers.Publisher background = G826Report.emptyExpression;
    portal.publishers.Publisher ratio = G826Report.emptyExpression;
    portal.publishers.Publisher error_thresh = G826Report.emptyExpression;
    portal.publishers.Publisher error_sec = G826Report.emptyExpression;
    portal.publishers.Publisher error_count = G826Report.emptyExpression;
    portal.publishers.Publisher metric = G826Report.emptyExpression;
    // Each number passed to buildLimit selects a field of the performance stream and also serves
    // as that field's cache key.
    if (withValues) {
      error_count = this.buildLimit(scope, 28);
      errors = this.buildLimit(scope, 32);
      // severe combines the fields at 28 and 32 through SumFunction, and it feeds the severe row.
      severe = new portal.publishers.OperationExpression( error_count, new SumFunction(), errors );
      unavailable = this.buildLimit(scope, 4);
      // The ratio row uses the field at 4 over the field at 28; the error-threshold row below uses
      // the field at 12 over the same field.
      ratio = new portal.publishers.OperationExpression( unavailable, new portal.publishers.RatioOperator(), error_count );
      background = this.buildLimit(scope, 12);
      error_thresh = new portal.publishers.OperationExpression( background, new portal.publishers.RatioOperator(), error_count );
      final portal.publishers.DifferencePublisher offset47Value = this.buildLimit(scope, 47);
      // Only this field publisher is also registered on the record itself.
      record.addPublisher( offset47Value );
      final portal.publishers.OperationExpression shiftedValue = new portal.publishers.OperationExpression(offset47Value, new portal.publishers.DecimalShiftOperator(), new portal.publishers.Constant( 100));
      error_sec = this.buildLimit(scope, 20);
      final portal.publishers.OperationExpression scaledValue = new portal.publishers.OperationExpression( shiftedValue, new portal.publishers.MultiplyOperator(), severe );
      new portal.publishers.OperationExpression( error_sec, new portal.publishers.RatioOperator(), scaledValue );
      final syviza.definition.ObjectDef objectDef = ObjectDefs.g826Metric;
      // The metric comes from a separate g826Metric stream over range 1..500, cached per node and
      // object definition.
      final portal.publishers.ChannelStream metricStream = this.createStream( scope.getContext(), scope.getRangePublisher( objectDef, 1, 500 ));
      metric = G826Report.metricFactory.getOrCreate( scope.getContext(), objectDef, metricStream );
      counter = this.buildLimit(scope, 0);
    }
    // Row order: severe, error count, errors, unavailable, ratio, background, error threshold,
    // counter, error seconds, metric; only ratio and error threshold use scientific format.
    final LocalizedString context2 = AttributeKeys.severeTitle;
    record.add(new FormattedValue(context2.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), severe, defaultView);
    final LocalizedString context3 = AttributeKeys.errorCountTitle;
    record.add(new FormattedValue(context3.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), error_count, defaultView);
    final LocalizedString context4 = AttributeKeys.errorsTitle;
    record.add(new FormattedValue(context4.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), errors, defaultView);
    final LocalizedString context5 = AttributeKeys.unavailableTitle;
    record.add(new FormattedValue(context5.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), unavailable, defaultView);
    final LocalizedString context6 = AttributeKeys.ratioTitle;
    record.add(new FormattedValue(context6.getText(false, new String[0]), NumberFormats.getInstance().getScientificFormat()), ratio, defaultView);
    final LocalizedString context7 = AttributeKeys.backgroundTitle;
    record.add(new FormattedValue(context7.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), background, defaultView);
    final LocalizedString context8 = AttributeKeys.errorThresholdTitle;
    record.add(new FormattedValue(context8.getText(false, new String[0]), NumberFormats.getInstance().getScientificFormat()), error_thresh, defaultView);
    final LocalizedString context9 = AttributeKeys.counterTitle;
    record.add(new FormattedValue(context9.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), counter, defaultView);
    final LocalizedString context10 = AttributeKeys.errorSecondsTitle;
    record.add(new FormattedValue(context10.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), error_sec, defaultView);
    final LocalizedString context11 = AttributeKeys.metricTitle;
    record.add(new FormattedValue(context11.getText(false, new String[0]), NumberFormats.getInstance().getIntegerFormat()), metric, defaultView);
    return record;
  }

  /**
   * Each call creates a new ChannelStream over the node's performance data for range 1..500;
   * buildRecord calls it once and buildLimit once per field.
   */
  private portal.publishers.Publisher buildThreshold(final Scope scope) {
    return this.createStream(scope.getContext(), scope.getRangePublisher(ObjectDefs.performanceData, 1, 500));
  }
  
  
  
  /**
   * Ties the stream to the node's type and this report's channel set.
   */
  private portal.publishers.ChannelStream createStream(final FrameworkNode frameworkNode, final portal.publishers.Publisher publisher) {
    return new portal.publishers.ChannelStream(frameworkNode.getType(), this.channels, publisher);
  }
  
  /**
   * Wraps the performance stream in a FieldPublisher with the given number and the constant 4,
   * looked up in the shared static cache with the node and the boxed number as key.
   */
  private portal.publishers.DifferencePublisher buildLimit(final Scope scope, final int integerToken) {
    return G826Report.limitFactory.getOrCreate(scope.getContext(), CheckBoxSlotSelectorWidget.boxInteger(integerToken), new portal.publishers.FieldPublisher(this.buildThreshold(scope), integerToken, 4));
  }
}
