package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowCondition;
import syviza.definition.ObjectDefinitions;

/**
 * Keeps the rows of the device configuration table whose port has an available link type (a port
 * that is fitted and usable). The panel argument is not kept.
 */
final class LoadedAccessCheck implements RowCondition {

    LoadedAccessCheck(DeviceConfigPanel owner) {
    }

    public final boolean applies(Cell cell) {
        Object type = cell.get(ObjectDefinitions.linkType);
        return type instanceof LinkType && ((LinkType) type).isAvailable();
    }
}
