package wmt.radiodist.app;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

import unnamed.IpAddress;

import syviza.definition.ProtocolKeys;

final class ApplicabilityFilter
implements RowCondition {
    ApplicabilityFilter(RadioWmtBuilderInternal radioWmtBuilderInternal) {
    }

    @Override
    public final boolean applies(Cell cell) {
        // Rows pass only when their server address differs from IpAddress.ANY (unset); the cast fails if
        // the cell holds another type.
        if (!((IpAddress)cell.get(ProtocolKeys.SERVER_ADDRESS)).equals(IpAddress.ANY)) {
            return true;
        }
        return false;
    }
}
