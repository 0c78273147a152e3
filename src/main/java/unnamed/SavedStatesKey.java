/*
 * A subtype of IdentityKey that declares no members of its own.
 */
package unnamed;

public final class SavedStatesKey extends IdentityKey
{
}
