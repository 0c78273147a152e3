package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;

/**
 * Enables or disables a Swing component based on the current value of a boolean <code>Publisher</code>.
 */
final class EnabledUpdater implements Notifiable
  {
   private ToggleablePanel container;
   private JComponent component;
   private Publisher enabledSource;

   EnabledUpdater(ToggleablePanel container, JComponent component,
     Publisher enabledSource)
    {
     this.container = container;
     this.component = component;
     this.enabledSource = enabledSource;
    }

   /**
    * A false value and an invalid source both disable the component through the container.
    */
   public final void update()
    {
     container.setComponentEnabled(component, enabledSource.isValid() &&
       ((Boolean)enabledSource.getValue()).booleanValue());
    }
  }
