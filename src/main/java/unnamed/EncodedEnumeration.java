package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

/**
 * Intended to hold a string/int pair and perform automatic integer comparisons and string translations.  The abstract
 * class is never instantiated, but is derived from such that its object has a value and string that may be referenced
 * by either from implementers of this class.
 * 
 */
public abstract class EncodedEnumeration extends Decimal implements Comparable
{
    /**
     * Creates an enumeration entry and registers it for its class.
     * 
     * @param name
     *            the name of the encoded enumeration.
     * @param value
     *            the encoded numeric value.
     */
    protected EncodedEnumeration(String name, int value)
    {
        this(name, value, null);
    }

    /**
     * Creates an enumeration entry and registers it for its class.
     * 
     * @param name
     *            the name of the encoded enumeration.
     * @param icon
     *            an icon associated with the enumeration, may be null.
     * @param value
     *            the encoded numeric value.
     */
    protected EncodedEnumeration(String name, int value, Icon icon)
    {
        super(value);
        // The name must not be null; the check runs after super(value) has already been called.
        Preconditions.requireNonNull(name);

        _name = name;
        _icon = icon;
        _encoding = value;
        // Registration happens in the constructor, so each instance is added under its runtime
        // class before the subclass constructor finishes.
        addEnumerationEntry(_encoding, this);
    }

    /**
     * Returns the string that is human readable for a specific EncodedEnumeration class instance.
     * 
     * @return a readable string
     */
    public final String getName()
    {
        return _name;
    }

    /**
     * Returns the icon associated with this enumeration, or null if there aren't any.
     * 
     * @return the icon, or null
     */
    public final Icon getIcon()
    {
        return _icon;
    }

    /**
     * Returns the int value with which this EncodedEnumeration was instantiated.
     * 
     * @return the encoded value of this instance of a derived EncodedEnumeration
     */
    public final int getEncoding()
    {
        return _encoding;
    }

    /**
     * Returns the string that is human readable for a specific EncodedEnumeration class instance.
     * 
     * @return a readable string
     */
    public String toString()
    {
        return _name;
    }

    /**
     * Implements the Comparable interface, and enables correctly serialized arrays and sorted dictionaries of
     * EncodedEnumerations.
     * 
     * @param object
     *            a subclass of EncodedEnumeration
     * @return an integer indicating relative ordering of objects
     */
    public int compareTo(Object object)
    {
        int result;
        if (!(object instanceof EncodedEnumeration)) {
            // Any object that is not an EncodedEnumeration sorts after this one.
            result = 1;
        } else {
            final EncodedEnumeration m = (EncodedEnumeration) object;
            if (object.getClass() != getClass()) {
                // Different subclasses sort by class name, so mixed arrays group by type first.
                result = getClass().getName().compareTo(object.getClass().getName());
            } else {
                // Encodings are compared directly, so far-apart values still give the right sign.
                result = _encoding < m._encoding ? -1 : (_encoding == m._encoding ? 0 : 1);
            }
        }
        return result;
    }

    /**
     * Contains a dictionary of EncodedEnumeration objects associated with a particular subclass.
     * 
     * @param enumerationClass
     *            is the class whose encoded integers are enumerated in the result.
     * @param requiredEncoding
     *            is the requested integer encoding.
     * @return the enumeration object associated with requiredEncoding.
     */
    public static final EncodedEnumeration getEnumerationEntry(Class enumerationClass, int requiredEncoding)
    {
        Map entriesOfClass = getEnumerationEntriesMap(enumerationClass);

        // Nothing registered yet: touch the public static fields so that the entries get created.
        if (entriesOfClass.size() == 0) {
            // Reading public static fields triggers class initialisation, which builds and
            // registers the constants.
            forceEnumCreation(enumerationClass);
            entriesOfClass = getEnumerationEntriesMap(enumerationClass);
        }

        EncodedEnumeration result = (EncodedEnumeration) entriesOfClass.get(new Integer(requiredEncoding));
        // Another thread may still be creating the constants (some registered, not all): reading
        // the fields waits until the class is initialised, then the entry is looked up again.
        if (result == null) {
            forceEnumCreation(enumerationClass);
            result = (EncodedEnumeration) getEnumerationEntriesMap(enumerationClass).get(new Integer(requiredEncoding));
        }

        if (result == null) {
            throw new IllegalArgumentException(new StringBuffer().append("Unknown encoding ").append(requiredEncoding)
                    .append(" for class ").append(enumerationClass).toString());
        }

        return result;
    }

