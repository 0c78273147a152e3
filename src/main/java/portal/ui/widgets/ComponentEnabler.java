/*
 * Sets each given component's enabled state through its ToggleablePanel, using whether the
 * enabling operand is bound.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Operand;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;

final class ComponentEnabler implements Notifiable
  {
   private JComponent components[];
   private ToggleablePanel container;
   private Operand enabledSource;

   ComponentEnabler(JComponent components[], ToggleablePanel container,
     Operand enabledSource)
    {
     this.components = components;
     this.container = container;
     this.enabledSource = enabledSource;
    }

   public final void update()
    {
     // Every component gets the same flag; an empty array does nothing.
     for (int index = 0; index < components.length; index++)
        container.setComponentEnabled(components[index],
          enabledSource.isBound());
    }
  }
