package unnamed;

import portal.publishers.ValueMapper;
import syviza.definition.CapacityType;

final class DefinitionMapper implements ValueMapper
{
    DefinitionMapper(final ProtectionGroupModel model) {
    }
    
    /**
     * Maps a CapacityType to a boolean that says whether the grid definition is enabled for it.
     */
    public final Object map(final Object value) {
        final CapacityType mode = (CapacityType)value;
        return IncrementOperation.toBoolean(GridDefinitionAccessor.isEnabled(mode));
    }
}
