/*
 * Spinner model that holds no state: every value query returns HeaderRowTableModel.placeholder,
 * while setValue and listener registration do nothing, so no listener is ever notified. The owner
 * passed to the constructor is ignored.
 */
package unnamed;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeListener;

final class NullSpinnerModel implements SpinnerModel {
    
        NullSpinnerModel(SpinnerHost owner) {}
    
        public final void setValue(Object obj) {}
        public final void removeChangeListener(ChangeListener listener) {}
        public final Object getValue() {return HeaderRowTableModel.placeholder;}
        public final Object getPreviousValue() {return HeaderRowTableModel.placeholder;}
        public final Object getNextValue() {return HeaderRowTableModel.placeholder;}
        public final void addChangeListener(ChangeListener listener) {}
    
    }
