/*
 * Anything that can be told to refresh itself through update.
 */
package wmt.common.framework;

public interface Updatable
{
	void update();
}
