package wmt.common.framework;

import unnamed.LocalizedString;

/**
 * A service model that stores a name per context (e.g. the custom names of slots).
 */
public interface PropertyStore extends ServiceAvailability {
    /** Shown in place of an empty name. */
    String headerText = new LocalizedString("PropertyStore.headerText").text();

    /** Shown in place of a name that is missing. */
    String footerText = new LocalizedString("PropertyStore.footerText").text();

    /** The name stored for the context, or null when there is none. */
    String getProperty(ContextId contextId);

    void setProperty(ContextId contextId, String name);
}
