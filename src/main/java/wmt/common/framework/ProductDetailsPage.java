/*
 * Renders product details as HTML from values held in publishers. The static factory derives each
 * publisher from a scope, its default scope and a shared channel set, then passes them by position
 * to the private constructor. The constructor binds them to one FlagPublisher, and the listener
 * methods delegate to it. render reads the current values and picks a title from the status
 * publisher. It then emits either a header table with label/value rows and a formatted uptime when
 * a serial number is present, or a header with only a status line.
 */
package wmt.common.framework;

import portal.publishers.ParameterizedPublisher;
import portal.publishers.ColumnTable;
import unnamed.ConcatenationOperator;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.FlagPublisher;
import portal.publishers.IndexedValue;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.SwitchPublisher;
import portal.publishers.SimpleColumnTable;

import unnamed.AnyTruePredicate;
import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.ChannelSet;
import unnamed.Decimal;
import unnamed.FieldSelector;
import unnamed.IntValue;
import unnamed.Preconditions;
import unnamed.RateSelectionModel;
import unnamed.Scope;
import unnamed.Strings;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.HtmlBuilder;

import syviza.definition.ObjectDef;
import syviza.definition.Definitions;

/**
   Renders the product details of a scope as HTML tables.
*/
public final
class ProductDetailsPage implements Dependency {
  /**
   * Assembles the publishers from the scope and passes them by position: context becomes
   * productName, key becomes category, rateCount becomes ownerName, rate becomes serialNumber,
   * port becomes warranty, mode becomes price, width becomes memorySize, label becomes uptime,
   * state becomes status, and the framework becomes mode.
   */
  public static
  ProductDetailsPage create(Scope scope) {
    // When the framework is unsupported, the description is the empty-string constant, and that
    // value also drives the detailed table and the key switch below.
    Publisher fileDescription = scope.getFramework().isSupported() ?
                                new FieldSelector(scope).getFieldEighteen() : Constant.EMPTY_STRING;

    ColumnTable detailedDescription =
      new ParameterizedPublisher(fileDescription,
                          scope.getParameters(new ObjectDef[] {Definitions.tableDefinition}),
                          SimpleColumnTable.ofColumns(Definitions.tableDefinition));

    // Switches on fileDescription between the count publisher, requested with option 1, and
    // Constant.NULL.
    Publisher key = new SwitchPublisher(fileDescription,
                                        scope.getPublisherWithOptions(Definitions.countDefinition, new IntValue(1)),
                                        Constant.NULL);

    // One ChannelSet instance is shared: it goes to both evaluators and is the dependency listed
    // for both OperationExpressions.
    ChannelSet set = ChannelSet.getInstance(scope);

    Publisher context = new OperationExpression(new ContextDependentPublisher(scope, set), set);
    Publisher state = new OperationExpression(new FittedModuleTypeEvaluator(scope, set), set);

    // Each IndexedValue below reads entry 0 of this set for its own definition.
    ParameterSet parameterSet = scope.getParameters(new ObjectDef[] {Definitions.rateDefinition,
                                                                     Definitions.portDefinition,
                                                                     Definitions.modeDefinition,
                                                                     Definitions.labelDefinition});
    Publisher rateCount = RateSelectionModel.createCountPublisher(scope);
    Publisher rate = new IndexedValue(parameterSet, 0, Definitions.rateDefinition);
    Publisher port = new IndexedValue(parameterSet, 0, Definitions.portDefinition);
    Publisher mode = new IndexedValue(parameterSet, 0, Definitions.modeDefinition);

    // These two cached publishers come from the default scope, not from scope; width is computed
    // from both and lists both as dependencies.
    Scope defaultScope = scope.getDefaultScope();
    Publisher idu = defaultScope.getCachedPublisher(Definitions.primaryDefinition);
    Publisher odu = defaultScope.getCachedPublisher(Definitions.secondaryDefinition);
    Publisher width = new OperationExpression(new ChannelWidthPublisher(odu, idu), idu, odu);

    Publisher label = new IndexedValue(parameterSet, 0, Definitions.labelDefinition);

    // create the page
    return new ProductDetailsPage(context,
				  key,
				  rateCount,
				  detailedDescription,
				  rate,
				  port,
				  mode, 
				  width, 
				  label,
				  state,
				  scope.getFramework());
  }

  private
  ProductDetailsPage(Publisher productName,
                     Publisher category,
		     Publisher ownerName,
                     ColumnTable detailedDescription,
		     Publisher serialNumber,
		     Publisher warranty,
		     Publisher price,
		     Publisher memorySize,
		     Publisher uptime,
		     Publisher status,
		     ContextId mode) {
    this.productName = productName;
    this.category    = category;
    this.ownerName   = ownerName;

    this.summaryData = detailedDescription;
    // Wraps the publisher so its value carries the " MB" suffix.
    this.memorySize  = ConcatenationOperator.concatWith(memorySize, " MB");

    this.mode = mode;

    // Only these four are checked here; productName, category, ownerName, uptime and mode are
    // stored as passed.
    Preconditions.requireNonNull(serialNumber, warranty, price, status);

    this.serialNumber = serialNumber;
    this.warranty     = warranty;
    this.price        = price;
    this.uptime       = uptime;
    this.status       = status;

    // summaryData is bound along with the nine publishers; mode is a ContextId, not a publisher,
    // and is not bound.
    listeners.bind(this.productName,
		   this.category,
		   this.summaryData,
		   this.ownerName,
		   this.memorySize,
		   this.serialNumber,
		   this.warranty,
		   this.price,
		   this.uptime,
		   this.status);
  }

