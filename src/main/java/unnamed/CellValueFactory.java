package unnamed;

import portal.publishers.RowSet;
import wmt.common.framework.Validity;

/**
 * Gives the validity of one row of a row set.
 */
public interface CellValueFactory
{
    Validity lookupCell(RowSet rowSet, int rowIndex);
}