    /**
     * Responsible for contain all of the EncodedEnumeration objects that populate a particular class.
     * 
     * @param enumerationClass
     *            the class associated with the enumeration objects.
     * @return the Map of objects.
     */
    private static synchronized Map getEnumerationEntriesMap(Class enumerationClass)
    {
        // Creates and stores an empty map the first time a class is asked for, so the result is
        // never null.
        Map entriesOfClass = (Map) _entries.get(enumerationClass);

        if (entriesOfClass == null) {
            entriesOfClass = new NonNullValueMap();
            _entries.put(enumerationClass, entriesOfClass);
        }

        return entriesOfClass;
    }

    private static void forceEnumCreation(Class enumerationClass)
    {
        final Field[] fields = enumerationClass.getDeclaredFields();
        // Only static public fields are read; failures to read them are ignored.
        for (int i = 0, length = fields.length; i < length; i++) {
            final Field field = fields[i];
            if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                try {
                    field.get(null);
                } catch (final IllegalArgumentException e) {
                } catch (final IllegalAccessException e) {
                }
            }
        }
    }

    /**
     * Return an iterator to all available instances of the specified type of enumeration.
     * 
     * @param key
     *            the object in _entries to retrieve.
     * @return an iterator for the result.
     */
    protected static Iterator getEnumerationEntries(Class key)
    {
        return getEnumerationEntriesMap(key).values().iterator();
    }

    /**
     * Contains a dictionary of EncodedEnumeration objects associated with a particular subclass.
     * 
     * @param enumerationClass
     *            is the class whose encoded integers are enumerated in the result.
     * @param requiredEncoding
     *            is the requested integer encoding.
     * @param enumFactory
     *            used to create the enum when needed.
     * @return the enumeration object associated with requiredEncoding.
     */
    protected static synchronized EncodedEnumeration getInvalid(Class enumerationClass, int requiredEncoding,
            EnumerationFactory enumFactory)
    {
        // Invalid entries of this class, created on demand
        Map invalidEntriesOfClass = (Map) _invalidEntries.get(enumerationClass);

        if (invalidEntriesOfClass == null) {
            invalidEntriesOfClass = new HashMap();
            _invalidEntries.put(enumerationClass, invalidEntriesOfClass);
        }

        // Invalid entries are cached, so the factory runs at most once for each encoding.
        EncodedEnumeration result = (EncodedEnumeration) invalidEntriesOfClass.get(Integer
                .valueOf(requiredEncoding));

        if (result == null) {
            result = enumFactory.create(requiredEncoding);
            // Bump the valid one off the list
            final Map entriesOfClass = getEnumerationEntriesMap(enumerationClass);
            // The valid entry with the same encoding is removed, so later getEnumerationEntry
            // calls for it throw.
            entriesOfClass.remove(Integer.valueOf(requiredEncoding));
            invalidEntriesOfClass.put(Integer.valueOf(requiredEncoding), result);
        }

        return result;
    }

    /**
     * Responsible for all of the EncodedEnumeration objects that populate a particular class.
     * 
     * @param encoding
     *            to be added.
     * @param ee
     *            the enumeration object associated with requiredEncoding.
     */
    private static synchronized void addEnumerationEntry(int encoding, EncodedEnumeration ee)
    {
        Map entriesOfClass = getEnumerationEntriesMap(ee.getClass());

        final Integer object = new Integer(encoding);
        // Duplicate encodings within one class are caught only when assertions are on; otherwise
        // the later entry replaces the earlier one.
        assert !entriesOfClass.containsKey(object);
        
        entriesOfClass.put(object, ee);
    }
    
    /**
    * Return the enumerations for a class, sorted.
    * 
     * @param enumerationClass the enumerations to get.
     *
     * @return an array containing the requested enumerations.
     */
    public static EncodedEnumeration[] getAll(Class enumerationClass)
    {
        // Unlike getEnumerationEntry, this does not force creation, so it may return an empty
        // array for a class that has not been initialised yet.
        final Collection values = getEnumerationEntriesMap(enumerationClass).values();
        final EncodedEnumeration[] result = (EncodedEnumeration[]) values.toArray(new EncodedEnumeration[values.size()]);
        // The order comes from compareTo, which within a class means ascending encoding.
        Arrays.sort(result);
        return result;
    }

    public final void setName(String typeKey, String alphabeticSuffix)
    {
        // The resource key is typeKey, a dot, then the encoding; for type "band" and encoding 3 it
        // is "band.3".
        _name = AttributeKeys.translate("enum", new StringBuffer().append(typeKey).append(".").append(_encoding)
                .toString(), alphabeticSuffix);
    }

    //Declare private static member variable declarations
    //Derive Key from Class and used to retrieve all relevant EncodedEnumerations occurrences
    private static final Map _entries = new HashMap();
    private static final Map _invalidEntries = new HashMap();
    
    //Declare private member variable declarations
    private String _name;
    private final Icon _icon;
    private final int _encoding;
}
