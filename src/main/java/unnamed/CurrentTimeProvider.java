/*
 * Supplies the current zoned date and time, preferring the SNTP publisher built for the scope and
 * registered with this service. While that publisher has no value, count falls back to the local
 * clock in the JVM's default time zone.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CurrentTimeProvider extends ModelService implements DateTimeSource {
    private final portal.publishers.Publisher timeSource;

    public CurrentTimeProvider(final wmt.common.framework.NamedStateHolder namedStateHolder, final Scope scope) {
        super(namedStateHolder, null);
        this.timeSource = SntpSettingsPanel.createSntpPublisher(scope);
        this.registerPublishers(this.timeSource);
    }

    public final wmt.common.framework.ZonedDate count() {
        if (this.timeSource.hasValue()) {
            return (wmt.common.framework.ZonedDate)this.timeSource.getValue();
        }
        return new wmt.common.framework.ZonedDate(GregorianCalendar.getInstance().getTime(), TimeZone.getDefault());
    }
}
