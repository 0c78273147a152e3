package portal.publishers;

/**
 * Maps a row to what a mapper makes of its value in one column.
 */
public final class MappedValue implements ValueMapper {

    private final Attribute column;
    private final ValueMapper mapper;

    public MappedValue(Attribute column, ValueMapper mapper) {
        this.column = column;
        this.mapper = mapper;
    }

    public Object map(Object row) {
        return mapper.map(((RowValues) row).getValue(column));
    }
}
