package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.Bounds;
import portal.publishers.Cell;
import portal.publishers.OperationPublisher;
import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnTable;
import portal.publishers.ConditionalTable;
import portal.publishers.JoinedTable;
import portal.publishers.CombinedTable;
import portal.publishers.Constant;
import portal.publishers.DefaultRowTable;
import portal.publishers.DefaultingPublisher;
import portal.publishers.BundleEntry;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.MappedTable;
import portal.publishers.Publisher;
import portal.publishers.Publishers;
import portal.publishers.RatioConverter;
import portal.publishers.Row;
import portal.publishers.SwitchPublisher;
import portal.publishers.TableFilters;
import portal.publishers.TableOps;
import wmt.common.framework.FrameworkState;
import wmt.common.framework.ProtectionType;
import syviza.definition.CapacityType;
import syviza.definition.ConfigKeys;
import syviza.definition.ModulationType;
import syviza.definition.ObjectDef;

/**
 * Coordinates a number of publishers for one configuration scope.
 */
public final class RadioModulationHub
{
    /** Primary flag key. */
    public static final Attribute primaryKey = new NamedAttribute(AttributeKeys.PRIMARY_LABEL.resolve(false, new String[0]), false);
    /** Secondary value key. */
    public static final Attribute secondaryKey = new NamedAttribute(AttributeKeys.SECONDARY_LABEL.resolve(false, new String[0]), false);
    private static Attribute bpsKey = new NamedAttribute("bps", false);

	/** Default row values. */
	public static Row defaults;
	private static final Row defaultModulation;

    static
    {
        // One default value per column. columnsMatch asserts that the override table has exactly
        // these columns, apart from the instance column.
        final HashMap map = new HashMap();
        putDefault(map, primaryKey, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.ACTIVE_COUNT, Decimal.ZERO);
        putDefault(map, ConfigKeys.MODULATION, ModulationType.none);
        putDefault(map, ConfigKeys.BANDWIDTH, CapacityType.None);
        putDefault(map, ConfigKeys.MIN_MARGIN, Decimal.ZERO);
        putDefault(map, ConfigKeys.STATE, FrameworkState.INITIAL);
        putDefault(map, ConfigKeys.SCALE, Decimal.ZERO);
        putDefault(map, secondaryKey, Decimal.ZERO);
        putDefault(map, bpsKey, Decimal.ZERO);
        putDefault(map, ConfigKeys.AMOUNT, Decimal.ZERO);
        putDefault(map, ConfigKeys.OPTION_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.TOGGLE_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.SWITCH_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.MARK_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.TEXT, "");
        putDefault(map, ConfigKeys.OPTION_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.TOGGLE_FLAG, IncrementOperation.toBoolean(false));
        putDefault(map, ConfigKeys.MAX_MARGIN, Decimal.ZERO);
        putDefault(map, syviza.definition.FieldDefinitions.SELECTOR, Decimal.ZERO);
        // Rows in the joined views are completed from these defaults when a value is missing.
        defaults = new Row(map);
        defaultModulation = new Row(ConfigKeys.ROW_KEY, ModulationType.none);
    }

    /** Owning context. */
    private final ContextRouter factory;
    /** Assigned config source. */
    private final Scope config;
    /** Model data source. */
    private final ColumnTable dataSet;
    /** Count setting. */
    private final Publisher countSource;
    /** Capacity setting. */
    private final Publisher rateSource;
    /** Primary mode setting. */
    private final Publisher frameSize;
    /** Single row of the instance data joined with the raw set. */
    private final Cell filtered;
    /** Selected rows with defaults applied. */
    private final ColumnTable rawSet;
    /** Rows joined with the data of the selected mode. */
    private final ColumnTable joined;
    /** The probe. */
    private final OperationPublisher probe;
    private final ColumnTable totals;
    /** Minimum margin column of the totals. */
    private final ColumnPublisher gatedSet;
    /** Lower bound of the totals. */
    private final Publisher lowerBound;
    /** Upper bound of the totals. */
    private final Publisher upperBound;
    /** Additional series. */
    private Publisher extraSeries;
    private final Publisher pairedSeries;
    /** Gets the summary. */
    private final Cell summary;
    private final Publisher statusSet;
    private final Publisher coloredSet;
    /** Defines the column set. */
    private Publisher columns;

    public RadioModulationHub(Scope config)
    {
        this(new ActionPermissionTable().selectFor(unwrapConfig(config),
            ProtectionType.NON_PROTECTED),
            unwrapConfig(config));
    }

    /**
     * Descends through the first member until it reaches a scope whose owner has no members. A
     * scope without members is returned unchanged.
     */
    private static Scope unwrapConfig(final Scope config)
    {
        if (config.isBatched())
            return unwrapConfig(config.getFirstPart());
        else
            return config;
    }

