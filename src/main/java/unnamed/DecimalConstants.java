package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Decimal constants
 */
public final class DecimalConstants
{
  /**
   * The constant 10
   */
  public static final BigInteger TEN = BigInteger.valueOf((long) 10);

  /**
   * An undefined value: new Decimal(UNDEFINED) gives the NaN sentinel.
   */
  public static final double UNDEFINED = Double.NaN;

  /**
   * The channel width unit in MHz: channel bandwidths (3.5, 7, 14, 28, 56) are multiples of 7.
   */
  public static final BigDecimal DIVISOR = BigDecimal.valueOf(7L);

  // The frequency plan of a link plugin (used by ComboTextPanel and the providers beside it).
  // Guess: the device gives the plan as rows of a band with its transmit edges (BAND, LOW_LEVEL,
  // HIGH_LEVEL) and the paired receive edges (LOW_THRESHOLD, HIGH_THRESHOLD), the selected band as
  // FREQUENCY_BAND, and the transmit frequency as a reference plus an offset less a shift, read
  // under the names of the view's "TxFreq" fields (the device may not have them).
  private static final syviza.definition.ObjectDef TX_FREQ = ObjectDefinitions.getInstance().lookup("TX_FREQ");
  private static final syviza.definition.ObjectDef TX_FREQ_OFFSET = ObjectDefinitions.getInstance().lookup("TX_FREQ_OFFSET");
  private static final syviza.definition.ObjectDef TX_FREQ_SHIFT = ObjectDefinitions.getInstance().lookup("TX_FREQ_SHIFT");

  private static portal.publishers.ColumnTable plan(Scope scope)
  {
    return scope.getParameters(new syviza.definition.ObjectDef[] { syviza.definition.FieldDefinitions.BAND,
      syviza.definition.FieldDefinitions.LOW_LEVEL, syviza.definition.FieldDefinitions.HIGH_LEVEL,
      syviza.definition.FieldDefinitions.LOW_THRESHOLD, syviza.definition.FieldDefinitions.HIGH_THRESHOLD });
  }

  /** The reference frequency of the link (the sum term every frequency shares). */
  static portal.publishers.Publisher getEditableFlag(Scope scope)
  {
    return scope.getPublisher(TX_FREQ);
  }

  /** The offset of the transmit frequency from the reference. */
  static portal.publishers.Publisher getFrequencyFlag(Scope scope)
  {
    return scope.getPublisher(TX_FREQ_OFFSET);
  }

  /** The shift between the transmit and the receive side. */
  static portal.publishers.Publisher getStatusFlag(Scope scope)
  {
    return scope.getPublisher(TX_FREQ_SHIFT);
  }

  /** The selected band. */
  static portal.publishers.Publisher getPluginList(Scope scope)
  {
    return scope.getMappedPublisher(syviza.definition.SystemTables.FREQUENCY_BAND, FrequencyBandType.typeDescriptor);
  }

