/*
 * Reacts to a notification by enabling or disabling each component through its ToggleablePanel and
 * setting its tooltip from an OptionalText value. A component is enabled only when both operands
 * are bound and the text is present. When the text is absent, its text becomes the tooltip.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Operand;
import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;
import unnamed.OptionalText;

/**
 * Updates components based on the enabled state of an <code>Operand</code> and the status
 * held by a <code>Publisher</code>.
 */
final class ComponentStatusUpdater implements Notifiable
  {
   private Operand enabledSource;
   private Publisher valueSource;
   private JComponent components[];
   private ToggleablePanel container;

   ComponentStatusUpdater(Operand enabledSource, Publisher valueSource,
     JComponent components[], ToggleablePanel container)
    {
     this.enabledSource = enabledSource;
     this.valueSource = valueSource;
     this.components = components;
     this.container = container;
    }

   public final void update()
    {
     boolean valid;
     // Example: both bound and the text present gives enabled with no tooltip; the text absent
     // gives disabled with its text as tooltip.
     valid = enabledSource.isBound() && valueSource.isBound() &&
       ((OptionalText)valueSource.getValue()).isPresent();
     for (int index = 0; index < components.length; index++)
      {
       container.setComponentEnabled(components[index], valid);
       // The tooltip depends only on the value source, so it is shown even when the enabling
       // operand is unbound.
       if (valueSource.isBound() && ! ((OptionalText)valueSource.getValue()).isPresent())
          components[index].setToolTipText(
            ((OptionalText)valueSource.getValue()).getText());
       else components[index].setToolTipText(null);
      }
    }
  }
