package unnamed;

/**
 * A model of settings that are read and written one by one (a tributary signal's mode, media,
 * frame type and unit).
 */
public interface ConfigAccessor {
}
