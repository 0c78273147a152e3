package wmt.common.framework;

/**
 * Service availability that can judge whether two connection descriptors match for a protection
 * type.
 */
public interface ServiceMatcher extends ServiceAvailability
{
    boolean matches(ConnectionDescriptor connectiondescriptor, ConnectionDescriptor connectiondescriptor1, ProtectionType protectiontype);
}
