/*
 * Flips a card layout among three cards by the publisher's state: the no-value card when it is
 * empty, otherwise the true or false card for its Boolean value.
 */
package unnamed;

// Shows the card that matches the publisher's state.
final class StatusCardSwitcher implements Notifiable
{
	private CardPanel state;
	
	StatusCardSwitcher( CardPanel state)
	{
		this.state = state;
	}

	public void showStatusCard()
	{
		// Checked first so the value is cast to Boolean only when one exists.
		if ( ! state.publisher.hasValue())
			state.layout.show( state.cards, AttributeKeys.NO_VALUE_CARD.resolve( false, new String[ 0]));
		
		else if ( ((Boolean) state.publisher.getValue()).booleanValue())
			state.layout.show( state.cards, AttributeKeys.TRUE_CARD.resolve( false, new String[ 0]));
		
		else
			state.layout.show( state.cards, AttributeKeys.FALSE_CARD.resolve( false, new String[ 0]));
	}
}
