/*
 * Orders TimeZone objects by their display names in the default locale, using the given Collator
 * so the order follows its locale rules.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.TimeZone;

final class TimeZoneComparator implements Comparator {
	TimeZoneComparator(Collator collator) {
		this.collator = collator;
	}

	public final int compare(Object aZone1, Object aZone2) {
		return collator.compare(((TimeZone)aZone1).getDisplayName(),
			((TimeZone)aZone2).getDisplayName());
	}

	private Collator collator;
}