  /**
   * Every value is read at call time; status values are cast to ModuleType, category to String and
   * ownerName to Boolean.
   */
  public final
  void render(HtmlBuilder builder) {
    // if we don't know the text, provide a default
    String text = status.isPresent() ? ((ModuleType)status.getValue()).getLabelText() : AttributeKeys.notAvailable.format(false, new String[0]);

    if (mode.hasVariant()) {
      // Variant FIRST appends 1 and any other variant appends 2, so a label text with variant
      // SECOND ends in " 2".
      text += " " + (mode.getVariant() == PortSide.FIRST ? 1 : 2);
    }

    // Replaces the whole title, including any variant suffix, but only for an ODU status whose
    // category text starts with IRU.
    if (status.isPresent() && status.getValue() == ModuleType.ODU && category.isPresent() && category.getValue() != null && ((String)category.getValue()).startsWith("IRU")) {
	text = AttributeKeys.iruCategory.format(false, new String[0]);
    }

    // Without a serial number, the else branch shows just the header and the status label, with no
    // rows and no uptime.
    if (serialNumber.isPresent()) {
      // getHeaderHtml leaves the table open; the rows added here and the closing tag at the end of
      // the uptime statement complete it. The CLEI row takes row 0 of summaryData.
      text = getHeaderHtml(text) + buildRow(serialLabel, serialNumber) +
      buildRow("CLEI:", valueAt(0));

      // This is an identity comparison against the IDU constant; the memory row appears only in
      // that mode.
      if (mode == ContextId.IDU) {
	text = text + buildRow(memoryLabel, memorySize);
      }

      // The uptime row is written inline because formatUptime yields a String rather than a
      // publisher, so its text does not pass through buildRow's escaping.
      text = text + buildRow(warrantyLabel, warranty) + buildRow(priceLabel, price) +

      "<tr align =\"left\">" +
      "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;</font></td>" +
      "<td>&nbsp;</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;" + uptimeLabel +
      "</font></td>" +
      "<td width=\"30px\">&nbsp;</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">" +
      formatUptime() +
    "</font></td>" +
    "</tr>" +
    "</table>";

      builder.addCells(new String[] {text});

      // A second block is added only in IDU mode when ownerName is absent or false; it starts with
      // a paragraph cell and shows a fixed title and the CLEI text from row 1 of summaryData.
      if (mode == ContextId.IDU && (!ownerName.isPresent() || !((Boolean)ownerName.getValue()).booleanValue())) {
	builder.addCells(new String[] {HtmlBuilder.paragraphStart()});

	text = "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\"><tr align=\"left\"><td colspan=\"1\" nowrap=\"nowrap\"><img valign=\"bottom\" src=\"" +
	       getImageUrl() + "\"></td>" +
	       "<td>&nbsp;</td><td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>" +
	       AttributeKeys.defaultConstant.format(false, new String[0]) + "</b></font></td><td>&nbsp;</td>" +
	       "</tr>" +
	       buildRow("CLEI:", valueAt(1)) +
	       "</table>";


        builder.addCells(new String[] {text});
      }
    } else {
      text = "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\"><tr align=\"left\"><td colspan=\"1\" nowrap=\"nowrap\"><img valign=\"bottom\" src=\"" +
      getImageUrl() + "\"></td>" +
      "<td>&nbsp;</td><td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>" +
      text + "</b></font></td><td>&nbsp;</td>" +
      "</tr>" +
      "<tr align =\"left\">" +
      "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;</font></td>" +
      "<td>&nbsp;</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;" + statusLabel +
      "</font></td>" +
      "</tr>" +
      "</table>";

      builder.addCells(new String[] {text});
    }
  }

