package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.TributarySignalModel;

import wmt.common.framework.ServiceAvailability;

/**
 * A table of choices with a combo box of its type, backed by an item model.
 */
public interface ComboBoxComponent extends TableSelectionView, Activatable, ServiceAvailability {
    /** @return the model of the type combo box. */
    ComboBoxModel getComboBoxModel();

    /** @return the model of the item the table belongs to. */
    TributarySignalModel getItemModel();
}
