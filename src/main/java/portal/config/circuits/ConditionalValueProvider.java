package portal.config.circuits;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.Booleans;

/**
 * The column beside the condition: true while the row holds a condition. Read only.
 */
final class ConditionalValueProvider implements TypeIndex
{
    private final CircuitMappingEditor editor;

    ConditionalValueProvider(CircuitMappingEditor editor)
    {
        this.editor = editor;
    }

    public final Object getValue(Cell cell)
    {
        return Booleans.valueOf(cell.getValue(ConnectionMappings.CONDITION) != null);
    }

    public final boolean setValue(Cell cell, Object value)
    {
        return false;
    }
}
