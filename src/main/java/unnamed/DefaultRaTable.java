package unnamed;

/**
 * Adds no members to its base class.
 */
public final class DefaultRaTable extends IdentityKey
{
}
