/*
 * Holds one immutable set of policer parameters (scheme, color mode, rates, burst sizes, yellow
 * and red actions, remark value) and applies it to a row of a Tables$PolicerScheduleTable. A Pair
 * gives the table in _x and the row index in _y. apply writes the fields into that row, and
 * applies reads the row back through FACTORY and compares the result with equals. Equality and
 * hashing use only the fields that matter for the enabled state and scheme. save writes numbers
 * and enum encodings to Preferences, and createPredefined offers the DISABLED preset for
 * ModuleType.DAC_GE3.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import unnamed.AttributeKeys;
import unnamed.Applicator;
import unnamed.IncrementOperation;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;
import unnamed.Decimal;
import unnamed.Preconditions;
import unnamed.ValueChangeListener2;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

import syviza.definition.PolicerColorMode;
import syviza.definition.PolicerCmd;
import syviza.definition.PolicerScheme;
import syviza.definition.Tables$PolicerScheduleTable;

public final class PolicerSettings implements Applicator, ValueChangeListener2
{
  /**
   * Preference keys used by save, one per stored field.
   */
  private static final String
    REMARK_QO_S = "remarkQoS",
    RED_COMMAND = "redCommand",
    YELLOW_COMMAND = "yellowCommand",
    PEAK_BURST_SIZE = "peakBurstSize",
    PEAK_INFORMATION_RATE = "peakInformationRate",
    COMMITED_EXCESS_BURST_SIZE = "commitedExcessBurstSize",
    COMMITED_BURST_SIZE = "commitedBurstSize",
    COMMITED_INFORMATION_RATE = "commitedInformationRate",
    COLOR_AWARE = "colorAware",
    SCHEDULER = "scheduler";

  public static final int NUM_QUEUES = 8;

  private static final String
    DATA = AttributeKeys.DATA.format(false, new String[0]);
  public static final String
    CUSTOM_NAME = AttributeKeys.CUSTOM_NAME.format(false, new String[0]);

  /**
   * Shared preset with enabled false; a disabled instance's relevant list holds only the flag, so
   * it equals any other disabled instance whatever its rates or commands.
   */
  static final PolicerSettings DISABLED =
    new PolicerSettings(false, PolicerScheme.singleRateThreeColorMarker, PolicerColorMode.Blind, 1, 1, 1, 1, 1,
                        PolicerCmd.DROP, PolicerCmd.DROP, 0);

  /**
   * Returns a map from module type to a sorted map of preset name to settings; only DAC_GE3 has an
   * entry, and it holds just the DISABLED preset.
   */
  public static Map createPredefined()
  {
    // create presets
    Map presetMap = new HashMap();
    SortedMap configMap = new TreeMap();

    configMap.put(AttributeKeys.DISABLED.format(false, new String[0]), DISABLED);
    presetMap.put(ModuleType.DAC_GE3, configMap);

    return presetMap;
  }

  public static ValueMapper FACTORY = new PolicerScheduleFactory();
  private final boolean _enabled;
  private final PolicerScheme _scheme;
  private final PolicerColorMode _colorAware;
  private final int _commitedInformationRate;
  private final int _commitedBurstSize;
  private final int _commitedExcessBurstSize;
  private final int _peakInformationRate;
  private final int _peakBurstSize;
  private final PolicerCmd _yellowCommand;
  private final PolicerCmd _redCommand;
  private final int _remarkQos;

  public PolicerSettings(boolean enabled,
                         PolicerScheme scheme,
                         PolicerColorMode colorAware,
                         int commitedInformationRate,
                         int commitedBurstSize,
                         int commitedExcessBurstSize,
                         int peakInformationRate,
                         int peakBurstSize,
                         PolicerCmd yellowCommand,
                         PolicerCmd redCommand,
                         int remarkQos)
  {
    Preconditions.requireNonNull(scheme, colorAware, yellowCommand, redCommand);
    _enabled = enabled;
    _scheme = scheme;
    _colorAware = colorAware;
    _commitedInformationRate = commitedInformationRate;
    _commitedBurstSize = commitedBurstSize;
    _commitedExcessBurstSize = commitedExcessBurstSize;
    _peakInformationRate = peakInformationRate;
    _peakBurstSize = peakBurstSize;
    _yellowCommand = yellowCommand;
    _redCommand = redCommand;
    _remarkQos = remarkQos;
  }

  /**
   * The Pair carries the table in _x and the row index as an Integer in _y. All ten value fields
   * are written, including those equals ignores for the current scheme; the enabled flag is not
   * written.
   */
  public final void apply(Pair rowColumnPair)
  {
    int index = ((Integer)rowColumnPair._y).intValue();
    Tables$PolicerScheduleTable t = (Tables$PolicerScheduleTable)rowColumnPair._x;

    t.setValue(index, t.tbcir(), new Decimal(_commitedInformationRate));
    t.setValue(index, t.tbcbs(), new Decimal(_commitedBurstSize));
    t.setValue(index, t.tbebs(), new Decimal(_commitedExcessBurstSize));
    t.setValue(index, t.tbpir(), new Decimal(_peakInformationRate));
    t.setValue(index, t.tbpbs(), new Decimal(_peakBurstSize));
    t.setValue(index, t.remarkQos(), new Decimal(_remarkQos));
    t.setValue(index, t.scheme(), _scheme);
    t.setValue(index, t.colorMode(), _colorAware);
    t.setValue(index, t.yellowCmd(), _yellowCommand);
    t.setValue(index, t.redCmd(), _redCommand);
  }

  public final boolean applies(Pair obj)
  {
    // FACTORY maps the same Pair to settings, so applies is true when the row matches this
    // instance on the relevant fields.
    return equals(FACTORY.map(obj));
  }

  public final boolean equals(Object obj)
  {
    // Objects of another class are never equal; otherwise the relevant-field lists are compared.
    if (!Preconditions.sameClass(this, obj))
      return false;
    else
      return getRelevant().equals(((PolicerSettings)obj).getRelevant());
  }

  /**
   * Example: two enabled singleRateThreeColorMarker settings with the same committed values that
   * differ only in peak rate give equal lists, because peak values are added only for other
   * schemes; for those schemes the excess burst size is left out instead.
   */
  private List getRelevant()
  {
    List l = new ArrayList();
    l.add(IncrementOperation.toBoolean(_enabled));

    if (_enabled)
    {
      l.add(CheckBoxSlotSelectorWidget.boxInteger(_commitedInformationRate));
      l.add(CheckBoxSlotSelectorWidget.boxInteger(_commitedBurstSize));
      l.add(_yellowCommand);
      l.add(_redCommand);
      l.add(CheckBoxSlotSelectorWidget.boxInteger(_remarkQos));
      l.add(_scheme);
      l.add(_colorAware);

      if (PolicerScheme.singleRateThreeColorMarker.equals(_scheme))
        l.add(CheckBoxSlotSelectorWidget.boxInteger(_commitedExcessBurstSize));
      else
      {
        l.add(CheckBoxSlotSelectorWidget.boxInteger(_peakBurstSize));
        l.add(CheckBoxSlotSelectorWidget.boxInteger(_peakInformationRate));
      }
    }
    return l;
  }

  /**
   * Built from the same list as equals, so equal instances get equal hash codes.
   */
  public final int hashCode()
  {
    return getRelevant().hashCode();
  }

  public final String toString()
  {
    // Shows only the scheme, as "(scheme =" followed by the scheme and ",)".
    StringBuffer sb = new StringBuffer();

    sb.append("(");
    sb.append("scheme =");
    sb.append(_scheme);
    sb.append(",");
    sb.append(")");

    return sb.toString();
  }

  /**
   * Each enum is stored as its getEncoding integer and each number as is, under the key constants
   * above.
   */
  public final void save(Preferences prefs)
  {
    prefs.putInt(SCHEDULER, _scheme.getEncoding());
    prefs.putInt(COLOR_AWARE, _colorAware.getEncoding());
    prefs.putInt(COMMITED_INFORMATION_RATE, _commitedInformationRate);
    prefs.putInt(COMMITED_BURST_SIZE, _commitedBurstSize);
    prefs.putInt(COMMITED_EXCESS_BURST_SIZE, _commitedExcessBurstSize);
    prefs.putInt(PEAK_INFORMATION_RATE, _peakInformationRate);
    prefs.putInt(PEAK_BURST_SIZE, _peakBurstSize);
    prefs.putInt(YELLOW_COMMAND, _yellowCommand.getEncoding());
    prefs.putInt(RED_COMMAND, _redCommand.getEncoding());
    prefs.putInt(REMARK_QO_S, _remarkQos);
  }

  /**
   * The module type is not used; every caller receives the shared DISABLED instance.
   */
  public static PolicerSettings createDisabled(ModuleType type)
  {
    return PolicerSettings.DISABLED;
  }

  public final boolean isEnabled()
  {
    return _enabled;
  }

  /**
   * Example: rate 1000 and burst 2000 give "(1000 Kbps,2000 Bytes)".
   */
  public final String getGreenText()
  {
    return "(" + _commitedInformationRate + " Kbps," +
      _commitedBurstSize + " Bytes)";
  }

  public final String getYellowText()
  {
    // The single-rate scheme shows only the excess burst size, as "(N Bytes)"; other schemes show
    // peak rate and peak burst in the same form as the green text.
    if (_scheme == PolicerScheme.singleRateThreeColorMarker)
      return "(" + _commitedExcessBurstSize + " Bytes)";
    else
      return "(" + _peakInformationRate + " Kbps," +
        _peakBurstSize + " Bytes)";
  }

  public final PolicerCmd getYellowCommand()
  {
    return _yellowCommand;
  }

  public final PolicerCmd getRedCommand()
  {
    return _redCommand;
  }

  public final int getRemark()
  {
    return _remarkQos;
  }

  public final PolicerColorMode getColorMode()
  {
    return _colorAware;
  }

  /**
   * Untyped entry points for the implemented interfaces; each casts to Pair and delegates, so any
   * other argument type causes a ClassCastException.
   */
  public final boolean applies(Object item)
  {
    return applies((Pair)item);
  }

  public final void apply(Object obj)
  {
    apply((Pair)obj);
  }
}
