package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.Publisher;

/**
 * A page section whose panel is enabled from a publisher.
 */
public final class Section
{
  final JPanel panel;
  final JComponent component;
  private final String title;
  private final ComponentBinder updater;
  Publisher source;
  private TabSwitcher owner;

  /**
   * Constant.DEFAULT is used as the enabling source.
   */
  public Section (TabSwitcher owner, String title, JComponent content)
  {
    this (owner, title, content, Constant.DEFAULT);
  }

  public Section (TabSwitcher owner, String title, JComponent component, Publisher source)
  {
    this.owner = owner;
    panel = new JPanel (new BorderLayout ());
    updater = new ComponentBinder ();
    this.title = title;
    this.component = component;
    this.source = source;
    // Registers the page with the owner and refreshes it before binding, so the owner already
    // lists this section.
    owner.pages.add (this);
    TabSwitcher.bindPages(owner);
    updater.attach (this.source, panel, new PanelRefreshCallback (this, owner));
  }

  public final String getTitle () { return title; }

  /**
   * Sets the source that enables and disables the page.
   * @param	source	A boolean value
   */
  public final void setSource (Publisher source)
  {
    this.source = source;
    TabSwitcher.bindPages(owner);
  }
}
