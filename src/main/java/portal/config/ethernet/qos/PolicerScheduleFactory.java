package portal.config.ethernet.qos;

import java.util.prefs.Preferences;

import unnamed.Applicator;
import unnamed.Decimal;
import unnamed.Pair;
import unnamed.ValueMapper;

import wmt.common.framework.ModuleType;

import syviza.definition.PolicerCmd;
import syviza.definition.PolicerColorMode;
import syviza.definition.PolicerScheme;
import syviza.definition.Tables$PolicerScheduleTable;

final class PolicerScheduleFactory
    implements ValueMapper {

  /**
   * Expects a Pair of a policer schedule table and an Integer row index.
   */
  public final Applicator map(final Object obj) {
    return fromRow((Pair) obj);
  }

  public final Object loadFrom(final ModuleType moduletype) {
    return PolicerSettings.DISABLED;
  }

  /**
   * Every missing key falls back to 0, and the scheme, color mode and command codes decode from 0.
   * Note the stored keys are spelled "commited".
   */
  public final Object loadFrom(final Preferences preferences) {
    final Preferences preferences1 = preferences;
    final int i = 0;
    return new PolicerSettings(true,
                               (PolicerScheme) PolicerScheme.registry
                                   .lookupOrInvalid(preferences1.getInt("scheduler", i)),
                               (PolicerColorMode) PolicerColorMode.type
                                   .lookupOrInvalid(preferences1.getInt("colorAware", i)),
                               preferences1.getInt("commitedInformationRate", i),
                               preferences1.getInt("commitedBurstSize", i),
                               preferences1.getInt("commitedExcessBurstSize", i),
                               preferences1.getInt("peakInformationRate", i),
                               preferences1.getInt("peakBurstSize", i),
                               (PolicerCmd) PolicerCmd.TYPE
                                   .lookupOrInvalid(preferences1.getInt("yellowCommand", i)),
                               (PolicerCmd) PolicerCmd.TYPE
                                   .lookupOrInvalid(preferences1.getInt("redCommand", i)),
                               preferences1.getInt("remarkQoS", i));
  }

  private static PolicerSettings fromRow(final Pair pair) {
    final Tables$PolicerScheduleTable policerscheduletable =
      (Tables$PolicerScheduleTable)pair._x;
    final int i = ((Integer)pair._y).intValue();
    final int j = i;
    // An index out of range, including a negative one, gives DISABLED. A null column value gives
    // DISABLED as well.
    if (i >= 0 && j < policerscheduletable.getRowCount()) {
      try {
        final PolicerSettings policer = new PolicerSettings(true,
          (PolicerScheme)policerscheduletable.getValue(j, policerscheduletable.scheme()),
          (PolicerColorMode)policerscheduletable.getValue(j, policerscheduletable.colorMode()),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.tbcir())).intValue(),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.tbcbs())).intValue(),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.tbebs())).intValue(),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.tbpir())).intValue(),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.tbpbs())).intValue(),
          (PolicerCmd)policerscheduletable.getValue(j, policerscheduletable.yellowCmd()),
          (PolicerCmd)policerscheduletable.getValue(j, policerscheduletable.redCmd()),
          ((Decimal)policerscheduletable.getValue(j, policerscheduletable.remarkQos())).intValue());
        return policer;
      }
      catch (final NullPointerException local) {
        return PolicerSettings.DISABLED;
      }
    }
    else {
      return PolicerSettings.DISABLED;
    }
  }
}
