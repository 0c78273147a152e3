/*
 * Keeps an in-memory log of alarm events delivered through report(); the constructor subscribes by
 * registering this model with the sensor event listener. Each report becomes an AlarmEvent whose
 * user text has the embedded context name replaced by its configured label. The event is dropped
 * if one with the same key is already logged. Otherwise it is appended, indexed when active, and
 * may acknowledge earlier active events. The service context is also monitored, so a change to its
 * labels rewrites the user text of every logged event; listeners are notified after each accepted
 * report and each relabelling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.ButtonStyle;
import wmt.common.framework.ContextId;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.PhysicalComponentsModel;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.AlarmEvent;
import wmt.common.sensormodels.AlarmReporter;
import wmt.radiodist.sensormodels.SensorEventListener;

public final class AlarmLogModel extends MonitoringService implements AlarmLogSource, AlarmReporter {
    /**
     * All accepted events in arrival order; getItems hands out this same list.
     */
    private final List entries = new ArrayList();
    /**
     * Maps the TableKey of every accepted event to that event; it is used only to reject duplicate
     * reports.
     */
    private Map entriesByKey = new HashMap();
    /**
     * Active events keyed by their priority value; a later active event with the same priority
     * replaces the earlier one in this map.
     */
    private Map entriesByIndex = new HashMap();
    private final PropertyStore serviceContext;
    /**
     * Sequence number handed to each AlarmEvent; it is taken before the duplicate check, so
     * rejected reports still consume a number.
     */
    private int nextIndex = 0;
    private final MapBackedView alarmContextProvider;

    public AlarmLogModel(NamedStateHolder state, PhysicalComponentsModel components, SensorEventListener sensorEvents, PropertyStore serviceContext, MapBackedView alarmContextProvider) {
        super(state);
        Preconditions.requireNonNull(components, serviceContext);
        this.serviceContext = serviceContext;
        this.alarmContextProvider = alarmContextProvider;
        // Every collaborator, including the optional alarm context provider, is declared as a
        // dependency of this service.
        this.addServiceDependencies(components);
        this.addServiceDependencies(serviceContext);
        this.addServiceDependencies(sensorEvents);
        if (this.alarmContextProvider != null) {
            this.addServiceDependencies(this.alarmContextProvider);
        }

        sensorEvents.onSensorEvent(this);
        this.addMonitoredModel(serviceContext);
    }

    /**
     * Reacts only to changes of the service context, whose property values are the labels used by
     * rewriteContextName; changes from any other source are ignored.
     */
    protected final void onMonitoredModelChange(ParameterEvent event) {
        if (event.getSource() == this.serviceContext) {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                AlarmEvent entry = (AlarmEvent) iterator.next();
                entry.setUserText(this.rewriteContextName(entry.getDescription()));
            }

            this.notifyModelChangeListeners();
        }

    }

    /**
     * Looks for "Prot" or, failing that, the localized protocol abbreviation, and takes the six
     * characters from there, trimmed and lowercased. If they form a valid ContextId, they are
     * rewritten as a quoted label followed by the bracketed name. For "Alarm Prot01: down", if
     * "prot01" is valid, the result is Alarm "label" [prot01] followed by " down", since the skip
     * starts at index 6 + 6 + 1 = 13. Null gives null; text with no match, too short a tail or an
     * invalid name comes back unchanged.
     */
    private String rewriteContextName(String text) {
        if (text == null) {
            return null;
        } else {
            int start;
            if ((start = text.indexOf("Prot")) == -1) {
                start = text.indexOf(AttributeKeys.protocolAbbreviation.toText(false, new String[0]));
            }

            // The length test keeps the six-character substring in range.
            if (start != -1 && text.length() >= start + 6) {
                String contextName;
                if (ContextId.isValid(contextName = text.substring(start, start + 6).trim().toLowerCase())) {
                    String label;
                    // A missing property falls back to the footer text and an empty one to the
                    // header text.
                    if ((label = this.serviceContext.getProperty(ContextId.forName(contextName))) == null) {
                        label = PropertyStore.footerText;
                    } else if (label.length() == 0) {
                        label = PropertyStore.headerText;
                    }

                    StringBuffer buffer;
                    (buffer = new StringBuffer()).append(text.substring(0, start));
                    buffer.append("\"");
                    buffer.append(label);
                    buffer.append("\" [");
                    buffer.append(contextName);
                    buffer.append("] ");
                    // Skips the name plus one character, the separator that followed it, if any.
                    buffer.append(text.substring(Math.min(start + contextName.length() + 1, text.length())));
                    return buffer.toString();
                }
            }

            return text;
        }
    }

    /**
     * Returns the live backing list, not a copy, so callers see later additions.
     */
    public final List getItems() {
        return this.entries;
    }

    /**
     * A context name that ContextId cannot parse is rejected with an IllegalArgumentException
     * naming the log index, context and definition.
     */
    public final void report(AlarmDescriptor definition, String context, String label, boolean raised, String details, ZonedDate radioDateTime, int index, int eventCode, String description, int extra) {
        ContextId contextId;
        try {
            contextId = ContextId.forName(context);
        } catch (IllegalArgumentException e) {
            StringBuffer message;
            StringBuffer builder;
            (builder = message = new StringBuffer()).append("Can't get contextId for event log index: ");
            builder.append(index);
            builder.append(", context: ").append(context);
            builder.append(", alarm definition: ").append(definition);
            throw new IllegalArgumentException(message.toString());
        }

        assert contextId != null;
        // Without a context provider the event gets a plain AlarmEntry for the definition; both
        // the rewritten and the raw description are passed in.
        AlarmEvent entry = new AlarmEvent(this.alarmContextProvider == null ? new AlarmEntry(definition, null) : this.alarmContextProvider.getView(definition),
                contextId, label, raised, details, radioDateTime, index, eventCode, this.rewriteContextName(description), description, this.nextIndex++, extra);
        assert entry.getValue() != radioDateTime : "AlarmLogEntry should clone the radioDateTime!";
        Calendar calendar = entry.getValue().toCalendar();
        // The duplicate key combines priority, event OID, the timestamp down to the second and the
        // zone's raw offset, so two reports differing only in milliseconds count as the same
        // event.
        TableKey key = new TableKey(this, entry.getPriority(), entry.getEventOID(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.getTimeZone().getRawOffset());
        if (this.entriesByKey.containsKey(key)) {
            return;
        }

        this.entries.add(entry);
        Calendar entryCalendar = entry.getValue().toCalendar();
        TableKey entryKey = new TableKey(this, entry.getPriority(), entry.getEventOID(), entryCalendar.get(Calendar.YEAR), entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DAY_OF_MONTH), entryCalendar.get(Calendar.HOUR_OF_DAY), entryCalendar.get(Calendar.MINUTE), entryCalendar.get(Calendar.SECOND), entryCalendar.getTimeZone().getRawOffset());
        this.entriesByKey.put(entryKey, entry);
        // Only active events are indexed, so only they can later be acknowledged through the
        // index.
        if (entry.getState() == ButtonStyle.ACTIVE) {
            Integer priority = new Integer(entry.getPriority());
            this.entriesByIndex.put(priority, entry);
        }

        // Kind 1 acknowledges the single indexed event whose priority equals this event's duration
        // value, unless that value is -1. Kind 2 acknowledges active events in the same slot, and
        // kind 3 every indexed event; other kinds acknowledge nothing.
        if (entry.getKind() == 1) {
            int referenced;
            if ((referenced = entry.getDuration()) != -1) {
                clearIfAlarm((AlarmEvent) this.entriesByIndex.get(new Integer(referenced)));
            }
        } else if (entry.getKind() == 2) {
            this.removeIndexedFor(entry.getSlot());
        } else if (entry.getKind() == 3) {
            this.removeAllIndexed();
        }

        this.notifyModelChangeListeners();
    }

    /**
     * Acknowledges every indexed active event, iterating over a snapshot of the map's values.
     */
    private void removeAllIndexed() {
        ArrayList indexed;
        Iterator iterator = (indexed = new ArrayList(this.entriesByIndex.values())).iterator();

        while (iterator.hasNext()) {
            AlarmEvent entry;
            clearIfAlarm(entry = (AlarmEvent) iterator.next());
        }

    }

    /**
     * Acknowledges the active indexed events whose slot equals the given one, collects them, and
     * removes exactly those from the index afterwards; inactive events in that slot stay indexed.
     */
    private void removeIndexedFor(ContextId slot) {
        List indexed = new ArrayList(this.entriesByIndex.values());
        List cleared = new ArrayList();
        Iterator iterator = indexed.iterator();

        while (iterator.hasNext()) {
            AlarmEvent entry;
            boolean wasCleared = (entry = (AlarmEvent) iterator.next()).getSlot().equals(slot) && clearIfAlarm(entry);
            if (wasCleared) {
                cleared.add(entry);
            }
        }

        for (int i = 0; i < cleared.size(); ++i) {
            AlarmEvent entry = (AlarmEvent) cleared.get(i);
            this.entriesByIndex.remove(new Integer(entry.getPriority()));
        }

    }

    /**
     * Acknowledges the event only when it is non-null and active, and returns whether it did so.
     */
    private static boolean clearIfAlarm(AlarmEvent entry) {
        if (entry != null && entry.getState() == ButtonStyle.ACTIVE) {
            entry.acknowledge();
            return true;
        } else {
            return false;
        }
    }
}
