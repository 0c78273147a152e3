/*
 * Builds PolicerSettings values in three ways: from a table and row index pair, from stored
 * preferences, or as DISABLED for a module type. Preference keys default to 0, and their enum
 * codes go through lookupOrInvalid. Table rows are read column by column, with Decimal values
 * turned into ints.
 */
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
  public final Applicator map(final Object row) {
    return fromRow((Pair) row);
  }

  /**
   * Every module type gets DISABLED.
   */
  public final Object loadFrom(final ModuleType moduleType) {
    return PolicerSettings.DISABLED;
  }

  /**
   * A missing key reads as 0, and the enabled flag is always true, so empty preferences still give
   * an enabled policer built from zeros.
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

  /**
   * The constructor arguments follow the same order as the preference keys in loadFrom, so both
   * paths fill the same settings.
   */
  private static PolicerSettings fromRow(final Pair pair) {
    final Tables$PolicerScheduleTable table =
      (Tables$PolicerScheduleTable)pair._x;
    final int i = ((Integer)pair._y).intValue();
    final int j = i;
    // An index out of range, including a negative one, gives DISABLED. A null column value gives
    // DISABLED as well.
    if (i >= 0 && j < table.getRowCount()) {
      // Only NullPointerException is caught; a column value of another type still throws
      // ClassCastException.
      try {
        final PolicerSettings policer = new PolicerSettings(true,
          (PolicerScheme)table.getValue(j, table.scheme()),
          (PolicerColorMode)table.getValue(j, table.colorMode()),
          ((Decimal)table.getValue(j, table.tbcir())).intValue(),
          ((Decimal)table.getValue(j, table.tbcbs())).intValue(),
          ((Decimal)table.getValue(j, table.tbebs())).intValue(),
          ((Decimal)table.getValue(j, table.tbpir())).intValue(),
          ((Decimal)table.getValue(j, table.tbpbs())).intValue(),
          (PolicerCmd)table.getValue(j, table.yellowCmd()),
          (PolicerCmd)table.getValue(j, table.redCmd()),
          ((Decimal)table.getValue(j, table.remarkQos())).intValue());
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
