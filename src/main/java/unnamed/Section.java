package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * The channel section of a radio card: its channel panel is built once, when the card's node is
 * first known (see DeferredComponentCreator).
 */
final class Section
{
    final JPanel panel = new JPanel(new BorderLayout());
    ChannelPanel handler;
    private final ComponentBinder binder = new ComponentBinder();

    Section(Publisher node, ProtocolFactory factory)
    {
        this.binder.attach(node, this.panel, new DeferredComponentCreator(this, node, factory));
    }

    /** The node's further channel pages: ids 3 and 4, with the third and fourth mode sets. */
    static PairedSource access$800(Section section, ProtocolFactory factory, FrameworkNode node)
    {
        PageSpecFactory first = new PageSpecFactory(3, node, factory, false, PageSpecFactory.getFlagsC());
        PageSpecFactory second = new PageSpecFactory(4, node, factory, false, PageSpecFactory.getFlagsD());
        return new PairedSource(first.describe(), first.describeStartable(), first, second);
    }
}
