/*
 * Loads the object definitions once into a singleton and answers lookups by name, template tables
 * by group, alarm descriptors, and conversions between attributes and values. The constructor
 * parses the definition file chosen by ObjectDefinitionCache through a CatalogLoader. If that
 * fails, the bundled objects-00.00.00.xml resource is parsed instead, and the bundled resource is
 * also parsed when no tables result. assignIndices then numbers the definitions. The two-argument
 * lookup applies renames and fake definitions and builds a default instead of returning null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import wmt.common.framework.EventOID;

/**
* This bean is responsible for loading, caching, and providing access to all
* of the object definitions available in the system.
*/

public final class ObjectDefinitions
{
    /**
     * Built first during class initialization, before the static fields below it. While the
     * constructor runs, knownMissing is still null and warnOnMissing still false, so the
     * constructor must not call lookup.
     */
    private static final ObjectDefinitions instance = new ObjectDefinitions();

    /**
    * If set to true, the system generates a warning when an object is referenced by name, but no such
    * object is found in the object definitions.
    */
    public static boolean warnOnMissing = true;

    /** If set to true, renamed and missing stand-in definitions are reported. */
    public static boolean debugEnabled = false;
    
    /**
     * Definitions keyed by name; read by find, lookup, assignIndex and getAll.
     */
    final Map definitionsByName = new HashMap();
    /**
     * Keyed by Integer. assignIndices walks the keys in IndexComparator order, and firstId takes
     * the smallest in natural order.
     */
    final Map definitionsByIndex = new HashMap();
    /**
     * Maps a group name such as IDU or INU to a Map from table name to a Collection, as read by
     * getTemplates and getEntry. If it is empty after the first parse, the bundled default is
     * parsed as well.
     */
    final Map tablesByGroup = new HashMap();
    /**
     * EventOID to AlarmDescriptor, read by getAlarm.
     */
    final Map eventInfos = new HashMap();
    /**
     * Returned by getVersion; nothing in this class assigns it.
     */
    String version;

    /**
     * Names for which lookup prints no warning when no definition is found.
     */
    private static HashSet knownMissing = new HashSet();
    
    static {
        knownMissing.add("TRIB_CONFIG_NSM_SYNC_CLOCK_SOURCE");
        knownMissing.add("TRIB_CONFIG_NSM_PRBS_PATTERN");
        knownMissing.add("TRIB_CONFIG_NSM_SYNC_CLOCK_STATUS");
    }

    public static ObjectDefinitions getInstance() {
        return instance;
    }

    private ObjectDefinitions() {
        InputStream instream = null;
        try {
            // Does not fail on a missing cache file, because openDefinitionStream falls back to
            // the bundled resource. That stream may itself be null if the resource is absent.
            instream = openDefinitionStream();
            
            syviza.definition.ObjectDefListener listener = new CatalogLoader(this);
            syviza.definition.ObjectDefinitionParser parser = new syviza.definition.ObjectDefinitionParser(false);
            
            parser.parse2(instream, listener);
            
            listener.handleMessage(ParseEvent.DONE);
                
            // The bundled default goes through the same CatalogLoader, this time with a parser
            // built with true rather than false.
            if (tablesByGroup.isEmpty())
            {
                InputStream defaultStream = openDefaultStream();
                parser = new syviza.definition.ObjectDefinitionParser(true);
                // This default stream is closed here once parsed; instream is closed in the finally
                // block.
                try {
                    parser.parse2(defaultStream, (CatalogLoader) listener);
                }
                finally {
                    if (defaultStream != null)
                        try {
                            defaultStream.close();
                        }
                        catch (IOException ioex) {
                            ioex.printStackTrace();
                        }
                }
            }
                
            // Numbering runs only after every parse has finished.
            assignIndices();
        }
        finally {
            if (instream != null)
                try {
                    instream.close();
                }
                catch (IOException ioex) {
                    ioex.printStackTrace();
                }
        }
    }

    private InputStream openDefinitionStream() {
        InputStream result = null;
        
        // Any exception, such as a failure to resolve the file or a FileNotFoundException from
        // FileInputStream, is printed and replaced by the bundled default stream.
        try {
            wmt.common.framework.ObjectDefinitionCache cache = wmt.common.framework.ObjectDefinitionCache.getInstance();
            
            wmt.common.framework.FileFetcher fetcher = new wmt.common.framework.FileFetcher();
            File def = cache.resolveDefinitionFile(fetcher);
            System.out.println("Object Definitions: Using object definitions from '" + def.getName() + "'.");
            result = new FileInputStream(def);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Object Definitions: Using default object definitions.");
            result = openDefaultStream();
        }

        return result;
    }


