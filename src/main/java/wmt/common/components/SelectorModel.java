/*
 * Exposes a combo box model, a default sensor and the sensor options for each toggle slot, with
 * per-slot enabled flags and service availability.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.ProtocolType;

import wmt.common.framework.ServiceAvailability;

public interface SelectorModel extends ServiceAvailability {
    
    ComboBoxModel getComboModel(Toggle whichSlot);

    boolean isFirstEnabled();

    boolean isSecondEnabled();

    boolean hasUnselectedValue(Toggle whichSlot);

    ProtocolType getSelected(Toggle which);

    ProtocolType[] getOptions(Toggle slotChoice);
}