  /** The bands of the plan, in row order without repeats: the choices of the band combo. */
  static portal.publishers.Publisher getDefaultPlugin(Scope scope)
  {
    final portal.publishers.ColumnTable rows = plan(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        java.util.List bands = new java.util.ArrayList();
        for (int i = 0; i < rows.getRowCount(); i++) {
          Object band = rows.getValue(i, syviza.definition.FieldDefinitions.BAND);
          if (band != null && !bands.contains(band)) {
            bands.add(band);
          }
        }
        return bands;
      }
    }, rows);
  }

  /** True when the plan offers more than one band, so the band is chosen in a combo. */
  static portal.publishers.Publisher getPluginEntries(Scope scope)
  {
    final portal.publishers.Publisher bands = getDefaultPlugin(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        return Boolean.valueOf(((java.util.List) bands.getValue()).size() > 1);
      }
    }, bands);
  }

  /** The edges of the selected band's row, as a {@link BigDecimalRange}; none while no row has the band. */
  private static portal.publishers.Publisher bandRange(Scope scope, final syviza.definition.ObjectDef low,
    final syviza.definition.ObjectDef high)
  {
    final portal.publishers.ColumnTable rows = plan(scope);
    final portal.publishers.Publisher band = getPluginList(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        for (int i = 0; i < rows.getRowCount(); i++) {
          if (band.getValue() != null && rows.getValue(i, syviza.definition.FieldDefinitions.BAND) != null
            && ((FrequencyBandType) band.getValue()).getEncoding() == ((Decimal) rows.getValue(i, syviza.definition.FieldDefinitions.BAND)).intValue()) {
            return new BigDecimalRange(((Decimal) rows.getValue(i, low)).bigDecimalValue(), ((Decimal) rows.getValue(i, high)).bigDecimalValue());
          }
        }
        return null;
      }
    }, rows, band);
  }

  /** The transmit range of the selected band. */
  static portal.publishers.Publisher getFrequencyRange(Scope scope)
  {
    return bandRange(scope, syviza.definition.FieldDefinitions.LOW_LEVEL, syviza.definition.FieldDefinitions.HIGH_LEVEL);
  }

  /** The paired (receive) range of the selected band. */
  private static portal.publishers.Publisher getPairedRange(Scope scope)
  {
    return bandRange(scope, syviza.definition.FieldDefinitions.LOW_THRESHOLD, syviza.definition.FieldDefinitions.HIGH_THRESHOLD);
  }

  /** The lock range: both the transmit and the receive range of the selected band. */
  static portal.publishers.Publisher getLockRange(Scope scope)
  {
    final portal.publishers.Publisher tx = getFrequencyRange(scope);
    final portal.publishers.Publisher rx = getPairedRange(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        return tx.getValue() == null || rx.getValue() == null ? null : ((BigDecimalRange) tx.getValue()).join((BigDecimalRange) rx.getValue());
      }
    }, tx, rx);
  }

  /** The edges of the receive range, the values the status field offers. */
  static portal.publishers.Publisher getStatus(Scope scope)
  {
    final portal.publishers.Publisher rx = getPairedRange(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        BigDecimalRange range = (BigDecimalRange) rx.getValue();
        return range == null ? java.util.Collections.EMPTY_LIST
          : java.util.Arrays.asList(new Decimal[] { new Decimal(range.getMin()), new Decimal(range.getMax()) });
      }
    }, rx);
  }

  /** The lowest receive frequency. */
  static portal.publishers.Publisher getStatusChoices(Scope scope)
  {
    return new portal.publishers.ConvertedPublisher(BigDecimalRange.createMin(getPairedRange(scope)), new DecimalOf());
  }

  /** The highest receive frequency. */
  static portal.publishers.Publisher getStatusLabels(Scope scope)
  {
    return new portal.publishers.ConvertedPublisher(BigDecimalRange.createMax(getPairedRange(scope)), new DecimalOf());
  }

  /** The receive frequency is read only while the selected band has no receive range. */
  static portal.publishers.Publisher getStatusValidator(Scope scope)
  {
    final portal.publishers.Publisher rx = getPairedRange(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        return Boolean.valueOf(rx.getValue() == null);
      }
    }, rx);
  }

  /** A BigDecimal as a Decimal, and back. */
  private static final class DecimalOf implements portal.publishers.Converter
  {
    public Object convert(Object value)
    {
      return value == null || value instanceof Decimal ? value : new Decimal((BigDecimal) value);
    }

    public Object inverse(Object value)
    {
      return value == null ? null : ((Decimal) value).bigDecimalValue();
    }
  }

  /** The transmit frequency: reference plus offset less shift. */
  static portal.publishers.Publisher access$1000(Scope scope)
  {
    return portal.publishers.PublisherCombiner.combine(getFrequencyFlag(scope), getEditableFlag(scope),
      NegateOperator.negated(getStatusFlag(scope)));
  }

  /** The receive frequency: reference plus shift less offset. */
  static portal.publishers.Publisher forScope(Scope scope)
  {
    return portal.publishers.PublisherCombiner.combine(getStatusFlag(scope), getEditableFlag(scope),
      NegateOperator.negated(getFrequencyFlag(scope)));
  }

  /** The plan by band: each band's transmit range and its paired receive range. */
  static portal.publishers.Publisher buildPublisher(Scope scope)
  {
    final portal.publishers.ColumnTable rows = plan(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        java.util.Map bands = new java.util.HashMap();
        for (int i = 0; i < rows.getRowCount(); i++) {
          bands.put(rows.getValue(i, syviza.definition.FieldDefinitions.BAND), new PairedRange(
            (Decimal) rows.getValue(i, syviza.definition.FieldDefinitions.LOW_LEVEL),
            (Decimal) rows.getValue(i, syviza.definition.FieldDefinitions.HIGH_LEVEL),
            (Decimal) rows.getValue(i, syviza.definition.FieldDefinitions.LOW_THRESHOLD),
            (Decimal) rows.getValue(i, syviza.definition.FieldDefinitions.HIGH_THRESHOLD)));
        }
        return bands;
      }
    }, rows);
  }

  /** The transmit (flag true) or receive range of the selected band, from the plan by band. */
  static portal.publishers.Publisher access$1100(Scope scope, final boolean transmit)
  {
    final portal.publishers.Publisher bands = buildPublisher(scope);
    final portal.publishers.Publisher band = getPluginList(scope);
    return new portal.publishers.OperationExpression(new portal.publishers.ExpressionFunction() {
      public Object evaluate(portal.publishers.Publisher[] operands)
      {
        PairedRange range = null;
        java.util.Iterator entries = ((java.util.Map) bands.getValue()).entrySet().iterator();
        while (range == null && band.getValue() != null && entries.hasNext()) {
          java.util.Map.Entry entry = (java.util.Map.Entry) entries.next();
          if (entry.getKey() != null
            && ((FrequencyBandType) band.getValue()).getEncoding() == ((Decimal) entry.getKey()).intValue()) {
            range = (PairedRange) entry.getValue();
          }
        }
        return range == null ? null : range.create(transmit);
      }
    }, bands, band);
  }

  /** The primary link level of the scope's radio. */
  static portal.publishers.Publisher createLevelPublisher(Scope scope)
  {
    return ServicePublishers.create(scope).toPublisher();
  }

  /** The secondary link level of the scope's radio. */
  static portal.publishers.Publisher createPublisher(Scope scope)
  {
    return ServicePublishers.createAlternate(scope).toPublisher();
  }

  /**
   * How far the paired range's upper limit lies from the band's high edge: the spacing (scale)
   * toward the other half of the band (up from the primary half, down from the secondary),
   * widened by the offset.
   */
  static Decimal access$700(FrequencyBandType band, Decimal scale, Decimal offset)
  {
    Decimal shift = band == FrequencyBandType.SECONDARY ? scale.negate() : scale;
    return shift.add(offset);
  }

  /** How far the paired range's lower limit lies from the band's low edge (see access$700). */
  static Decimal access$800(FrequencyBandType band, Decimal scale, Decimal offset)
  {
    Decimal shift = band == FrequencyBandType.SECONDARY ? scale.negate() : scale;
    return shift.subtract(offset);
  }
}
