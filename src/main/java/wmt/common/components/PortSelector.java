/*
 * Declares a table selection view with a configured flag and with a low and a high
 * DiagnosticControlState limit, both of which can be read and set.
 */
package wmt.common.components;

import unnamed.DiagnosticControlState;

public interface PortSelector extends TableSelectionView {

    public boolean isConfigured();

    public DiagnosticControlState getLowLimit();

    public DiagnosticControlState getHighLimit();

    public void setLowLimit(DiagnosticControlState limit);

    public void setHighLimit(DiagnosticControlState limit);

}