    /**
     * Numbers definitions from 0 so that each definition's index is set after the indices of the
     * definitions it instantiates. Starting points come in IndexComparator order, and the visited
     * set is shared across all of them, so each definition is numbered at most once.
     */
    private void assignIndices() {
        int index = 0;
        Set visited = new HashSet();
        Set objects = new TreeSet(new IndexComparator(this));

        objects.addAll(definitionsByIndex.keySet());
        for (Iterator iter = objects.iterator(); iter.hasNext();) {
            Integer definitionIndex = (Integer) iter.next();
            syviza.definition.ObjectDef definition = (syviza.definition.ObjectDef) definitionsByIndex.get(definitionIndex);
            index = assignIndex(definition,visited,index);
        }
    }
    
    public final int firstId() {
        // Sorts by natural Integer order, not IndexComparator. With no definitions loaded, first()
        // throws NoSuchElementException.
        TreeSet set = new TreeSet(definitionsByIndex.keySet());
        return ((Integer)set.first()).intValue();
    }
    
    private int assignIndex(syviza.definition.ObjectDef definition, Set visited, int index) {
        // A definition is marked visited before its children are visited, so a cycle stops here
        // instead of looping. Example: A instantiates B, which instantiates nothing;
        // assignIndex(A, {}, 0) numbers B as 0 and A as 1 and returns 2. A later call for B finds
        // it visited and returns 2 unchanged, after printing the message.
        if (visited.contains(definition)) {
            System.out.println("Waring circular dependancy" + definition);
            return index;
        }
        visited.add(definition);
        syviza.definition.ObjectDef def;
        for (Iterator iter = definition.getInstances().iterator(); iter.hasNext();) {
            String instantiated = (String)iter.next();
            def = (syviza.definition.ObjectDef) definitionsByName.get(instantiated);
            // Instance names without a definition in definitionsByName are skipped.
            if (def != null) {
                index = assignIndex(def, visited, index);
            }
        }
        definition.setIndex(index++);
        return index;
    }
    
    private InputStream openDefaultStream() {
        ClassLoader loader = getClass().getClassLoader();
        // getResourceAsStream returns null when the resource is not on the class path.
        InputStream result = loader.getResourceAsStream("objects-00.00.00.xml");

        return result;
    }

    /**
     * Returns the loaded definition of the given name (after any rename), or null.
     */
    public final syviza.definition.ObjectDef find(String name) {
        // Unlike lookup, it neither consults fake definitions nor builds a default.
        return syviza.definition.FakeDefinitions.applyRename((syviza.definition.ObjectDef) definitionsByName.get(name), definitionsByName);
    }

    public final syviza.definition.ObjectDef lookup(String indexRef) {
        // Uses type 2, so an unknown name gets a default whose value is boxInteger(0).
        return lookup(indexRef, (byte) 2);
    }
    
    /**
    * Returns the object definition for the specified object.  If the object
    * is not known then a default definition of the specified type is returned.
    */

    public final syviza.definition.ObjectDef lookup(String indexRef, byte type) {
        syviza.definition.ObjectDef result = (syviza.definition.ObjectDef) definitionsByName.get(indexRef);
        result = syviza.definition.FakeDefinitions.applyRename(result,definitionsByName);
        // Fallbacks run in order: the loaded definition after renaming, then
        // FakeDefinitions.getDefinition, then a newly built default. The result is therefore never
        // null.
        if (result == null) {
            result = syviza.definition.FakeDefinitions.getDefinition(indexRef);
            if (result == null) {
                // Names in knownMissing are never reported; other names are reported only while
                // warnOnMissing is true.
                if (!knownMissing.contains(indexRef)) {
                    if (warnOnMissing) {
                        System.err.println(indexRef + " is not objects.xml the radio may not have the correct version loaded on it.");
                    }
                }
                Object value = null;
                // One default value by type: 4 gives an empty ByteKey, 20 a fixed string, 68
                // Boolean.FALSE, and 2 or any other type boxInteger(0). Example: lookup("X",
                // (byte) 68) for an unknown X with no fake definition returns ObjectDef("X", true,
                // 68, 0, {Boolean.FALSE}, false, "(B_DEFAULT)").
                switch (type) {
                    case 4: 
                        value = new ByteKey(new byte[0]);
                        break;
                    case 20:
                        value = "fake";
                        break;
                    case 2:
                        value = CheckBoxSlotSelectorWidget.boxInteger(0);
                        break;
                    case 68:
                        value = Boolean.FALSE;
                        break;
                    default:
                        value = CheckBoxSlotSelectorWidget.boxInteger(0);
                }
                result = new syviza.definition.ObjectDef(
                    indexRef, true, type, 0, new Object[] { value }, false, "(B_DEFAULT)");
            }
        } else if (wmt.common.app.FakeValues.hasFakeValue(indexRef)) {
            // A loaded definition is still replaced when FakeValues reports a fake value for the
            // name. If FakeDefinitions has none, a type-2 definition with Integer 0 is built,
            // whatever type was requested.
            result = syviza.definition.FakeDefinitions.getDefinition(indexRef);
            if (result == null){
                result =  new syviza.definition.ObjectDef(indexRef, true, (byte) 2, 0, new Object[] {new Integer(0)}, false, "(B_DEFAULT)");
            }
        }

        return result;
    }

