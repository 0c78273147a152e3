/*
 * Service availability that can also be reset on request.
 */
package wmt.common.framework;

public interface Resettable extends ServiceAvailability
{
	void reset();
}
