package syviza.definition;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.PublisherKey;

import unnamed.EnumRegistry;

/**
 * Definition of one device object: its id on the wire, its name, its type code, its value size in
 * bytes and whether it is a table (array) or a scalar.
 */
public class ObjectDef implements Attribute, PublisherKey, Comparable
{
    private final int objectId;
    private final String name;
    private final byte type;
    private final int size;
    private final boolean array;
    private final boolean writeable;
    private final boolean wrapped;
    /** The local values of a stand-in definition; none for a definition read from the file. */
    private final Object[] values;
    /** Names of the objects this one depends on ("depends" elements). */
    private final List instances = new ArrayList();
    private EnumRegistry definitionType;
    private int index = -1;

    /**
     * A protocol object that is not in the definitions file, such as the log on/off command.
     *
     * @param size the value size, -1 when the value type chooses it
     */
    public ObjectDef(int objectId, String name, int size, boolean writeable)
    {
        this(objectId, name, (byte) 2, size, false, DomainType.NONE, writeable, null, false, new Object[0]);
    }

    /** A definition read from the object definitions file. */
    public ObjectDef(int objectId, String name, byte type, int size, boolean array, DomainType domain,
                     boolean writeable, String permissions)
    {
        this(objectId, name, type, size, array, domain, writeable, permissions, false, new Object[0]);
    }

    /**
     * A stand-in definition with local values; it has no object id.
     *
     * @param values the local values, one a row
     * @param cacheable false for a table, read from instance 1
     */
    public ObjectDef(String name, boolean wrapped, byte type, int size, Object[] values, boolean cacheable,
                     String permissions)
    {
        this(-1, name, type, size, !cacheable, DomainType.NONE, true, permissions, wrapped, values);
    }

    /** As the constructor above; the last argument is not used. */
    public ObjectDef(String name, boolean wrapped, byte type, int size, Object[] values, boolean cacheable,
                     String permissions, byte unused)
    {
        this(name, wrapped, type, size, values, cacheable, permissions);
    }

    /** A stand-in definition with the given number of local values, all unset. */
    public ObjectDef(String name, boolean wrapped, byte type, int size, int count, boolean cacheable,
                     String permissions)
    {
        this(name, wrapped, type, size, new Object[count], cacheable, permissions);
    }

    private ObjectDef(int objectId, String name, byte type, int size, boolean array, DomainType domain,
                      boolean writeable, String permissions, boolean wrapped, Object[] values)
    {
        this.values = values;
        this.objectId = objectId;
        this.name = name;
        this.type = type;
        this.size = size;
        this.array = array;
        this.writeable = writeable;
        this.wrapped = wrapped;
    }

    public final int getObjectId()
    {
        return objectId;
    }

    public final String getName()
    {
        return name;
    }

    /** The type code (2 integer, 4 octets, 20 string, 64 address, 68 boolean...). */
    public final byte getFlags()
    {
        return type;
    }

    public final byte getTypeCode()
    {
        return type;
    }

    /** The value size in bytes (the maximum size for octet strings). */
    public final int getMaxSize()
    {
        return size;
    }

    public final int getMaxLength()
    {
        return size;
    }

    public final int getLength()
    {
        return size;
    }

    public final int maxLength()
    {
        return size;
    }

    /** The first local value of a stand-in definition, or null. */
    public final Object getDefaultValue()
    {
        return values.length > 0 ? values[0] : null;
    }

    public final Object getDefault()
    {
        return getDefaultValue();
    }

    /** True for a scalar, read at instance 0; a table is read from instance 1. */
    public final boolean isCacheable()
    {
        return !array;
    }

    public final boolean isWrapped()
    {
        return wrapped;
    }

    /** False for a read-only ("RO") object. */
    public final boolean isWritable()
    {
        return writeable;
    }

    /** The names of the objects this one depends on; the parser adds to it. */
    public final List getInstances()
    {
        return instances;
    }

    public final EnumRegistry getDefinitionType()
    {
        return definitionType;
    }

    public final void setDefinitionType(EnumRegistry definitionType)
    {
        this.definitionType = definitionType;
    }

    /** The position given by ObjectDefinitions, dependencies first. */
    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    /** Ordered by object id, then by name (the stand-in definitions have no id). */
    public int compareTo(Object other)
    {
        ObjectDef def = (ObjectDef) other;
        return objectId != def.objectId ? Integer.compare(objectId, def.objectId) : name.compareTo(def.name);
    }

    /** The name, as object lists show it. */
    public String toString()
    {
        return name;
    }
}