    public RadioModulationHub(ContextRouter factory, final Scope config)
    {
        // Store the factory for later use.
        this.factory = factory;
        this.config = config;

        // Defines the series to show.
        columns =
            Publishers.wrap(CachedPublisherSource.publishConditional(config,
                new ModelResolver(this),
                new MinAggregator()));

        // Defines the extra series to show.
        extraSeries = new SwitchPublisher(config.getCachedPublisher(syviza.definition.Feature.racExtraCapability),
            ChannelSet.createFilteredPublisher(config, new ValidLicenseFilter()),
            Constant.EMPTY_STRING);

        // Count setting.
        countSource =
            factory.fetchField(this.config, ConfigKeys.COUNT,
                Decimal.ZERO);

        // Get the framesize.
        frameSize =
            new DefaultingPublisher(factory.fetchField(this.config, ConfigKeys.PRIMARY_MODE,
                ModulationType.none), ModulationType.none);

        // Capacity setting.
        rateSource =
        	factory.fetchField(this.config, ConfigKeys.CAPACITY,
        		CapacityType.None);

        MappedTable aTable =
			new MappedTable(factory.resolveAccessor(config,
                new ResolverAdapter(this)));

		// Default local overrides.
		aTable.mapColumn(primaryKey, ConfigKeys.MODULATION,
            new EqualsMapping(ModulationType.oneTwentyEightQam));
		// Both keys are derived from SCALE with the factor 1000, one as a whole number and one
		// exactly.
		aTable.mapColumn(secondaryKey, ConfigKeys.SCALE,
            new RatioConverter(1000.0));
		aTable.mapColumn(bpsKey, ConfigKeys.SCALE,
            new ScaleConverter(1000));

		// Any column added to the table also needs an entry in defaults, or this assertion fails.
		assert columnsMatch(aTable);

        // Strip out all entries that are unused.
        dataSet = TableFilters.filter(aTable,
                new NonZeroFilter(this));

        // Bind count, rate and frame size to each row.
        final ColumnTable withRate = TableOps.bind(
                TableOps.bind(dataSet, ConfigKeys.ACTIVE_COUNT, countSource),
                ConfigKeys.BANDWIDTH, rateSource);
		final ColumnTable instances = TableOps.bind(withRate,
            ConfigKeys.MODULATION, frameSize);

		// Build out the summary view.
		summary = new BundleEntry(new CombinedTable(new ColumnRowProvider(instances, defaults)), 0);

		// Define the status set.
		statusSet = new OperationExpression(new FirstRowValueFunction(this, instances), instances);

        // Define the default set.
        final Publisher capacityFill = factory.resolveWithValue(config, new AdaptiveModulationsProvider(this), new ArrayList());

        // Get connection map.
        final ObjectDef[] rowKeys = { ConfigKeys.ROW_KEY };
        final ColumnPublisher gatedConnectionSet = new ColumnPublisher(
            new DefaultRowTable(factory.resolveFieldArrays(config, rowKeys, rowKeys), defaultModulation),
            ConfigKeys.ROW_KEY);

        // Establish.
        final SwitchPublisher aMatrix = new SwitchPublisher(frameSize, Arrays.asList(new ModulationType[]{}));

        // Define values for mapped modes.
        aMatrix.put(ModulationType.adaptive, capacityFill);
		aMatrix.put(ModulationType.oneTwentyEightQam, gatedConnectionSet);

        // Keep only the rows whose primary flag is false.
        final ColumnTable ctx =
              TableFilters.filter(
                withRate,
                primaryKey,
                IncrementOperation.toBoolean(false));

        // Append the selected values into this row.
    	joined = new CombinedTable(new SelectionColumn(ctx, ConfigKeys.MODULATION, aMatrix, ModulationType.none));

    	// Keeps only the joined rows marked as selected and fills their missing columns from
    	// defaults.
    	rawSet = new CombinedTable(new ColumnRowProvider(
            TableFilters.filter(joined, SelectionColumn.selectedColumn, IncrementOperation.toBoolean(true)), defaults));

        final ColumnTable instanceRow = new JoinedTable(instances, rawSet);
        filtered = new BundleEntry(instanceRow, 0);

        final Publisher filterSet =
			TableColumnValueOperation.toPublisher(
            TableFilters.filter(dataSet,
                new ProductFilter(this)));

        // Switches on filterSet between the ENABLED field, which defaults to qpsk, and a constant
        // of none.
        pairedSeries = new SwitchPublisher(
            filterSet,
            factory.fetchField(config, ConfigKeys.ENABLED, ModulationType.qpsk),
            new Constant(ModulationType.none));

        coloredSet = CachedPublisherSource.publishWithCallback(config,
            new ModulationMarginProvider(this, filterSet),
            new MinAggregator());

		// Build the probe.
		probe = new OperationPublisher(new ListContainsCheck(frameSize, new ModulationType[]{ModulationType.adaptive, ModulationType.oneTwentyEightQam}));
		// While the probe holds, the selected rows; otherwise the instance row. The bounds and the
		// minimum margin column below are all read from this table.
		totals = new ConditionalTable(
            probe,
            rawSet,
            instanceRow);

        lowerBound = Bounds.lower(totals, ConfigKeys.MODULATION, null);

		this.upperBound = Bounds.upper(totals, ConfigKeys.MODULATION, null);

        gatedSet = new ColumnPublisher(totals, ConfigKeys.MIN_MARGIN);
	}

