package wmt.common.framework;

/**
 * A factory target with a protection type and a location.
 */
public interface MobileProvider {
    ProtectionType getProtectionType();

    Object getLocation();
}
