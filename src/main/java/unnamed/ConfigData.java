package unnamed;

/**
 * The local settings an option registry is built on.
 */
public interface ConfigData {
}
