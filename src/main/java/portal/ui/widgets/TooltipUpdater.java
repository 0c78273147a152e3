/*
 * Enables or disables a component through its ToggleablePanel on notification, and may also set
 * its tooltip from a text publisher.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;
import unnamed.Strings;

/**
 * Enables or disables a Swing component based on the current value of a boolean
 * <code>Publisher</code> and optionally sets its tooltip from a text <code>Publisher</code>.
 */
final class TooltipUpdater implements Notifiable
  {
   private ToggleablePanel container;
   private JComponent component;
   private Publisher enabledSource;
   /**
    * When false the tooltip source is never read, so it may then be null.
    */
   private boolean showTooltip;
   private Publisher tooltipSource;

   TooltipUpdater(ToggleablePanel container, JComponent component,
     Publisher enabledSource, boolean showTooltip, Publisher tooltipSource)
    {
     this.container = container;
     this.component = component;
     this.enabledSource = enabledSource;
     this.showTooltip = showTooltip;
     this.tooltipSource = tooltipSource;
    }

   public final void update()
    {
     boolean enabled;
     // True only for a valid Boolean true.
     enabled = enabledSource.isValid() && ((Boolean)enabledSource.getValue()).
       booleanValue();
     container.setComponentEnabled(component, enabled);
     if (showTooltip)
      {
       String text = null;
       // An invalid or blank text gives null, which removes any earlier tooltip.
       if (tooltipSource.isValid() && !Strings.isBlank((String)tooltipSource.getValue()))
          text = (String)tooltipSource.getValue();
       component.setToolTipText(text);
      }
    }
  }
