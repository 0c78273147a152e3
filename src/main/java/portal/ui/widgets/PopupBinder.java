/*
 * Binds one publisher to a component through a ComponentBinder, with a TooltipCallback that gets
 * this binder and the source.
 */
package portal.ui.widgets;

import javax.swing.JComponent;

import portal.publishers.Publisher;

public final class PopupBinder
{
  private final ComponentBinder binder = new ComponentBinder();

  final JComponent component;

  public PopupBinder(JComponent component)
  {
    this.component = component;
  }

  public final void bind(Publisher source)
  {
    this.binder.bind(source, this.component, new TooltipCallback(this, source));
  }
}
