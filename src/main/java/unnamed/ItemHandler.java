/*
 * Callback contract that handles a lock type, a position and an encoded enumeration value.
 */
package unnamed;

public interface ItemHandler
{
	public void handle(LockType lockType, int pos, EncodedEnumeration comp);
}
