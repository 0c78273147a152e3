package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Decimal;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.UnknownMibEncodingException;

/**
 * The records of a set of device definitions, with added fields: a field shows a definition
 * converted, as an entry of an enumeration, or computed from the other fields of its record.
 * Values set on an added field go back into the definition they come from.
 */
public final class CompositePublisher extends RecordPublisher
{
    private final MappedTable mapped;
    /** Computed field -> its evaluator, in the order added. */
    private final Map evaluated = new LinkedHashMap();

    public CompositePublisher(DefinitionSource source)
    {
        this(new MappedTable(source));
    }

    private CompositePublisher(MappedTable mapped)
    {
        super(mapped);
        this.mapped = mapped;
    }

    /**
     * Adds a field that shows a definition through a converter or an enumeration registry; any
     * other object stands in while the definition has no value.
     */
    public final void addConverted(PublisherKey key, Attribute definition, Object converter)
    {
        mapped.mapColumn(key, definition, converter);
    }

    /**
     * Adds a field that shows a definition's code as an entry of an enumeration, given by its
     * registry or by one of its entries; an unknown code shows as the fallback.
     */
    public final void addMapped(PublisherKey key, Attribute definition, Object enumeration, Object fallback)
    {
        mapped.mapColumn(key, definition, new EntryMapping(enumeration, fallback));
    }

    /** Adds a field computed from the other fields of its record. */
    public final void addEvaluated(PublisherKey key, CellConverter evaluator)
    {
        evaluated.put(key, evaluator);
    }

    public final Attribute[] getColumns()
    {
        List columns = new ArrayList(Arrays.asList(super.getColumns()));
        columns.addAll(evaluated.keySet());
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public final Object getValue(int row, Attribute column)
    {
        CellConverter evaluator = (CellConverter) evaluated.get(column);
        return evaluator == null ? super.getValue(row, column)
            : evaluator.computeValue(new BundleEntry(this, row));
    }

    public final boolean setValue(int row, Attribute column, Object newValue)
    {
        CellConverter evaluator = (CellConverter) evaluated.get(column);
        return evaluator == null ? super.setValue(row, column, newValue)
            : evaluator.storeValue(new BundleEntry(this, row), newValue);
    }

    /** Shows a code as the entry of an enumeration with that code, and writes an entry's code. */
    private static final class EntryMapping implements Converter
    {
        private final Object enumeration;
        private final Object fallback;

        EntryMapping(Object enumeration, Object fallback)
        {
            this.enumeration = enumeration;
            this.fallback = fallback;
        }

        public Object map(Object value)
        {
            if (value instanceof EncodedEnumeration)
            {
                return value;
            }
            int code = ((Number) value).intValue();
            try
            {
                return enumeration instanceof EnumRegistry ? ((EnumRegistry) enumeration).lookupByCode(code)
                    : EncodedEnumeration.getEnumerationEntry(enumeration.getClass(), code);
            }
            catch (UnknownMibEncodingException e)
            {
                return fallback;
            }
            catch (IllegalArgumentException e)
            {
                return fallback;
            }
        }

        public Object inverse(Object value)
        {
            return new Decimal(((EncodedEnumeration) value).getEncoding());
        }
    }
}
