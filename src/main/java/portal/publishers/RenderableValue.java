package portal.publishers;

import java.util.List;

/**
 * The rows of a table as one value, with the table's row limit (null when it has none).
 */
public final class RenderableValue
{
    private final Integer limit;
    private final List rows;

    public RenderableValue(Integer limit, List rows)
    {
        this.limit = limit;
        this.rows = rows;
    }

    /** Rows without a limit. */
    public RenderableValue(List rows)
    {
        this(null, rows);
    }

    /** @return The rows. */
    public List getRows()
    {
        return rows;
    }

    /** @return The row limit, or null when there is none. */
    public Integer sizeMaximum()
    {
        return limit;
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof RenderableValue)) {
            return false;
        }
        RenderableValue value = (RenderableValue) other;
        return (limit == null ? value.limit == null : limit.equals(value.limit)) && rows.equals(value.rows);
    }

    public int hashCode()
    {
        return rows.hashCode();
    }

    public String toString()
    {
        return "rows " + rows + " limit " + limit;
    }
}