    /**
    * Same as {@link #lookup(String)}, but also sets the specified enum
    * registry on the object definition.
    */
    
    public final syviza.definition.ObjectDef lookup(EnumRegistry map, String indexRef) {
        // lookup never returns null, so setDefinitionType needs no guard. If the result is the
        // object held in definitionsByName, later lookups of the same name see the registry.
        syviza.definition.ObjectDef definition = lookup(indexRef, (byte) 2);
        definition.setDefinitionType(map);
        
        return definition;
    }

    /**
    * Returns the collection of object templates for the specified terminal
    * and module type.
    */
    
    public final Collection getTemplates(TerminalType tabIt, wmt.common.framework.ModuleType map) {
        String tabName;
        Map simTablesByGroup;
        Collection entry;

        // Only the IDU or INU group is consulted. A missing group or table yields a new empty
        // ArrayList, but the NCC and NPC cases return the stored collection directly, which is
        // null when that table is absent.
        simTablesByGroup = (Map) tablesByGroup.get(tabIt.isIdu() ? "IDU" : "INU");
        if (simTablesByGroup != null) {
            if (tabIt.isIdu() && map == wmt.common.framework.ModuleType.NCC)
                return (Collection) simTablesByGroup.get("CONTROLLER");
            if (!tabIt.isIdu() && map == wmt.common.framework.ModuleType.NPC)
                return (Collection) simTablesByGroup.get("NODE_CONTROLLER_CARD");
            if (map == wmt.common.framework.ModuleType.FAN_2U)
                tabName = wmt.common.framework.ModuleType.FAN.getShortLabel();
            else if (map == wmt.common.framework.ModuleType.DAC_GE)
                tabName = "DAC_GE";
            else if (map == wmt.common.framework.ModuleType.DAC_GE3)
                tabName = simTablesByGroup.containsKey("DAC_GEv3")
                    ? "DAC_GEv3" : "dac.ge3";
            else if (map == wmt.common.framework.ModuleType.FAN_2U)
                tabName = wmt.common.framework.ModuleType.FAN.getShortLabel();
            else
                tabName = map.getShortLabel().replace(' ', '_');

            // For DAC_GE3 the DAC_GEv3 table is preferred, with dac.ge3 as the fallback. For other
            // labels, spaces become underscores: a label "A B" is looked up as "A_B".
            entry = (Collection) simTablesByGroup.get(tabName);
            if (entry == null)
                entry = new ArrayList();
        }
        else
        {
            entry = new ArrayList();
        }

        return entry;
    }

    public final Collection getEntry(String group, String table) {
        // Returns null both when the group is missing and when the group lacks the table.
        Map entry = (Map) tablesByGroup.get(group);
        if (entry != null)
            return (Collection) entry.get(table);
        else
            return null;
    }

    /**
    * Returns the version of the object definitions.
    */

    public final String getVersion() {
        return version;
    }

    /**
    * Returns all object definitions. The returned collection must not be modified.
    */
    
    public final Collection getAll() {
        // A live view of the map's values, so it reflects any later change to definitionsByName.
        return definitionsByName.values();
    }

    public static MessageBase createAttribute(ScopeSource override) {
        // Delegates with the override's definition, its options and its first value.
        return createAttribute(override.getDefinition(), override.getOptions(), override.getFirstValue());
    }

    /**
    * Creates an attribute of the type given by the specified definition.
    */
    
    public static MessageBase createAttribute(syviza.definition.ObjectDef definition,
        IntValue mod, ContextIdentifier id) {
        MessageBase result = null;

        // Dispatches on getFlags with the same groups of codes as valueOf; a code handled in only
        // one of the two switches cannot be round-tripped. Unlisted codes throw RuntimeException.
        switch (definition.getFlags()) {
            case 4:
            case 6:
            case 37:
            case 69:
                result = new OctetStringAttribute(id, definition, mod);
                break;
            case 65:
            case 66:
            case 70:
            case 80:
                result = new LongIntegerValue(id, definition, mod);
                break;
            case 68:
                result = new BooleanAttribute(id, definition, mod);
                break;
             case 2:
                result = new IntegerAttribute(id, definition, mod);
                break;
            case 64:
                result = new IpAddressAttribute(id, definition, mod);
                break;
            case 36:
                result = new DateAttribute(id, definition, mod);
                break;
            case 20:
                result = new StringAttribute(id, definition, mod);
                break;
            case 116:
                result = new EnumAttribute(id, definition, mod);
                break;
            default:
                throw new RuntimeException("Unknown object type " + definition.getFlags() + " for " + definition.getName());
        }

        return result;
    }
        
