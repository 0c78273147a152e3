package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;

/**
 * Enables or disables a Swing component based on the current value of a boolean
 * <code>Publisher</code>, showing the tooltip text while it is disabled.
 */
final class EnabledTooltipUpdater implements Notifiable
  {
   /**
    * Holds a Boolean value. An invalid publisher counts as false.
    */
   private Publisher valueSource;
   private JComponent component;
   private String tooltipText;

   EnabledTooltipUpdater(Publisher valueSource, JComponent component,
     String tooltipText)
    {
     this.valueSource = valueSource;
     this.component = component;
     this.tooltipText = tooltipText;
    }

   public final void update()
    {
     boolean enabled;
     // The cast assumes a valid value is always a Boolean.
     enabled = valueSource.isValid() && ((Boolean)valueSource.getValue()).booleanValue();
     // When the parent is a ToggleablePanel, the parent is asked to change the enabled state instead of
     // the component setting it directly.
     if (component.getParent() instanceof ToggleablePanel)
        ((ToggleablePanel)component.getParent()).setComponentEnabled(component,
          enabled);
     else component.setEnabled(enabled);
     // A null tooltip text leaves the existing tooltip untouched. Otherwise the tooltip is shown
     // only while the component is disabled.
     if (tooltipText != null)
        component.setToolTipText(enabled ? null : tooltipText);
    }
  }
