package unnamed;

/**
 * The key under which a scope caches its one radio record publisher; keys compare by identity.
 */
final class RecordCacheKey
{
}
