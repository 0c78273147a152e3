/*
 * Resolves and stores context names by kind of id. Shared ids use the shared store, the default id
 * uses its label holder, and all other ids use the user store. All three sources are registered as
 * service dependencies and monitored models. Change events from them that carry a
 * ContextNameChanged parameter are passed on to this model's listeners. Static helpers build
 * suffixed titles, putting the localized default name in place of an empty one, and test whether a
 * name-change event concerns an item.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedItem;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PropertyStore;

public final class ContextNameModel extends MonitoringService implements PropertyStore {
    private final PropertyStore sharedNames;
    private final PropertyStore userNames;
    private final LabelHolder defaultName;

    public ContextNameModel(NamedStateHolder holder, PropertyStore sharedNames, PropertyStore userNames, LabelHolder defaultName) {
        super(holder);
        this.defaultName = defaultName;
        this.sharedNames = sharedNames;
        this.userNames = userNames;
        this.addServiceDependencies(this.defaultName);
        this.addServiceDependencies(this.sharedNames);
        this.addServiceDependencies(this.userNames);
        this.addMonitoredModel(this.defaultName);
        this.addMonitoredModel(this.sharedNames);
        this.addMonitoredModel(this.userNames);
    }

    public final String getProperty(ContextId contextId1) {
        // The shared test comes first, so an id that is both shared and default is read from the
        // shared store.
        if (contextId1.isShared())
            return this.sharedNames.getProperty(contextId1);
        else if (contextId1.isDefault())
            return this.defaultName.getLabel();
        else
            return this.userNames.getProperty(contextId1);
    }

    public final void setProperty(ContextId contextId1, String name) {
        if (contextId1.isShared()) {
            this.sharedNames.setProperty(contextId1, name);
            // Only the shared branch raises ContextNameChanged here, with the id as the parameter
            // value.
            this.notifyModelChangeListeners("ContextNameChanged", contextId1);
        }
        else if (contextId1.isDefault())
            this.defaultName.setLabel(name);
        else
            this.userNames.setProperty(contextId1, name);
    }

    protected final void onMonitoredModelChange(ParameterEvent event) {
        // Other events from the monitored stores are dropped.
        if (event.getParameter("ContextNameChanged") != null)
            this.notifyModelChangeListenersNewSource(event);
    }

    public static String titleWithSuffix(String title, String suffix) {
        StringBuffer buffer = new StringBuffer();
        String title1 = title;
        String text;
        // Example: title "" with suffix "2" gives the localized default name followed by " [2]".
        if (title.length() == 0) {
            LocalizedString fallback;
            String[] noArgs = new String[0];
            return buffer.append((fallback = AttributeKeys.DEFAULT_CONTEXT_NAME).format(false, noArgs)).append(" [").append(suffix).append("]").toString();
        }
        else {
            text = title1;
        }
        return buffer.append(text).append(" [").append(suffix).append("]").toString();
    }

    public static String labelWithSuffix(String label, String suffix) {
        // Same substitution as titleWithSuffix, but joined with " - ". For example, "Lab" and "B"
        // give "Lab - B".
        return new StringBuffer().append(label.length() == 0 ? AttributeKeys.DEFAULT_CONTEXT_NAME.format(false, new String[0]) : label).append(" - ").append(suffix).toString();
    }

    public static boolean matchesContext(ParameterEvent event, NamedItem item) {
        Object value;
        // An event without a ContextId parameter, or a null item, counts as matching.
        if ((value = event.getParameter("ContextNameChanged")) instanceof ContextId && item != null) {
            ContextId contextId1;
            return (contextId1 = (ContextId)value).equals(item);
        }
        return true;
    }
}
