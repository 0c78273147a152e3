/*
 * Pairs an LED panel status with a display label: getText comes from the status, while toString
 * returns the label, which is what Swing lists and combo boxes show by default.
 */
package wmt.common.components;

import wmt.common.framework.Describable;
import wmt.common.framework.LedPanelStatus;

final class NamedSource implements Describable {

    private LedPanelStatus source;
    private String label;
    
    NamedSource(SensorSelectionTable sensorSelectionTable, LedPanelStatus ledPanelStatus, String string) {
        this.source = ledPanelStatus;
        this.label = string;
    }

    @Override
	public final String getText() {
        return this.source.getText();
    }

    public final String toString() {
        return this.label;
    }
}
