/*
 * Transform that converts a SoftwareLoadControl into the LED panel status for the control's
 * encoding; any other input type fails the cast with ClassCastException.
 */
package unnamed;

import portal.publishers.Transform;
import wmt.common.framework.LedPanelStatus;
import syviza.definition.SoftwareLoadControl;

final class LoadControlLedTransform
    implements Transform
{
    public final Object convert(Object value)
    {
        SoftwareLoadControl control = (SoftwareLoadControl)value;
        return LedPanelStatus.fromValue(control.getEncoding());
    }

    private LoadControlLedTransform(byte marker)
    {
    }

    LoadControlLedTransform()
    {
        this((byte)0);
    }
}
