package unnamed;

/**
 * A key under which a scope keeps one shared attachment: every scope holds at most one value per
 * token, so the value is built once and shared. Tokens are compared by identity.
 */
final class LockToken
{
}
