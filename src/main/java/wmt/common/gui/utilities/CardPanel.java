/*
 * Builds a panel whose root uses a CardLayout with two named children: a panel of content cards
 * and a title strip holding an icon label. The static factory is the only way to create one, and
 * it returns the root JPanel, which was given this CardPanel when it was constructed.
 */
package wmt.common.gui.utilities;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.SpacerPanel;
import unnamed.AttributeKeys;

public final class CardPanel
{
	final JPanel root = new CardTogglePanel(this);
	final CardLayout cardLayout = new CardLayout();
	private final JLabel titleLabel = new JLabel();
	private final JPanel cards = new JPanel(this.cardLayout);
	private final Map componentIds = new HashMap();

	public static JPanel createTitledPanel(Component defaultCard, String title)
	{
		CardPanel cardPanel = new CardPanel(new Component[] { defaultCard });
		cardPanel.titleLabel.setText(title);
		cardPanel.titleLabel.setIcon(ActionIcons.iconLoader.loadIcon(ActionIcons.defaultIconKey, false));
		// A null title hides the label, and its icon with it.
		cardPanel.titleLabel.setVisible(title != null);
		return cardPanel.root;
	}

	private CardPanel(Component[] defaultCards)
	{
		this.root.setLayout(this.cardLayout);
		for (int i = 0; i < defaultCards.length; i++)
		{
			// Each card is keyed by its array index as a string, so the first card is "0" and the
			// second "1". The card is then added under the key read back from the map.
			this.componentIds.put(defaultCards[i], i + "");
			this.cards.add(defaultCards[i], this.componentIds.get(defaultCards[i]));
		}

		JPanel titlePanel = new JPanel(new GridBagLayout());
		titlePanel.add(this.titleLabel, new GridBagBuilder(0, 0, (byte) 0)
				.setInsets(new Insets(6, 6, 6, 6))
				.getConstraints());
		titlePanel.add(new SpacerPanel(), new GridBagBuilder(1, 1, (byte) 0)
				.fillHorizontalExpand()
				.getConstraints());

		// Add the panels.
		this.root.add(this.cards, AttributeKeys.cardsName.resolve(false, new String[0]));
		this.root.add(titlePanel, AttributeKeys.titleName.resolve(false, new String[0]));
	}
}
