package unnamed;

/**
 * Maps an AlarmSeverity to its colour. Any other input fails the cast.
 */
final class CommandDataExtractor implements portal.publishers.ValueMapper
{
    CommandDataExtractor(final ConnectionPopupManager connectionPopupManager) {
    }

    @Override
    public final Object map(final Object o) {
        return ((wmt.common.framework.AlarmSeverity)o).getColor();
    }
}
