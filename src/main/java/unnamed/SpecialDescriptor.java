package unnamed;

/**
 * Marks the request keys whose requests are special: they are resolved apart from the others.
 */
public interface SpecialDescriptor {
}
