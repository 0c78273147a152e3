package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.IndexedAccess;

import wmt.common.framework.NamedModel;

/**
 * Table with a selection model, whose rows are reachable by index.
 */
public interface TableSelectionView
    extends IndexedAccess, NamedModel
{
    TableModel getSettings();

    ListSelectionModel getSource();
}
