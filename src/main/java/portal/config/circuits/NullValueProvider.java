package portal.config.circuits;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

/**
 * The column beside the mapping: a spacer with no value of its own. Read only.
 */
final class NullValueProvider implements TypeIndex
{
    private final CircuitMappingEditor editor;

    NullValueProvider(CircuitMappingEditor editor)
    {
        this.editor = editor;
    }

    public final Object getValue(Cell cell)
    {
        return null;
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
