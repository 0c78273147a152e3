package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * Shows its header content under an "open" text while the published state is true, a "closed"
 * text while it is false, and nothing while there is no state.
 */
public final class CardPanel {
    final Publisher publisher;
    final CardLayout layout = new CardLayout();
    final JPanel cards = new JPanel(layout);
    private final Container2 header = new Container2();

    public CardPanel(Publisher publisher, String openText, String closeText) {
        this.publisher = publisher;
        JPanel open = new JPanel(new BorderLayout());
        open.add(new JLabel(openText), BorderLayout.NORTH);
        open.add(header, BorderLayout.CENTER);
        cards.add(new JPanel(), AttributeKeys.NO_VALUE_CARD.resolve(false, new String[0]));
        cards.add(open, AttributeKeys.TRUE_CARD.resolve(false, new String[0]));
        cards.add(new JLabel(closeText), AttributeKeys.FALSE_CARD.resolve(false, new String[0]));
        new ComponentBinder().bind(publisher, cards, new StatusCardSwitcher(this));
    }

    /** @return the container for the content shown while open */
    public final Container2 getHeader() {
        return header;
    }

    public final JComponent getPanel() {
        return cards;
    }
}
