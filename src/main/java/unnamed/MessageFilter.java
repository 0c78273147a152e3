/*
 * Filter that can also judge a given zoned time.
 */
package unnamed;

import wmt.common.framework.Filter;
import wmt.common.framework.ZonedDate;

public interface MessageFilter extends Filter {
	boolean accepts(final ZonedDate time);
}