  // uptime in seconds, written as years, days and hours
  private
  String formatUptime() {
    // An absent uptime shows the not-available text instead of a duration.
    if (!uptime.isPresent()) {
      return AttributeKeys.notAvailable.format(false, new String[0]);
    }

    // longValue drops any fraction, and years count 365 days. Each later unit subtracts what the
    // earlier ones used, so 31,539,600 s gives 1 year, 0 days and 1 hour.
    long seconds = ((Decimal)uptime.getValue()).longValue();
    long years = seconds / 365L / 24L / 3600L;
    long days = (seconds - years * 365L * 24L * 3600L) / 24L / 3600L;
    long hours = (seconds - years * 365L * 24L * 3600L - days * 24L * 3600L) / 3600L;

    String yearText = "";
    if (years > 1L) {
      yearText = years + " " + AttributeKeys.yearsPlural.format(false, new String[0]);
    } else if (years == 1L) {
      yearText = years + " " + AttributeKeys.yearSingular.format(false, new String[0]);
    }

    // A zero day count is written out only when years are non-zero; with no years and no days, the
    // day part stays empty.
    String dayText = "";
    if (days > 1L) {
      dayText = days + " " + AttributeKeys.daysPlural.format(false, new String[0]);
    } else if (days == 1L) {
      dayText = days + " " + AttributeKeys.daySingular.format(false, new String[0]);
    } else if (years != 0L) {
      dayText = AttributeKeys.daysZero.format(false, new String[0]);
    }

    // Zero hours use the plural form, so hourText is empty only for a negative count; 90,061 s
    // gives 1 day and 1 hour.
    String hourText = "";
    if (hours > 1L) {
      hourText = hours + " " + AttributeKeys.hoursPlural.format(false, new String[0]);
    } else if (hours == 1L) {
      hourText = hours + " " + AttributeKeys.hoursSingular.format(false, new String[0]);
    } else if (hours == 0L) {
      hourText = hours + " " + AttributeKeys.hoursPlural.format(false, new String[0]);
    }

    // Joins the non-empty parts with a comma and a space, and hours always come last.
    String result = "";
    if (!yearText.equals("")) {
      result = result + yearText + ", ";
    }
    if (!dayText.equals("")) {
      result = result + dayText + ", ";
    }
    return result + hourText;
  }

  /**
   * Returns the icon description of the status module type, or of the default action icon when
   * status is absent; render uses it as the image source.
   */
  private
  String getImageUrl() {
    if (status.isPresent()) {
      return ((ModuleType)status.getValue()).describe().getDescription();
    } else {
      return ActionIcons.DEFAULT.getIcon().getDescription();
    }
  }

  /**
   * Returns a constant holding the table value at that row for the table definition. When the
   * table is null, absent or has no such row, it holds the not-available text instead, so callers
   * can pass the result straight to buildRow.
   */
  private
  Publisher valueAt(int index) {
    if (summaryData == null || !summaryData.isPresent() ||
        summaryData.getRowCount() <= index) {
      return new Constant(AttributeKeys.notAvailable.format(false, new String[0]));
    } else {
      return new Constant(summaryData.getValue(index, Definitions.tableDefinition));
    }
  }

    /**
     * Produces one row of five cells: a spacer, the label as given, a 30-pixel gap and the value.
     * A present value is cast to String and HTML-escaped, and an absent one is replaced by the
     * not-available text.
     */
    private
    String buildRow(String label, Publisher value) {
	return "<tr align =\"left\">" +
	    "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;</font></td>" +
	    "<td>&nbsp;</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp;" + label +
	    "</font></td>" +
	    "<td width=\"30px\">&nbsp;</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">" +

	    (value.isPresent() ? Strings.escapeHtml((String)value.getValue()) : AttributeKeys.notAvailable.format(false, new String[0])) +

	    "</font></td>" +
	    "</tr>";
    }

  /**
   * Opens a table and writes the image and bold title row without closing it; callers append rows
   * and the closing tag.
   */
  private String getHeaderHtml(String text) {
    return "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\"><tr align=\"left\"><td colspan=\"1\" nowrap=\"nowrap\"><img valign=\"bottom\" src=\"" +
	getImageUrl() + "\"></td>" +
	"<td>&nbsp;</td><td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>" +
	text + "</b></font></td><td>&nbsp;</td>" +
	"</tr>";
  }

    /**
     * The three listener methods delegate to listeners, the FlagPublisher that the constructor
     * bound to every value.
     */
    public final
  void addListener(Notifiable listener) {
    listeners.addListener(listener);
  }

  public final
  boolean hasListeners() {
    return listeners.hasListeners();
  }

  public final
  void removeListener(Notifiable listener) {
    listeners.removeListener(listener);
  }

  // members
  private final Publisher      productName;
  private final Publisher      category;
  private final Publisher      ownerName;
  private final ColumnTable    summaryData;
  private final Publisher      serialNumber;
  private final Publisher      memorySize;
  private final Publisher      warranty;
  private final Publisher      price;
  private final Publisher      uptime;
  private final Publisher      status;
  /**
   * Compared by identity with ContextId.IDU and queried for its variant during render.
   */
  private final ContextId      mode;
  private final FlagPublisher  listeners = new FlagPublisher();

  // constants
  private static final String         serialLabel   = AttributeKeys.serialLabel.format(false, new String[0]);
  /**
   * These label texts are formatted once, when the class loads.
   */
  private static final String         memoryLabel   = AttributeKeys.memoryLabel.format(false, new String[0]);
  private static final String         warrantyLabel = AttributeKeys.warrantyLabel.format(false, new String[0]);
  private static final String         priceLabel    = AttributeKeys.priceLabel.format(false, new String[0]);
  private static final String         uptimeLabel   = AttributeKeys.uptimeLabel.format(false, new String[0]);
  private static final String         statusLabel   = AttributeKeys.statusLabel.format(false, new String[0]);
  
}
