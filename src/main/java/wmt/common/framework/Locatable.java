/*
 * Anything that can report the named item where it is located.
 */
package wmt.common.framework;

public interface Locatable
{
	NamedItem getLocation();
}
