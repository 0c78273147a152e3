package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.IndexedAccess;

import wmt.common.framework.ServiceAvailability;

/**
 * A table model that switches between views and hands out the one in use.
 */
public interface HasView extends IndexedAccess, Activatable, ServiceAvailability {
    /** @return the view in use. */
    ComboBoxComponent getView();

    /** @return the combo box model of the view in use. */
    ComboBoxModel getFirstModel();

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();
}
