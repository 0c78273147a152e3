/*
 * Declares a table selection view that exposes an option kind, plus a mode, two mode entries and a
 * serial interface type as get/set pairs, along with two combo box models and a selectability test
 * for objects.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.ModeEnum;
import unnamed.ModeEntry;
import unnamed.OptionKind;
import unnamed.SerialInterfaceType;

public interface ComboModelHolder extends TableSelectionView {
    OptionKind getKind();

    ModeEnum getMode();

    void setMode(ModeEnum modeEnum);

    ModeEntry getFirstEntry();

    void setFirstEntry(ModeEntry modeEntry);

    ModeEntry getSecondEntry();

    void setSecondEntry(ModeEntry modeEntry);

    SerialInterfaceType getSerialType();

    void setSerialType(SerialInterfaceType serialInterfaceType);

    ComboBoxModel getFirstModel();

    boolean isSelectable(Object object);

    ComboBoxModel getSecondModel();
}