    /**
     * Checks that the table, without its instance column, has the default columns.
     */
    private static boolean columnsMatch(final MappedTable table)
    {
        // Compares the columns as sets, so their order does not matter.
        final HashSet columnSet = new HashSet(Arrays.asList(table.getColumns()));
        columnSet.remove(ColumnTable.INSTANCE_COLUMN);
        return columnSet.equals(new HashSet(Arrays.asList(defaults.getColumns())));
    }

    /**
     * Defines the active data set.
     */
    protected final Publisher buildSeries(final Scope config)
    {
        final Publisher calibrator = ServicePublishers.createCounted(config);
        final Publisher siPublisher = ServicePublishers.createAlternate(config).against(calibrator).toPublisher();
        final Publisher siSquared = ServicePublishers.create(config).against(calibrator).toPublisher();

        return new OperationExpression(new MinLinkLevelFunction(this, calibrator, siPublisher, siSquared),
            calibrator, siPublisher, siSquared);
    }

    /**
     * Creates a publisher driven by the protection pair of the config.
     *
     * @param config The config to use.
     * @return The publisher.
     */
    public static Publisher buildSource(final Scope config)
    {
	    ProtectionPairManager ci = ProtectionPairManager.getInstance(config);

	    return new OperationExpression(new RingProtectionCheck(ci, config), ci);
    }

    /**
     * Safely populates a map.
     *
     * @param map The map to populate.
     * @param key The key to associate with this value.
     * @param value The value.
     */
    private static void putDefault(final Map map, final Attribute key, final Object value)
    {
        assert key != null;
        assert value != null;

        map.put(key, value);
    }

    /**
     * @return the config associated with this publisher.
     */
    public final Scope getConfig()
    {
        return config;
    }

    /**
     * @return the data set source.
     */
    public final ColumnTable getDataSet()
    {
        return dataSet;
    }

    /**
     * @return the countSource
     */
    public final Publisher getCountSource()
    {
        return countSource;
    }

    /**
     * @return the frameSize
     */
    public final Publisher getFrameSize()
    {
        return frameSize;
    }

    /**
     * @return the rateSource
     */
    public final Publisher getRateSource()
    {
        return rateSource;
    }

    /**
     * @return the filtered
     */
    public final Cell getFiltered()
    {
        return filtered;
    }

    /**
     * Returns the summary view.
     * @return A single row.
     */
    public final Cell getSummary()
    {
        return summary;
    }

    /**
     * @return the joined set.
     */
    public final ColumnTable getJoined()
	{
		return joined;
	}

    /**
     * Fully resolved set.
     */
    public final ColumnTable getRawSet()
    {
        return rawSet;
    }

    /**
     * @return The merged source.
     */
    public final ColumnTable getTotals()
    {
        return totals;
    }

    /**
     * @return the lower bound.
     */
	public final Publisher getLowerBound()
	{
		return lowerBound;
	}

    /**
     * @return the upper bound.
     */
    public final Publisher getUpperBound()
	{
		return upperBound;
	}

    /**
     * @return the minimum margin column.
     */
    public final Publisher getGatedSet()
    {
        return gatedSet;
    }

	public final Publisher getProbe() {
		return probe;
	}

    /**
     * Returns the extra series.
     *
     * @return the extraSeries
     */
    public final Publisher getExtraSeries() {
        return extraSeries;
    }

	public final Publisher getPairedSeries()
	{
		return pairedSeries;
	}

	public final Publisher getStatusSet()
	{
		return statusSet;
	}

    /**
     * @return the colored set.
     */
    public final Publisher getColoredSet()
    {
        return coloredSet;
    }

	/**
     * Returns the columns to display.
	 */
	public final Publisher getColumns()
    {
        return columns;
    }

    /**
     * Returns the smaller of the minimum and maximum margin of the row.
     * @param row The row to use.
     * @return The resolved value.
     */
	public static Decimal combineLimits(final Cell row)
    {
        // Both columns must hold Decimal values; the defaults make them Decimal.ZERO.
        return Decimal.min((Decimal)row.get(ConfigKeys.MIN_MARGIN),
            (Decimal)row.get(ConfigKeys.MAX_MARGIN));
    }

    /**
     * Joins the source with the config fields and reduces it by the group key.
     */
    static Publisher combineFields(final Publisher source, final Scope config)
    {
        final ColumnTable table = CombinedTable.join(source,
            config.getParameters(new ObjectDef[] { ConfigKeys.ENTRY_FIELD, ConfigKeys.PAIR_FIELD,
                ConfigKeys.LINK_FIELD, ConfigKeys.GROUP_KEY }));
        // Rows are merged by GROUP_KEY after the join.
        return TableReducer.reduce(table, FieldEntry.FACTORY, ConfigKeys.GROUP_KEY);
    }

    /** A row without values. */
    public static final Row EMPTY_ROW = new Row();

    /** The flag of a latched (sticky) row. */
    public static final Attribute STATE_FLAG = syviza.definition.AttributeIds.STICKY;
}