    /**
    * Converts the value of the specified attribute to the type given by
    * the specified definition.
    */

    public static Object valueOf(MessageBase object, syviza.definition.ObjectDef definition) {
        Object result = null;
        
        // Each case casts to the attribute class for its code, so an attribute of another class
        // throws ClassCastException, except in the guarded cases 68, 36 and 116.
        switch (definition.getFlags()) {
            case 4:
            case 6:
            case 37:
            case 69:
                result = new ByteKey(((OctetStringAttribute)object).getBytes());
                break;
            case 65:
            case 66:
            case 70:
            case 80:
                result = new Decimal(((LongIntegerValue)object).getValue());
                break;
            case 68:
                // Any failure, including the cast or toTruthValue, yields Boolean.FALSE.
                try
                {
                    result = IncrementOperation.toBoolean(portal.core.protocol.commander.CommandSender.toTruthValue(((IntegerAttribute)object).getValue()));
                }
                catch (Exception ex)
                {
                    result = Boolean.FALSE;
                }
                break;
             case 2:
                result = new Decimal(((IntegerAttribute)object).getValue());
                break;
            case 64:
                byte[] bytes = ((OctetStringAttribute)object).getBytes();
                // An empty byte array gives null rather than an address.
                result = (bytes.length == 0) ? null : IpAddress.fromBytes(bytes);
                break;
            case 36:
                try
                {
                    result = portal.core.protocol.commander.CommandSender.decodeTime(((OctetStringAttribute)object).getBytes());
                }
                catch (Exception ex)
                {
                    // Undecodable time bytes become the epoch in the default time zone.
                    result = new wmt.common.framework.ZonedDate(new Date(0), TimeZone.getDefault());
                }
                break;
            case 20:
                result = ((StringAttribute)object).getValue();
                break;
            case 116:
                // The bytes are decoded with the platform default charset; a name that
                // ContextId.forName rejects becomes ContextId.INVALID.
                String resultString = new String(((OctetStringAttribute)object).getBytes());
                try {
                    result = wmt.common.framework.ContextId.forName(resultString);    
                } catch (Exception e) {
                    result = wmt.common.framework.ContextId.INVALID;
                }
                break;
            default:
                throw new UnsupportedOperationException("Can't receive object def: " + definition.getFlags());
        }
        return result;
    }
    
    public final wmt.common.framework.AlarmDescriptor getAlarm(EventOID eventOID) {
        // Null when no descriptor is stored for the OID.
        return (wmt.common.framework.AlarmDescriptor) eventInfos.get(eventOID);
    }

    /** The RADIUS settings of the schedule panel; declared last so the instance is built first. */
    public static final syviza.definition.ObjectDef titleEnabled = instance.lookup("SECURITY_RADIUS_ENABLE", (byte) 68);
    /**
     * Resolved once during class initialization; an unknown name yields a default definition and,
     * unless disabled, a warning on standard error.
     */
    public static final syviza.definition.ObjectDef hoursValue = instance.lookup("SECURITY_RADIUS_RETRY_COUNT");
    public static final syviza.definition.ObjectDef minutesValue = instance.lookup("SECURITY_RADIUS_RETRY_INTERVAL");
    public static final syviza.definition.ObjectDef nameEnabled = instance.lookup("SECURITY_RADIUS_CACHE_ENABLE", (byte) 68);
    public static final syviza.definition.ObjectDef timeValue = instance.lookup("SECURITY_RADIUS_CACHE_TIMEOUT");
    public static final syviza.definition.ObjectDef endAction = instance.lookup("SECURITY_RADIUS_PURGE_CACHE");
    public static final syviza.definition.ObjectDef choiceColumn = instance.lookup("SECURITY_RADIUS_SERVER_ENABLE", (byte) 68);
    public static final syviza.definition.ObjectDef selectableColumn = instance.lookup("SECURITY_RADIUS_SERVER_IP_ADDR", (byte) 64);
    public static final syviza.definition.ObjectDef editableColumn = instance.lookup("SECURITY_RADIUS_SERVER_PORT_NUMBER");
    public static final syviza.definition.ObjectDef adapterColumn = instance.lookup("SECURITY_RADIUS_SERVER_SHARED_SECRET", (byte) 20);
}
