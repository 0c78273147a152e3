/*
 * Single-method lookup returning a view handle for a string key.
 */
package unnamed;

public interface KeyedLookup
{
	public ViewHandle lookup(String key);
}
