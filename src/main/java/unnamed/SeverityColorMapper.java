/*
 * Value mapper from an alarm severity to its display color.
 */
package unnamed;

final class SeverityColorMapper implements portal.publishers.ValueMapper
{
    SeverityColorMapper(final ConnectionPopupManager connectionPopupManager) {
    }

    @Override
    public final Object map(final Object o) {
        // Input must be an AlarmSeverity, or the cast throws ClassCastException.
        return ((wmt.common.framework.AlarmSeverity)o).getColor();
    }
}
