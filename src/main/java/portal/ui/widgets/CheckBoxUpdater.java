/*
 * Syncs a CheckBoxField with two publishers: source sets the tick, and enabledSource together with
 * the field's own enabled flag decides whether label and helper are enabled. With autoEnable, a
 * ticked box is forced enabled and highlighted even when enabledSource says false.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

import portal.publishers.Publisher;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class CheckBoxUpdater
    implements Notifiable
{

    public final void run()
    {
        // The helper is editable only while source holds no value.
        field.helper.setEditable(source.isEmpty());
        // Resetting the colors first clears a highlight left by an earlier run, before it may be
        // set again below.
        if(autoEnable)
        {
            field.checkBox.setForeground(field.defaultForeground);
            field.label.setForeground(field.defaultForeground);
        }
        if(field.visibleCondition != null && field.visibleCondition.hasValue())
        {
            String condition = (String)field.visibleCondition.getValue();
            String toolTip = null;
            // A blank condition yields a null tooltip, which clears any earlier one.
            if(condition != null && condition.trim().length() != 0)
                toolTip = condition;
            field.label.setToolTipText(toolTip);
            field.checkBox.setToolTipText(toolTip);
        }
        if(source.hasValue() && enabledSource.hasValue())
        {
            try
            {
                field.checkBox.setSelected(((Boolean)source.getValue()).booleanValue());
                // Example: enabledSource false, autoEnable true and source true lead here and
                // return early; with source false it falls through and ends disabled.
                if(!((Boolean)enabledSource.getValue()).booleanValue() && autoEnable && ((Boolean)source.getValue()).booleanValue())
                {
                    field.helper.setEnabledState(true);
                    field.label.setEnabled(true);
                    field.checkBox.setForeground(PortalLookAndFeel.highlightColor);
                    field.label.setForeground(PortalLookAndFeel.highlightColor);
                    return;
                }
                boolean enabled = ((Boolean)enabledSource.getValue()).booleanValue() && field.enabled;
                field.label.setEnabled(enabled);
                field.helper.setEnabledState(enabled);
            }
            catch(ClassCastException classcastexception)
            {
                // A non-Boolean value unticks the box but leaves the enabled state from before.
                field.checkBox.setSelected(false);
            }
        } else
        {
            field.helper.setEnabledState(false);
            field.label.setEnabled(false);
        }
    }

    private Publisher enabledSource;
    private boolean autoEnable;
    private CheckBoxField field;
    private Publisher source;




    CheckBoxUpdater(CheckBoxField checkfield, Publisher value, boolean flag, Publisher enabled)
    {

        field = checkfield;
        source = value;
        autoEnable = flag;
        enabledSource = enabled;
    }
}
