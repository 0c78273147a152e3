package unnamed;

/**
 * The base of the entity classes: {@link ClassUtils#hasBaseSuperclass(Class)} tells whether a
 * class extends it directly or through other entities.
 */
public abstract class AbstractEntity
{
}
