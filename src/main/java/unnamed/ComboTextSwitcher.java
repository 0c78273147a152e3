package unnamed;

import portal.publishers.Publisher;

/**
 * Switches the visible card between the text field and combo box, depending on the status of the
 * underlying selection.
 * 
 */
final class ComboTextSwitcher implements Notifiable
{
    /**
     * Creates a new instance of ComboTextSwitcher
     * 
     * @param parentPanel -
     *            The panel whose visible field will be switched.
     * @param textPublisher -
     *            Publisher for the text field selection.
     * @param numericsPublisher -
     *            Publisher whose value will determine which component is visible.
     */
    ComboTextSwitcher(ComboTextPanel parentPanel, Publisher textPublisher, Publisher numericsPublisher)
    {
        _parent = parentPanel;
        _textPublisher = textPublisher;
        _numericsPublisher = numericsPublisher;
    }

	public final void update() {
        // Nothing changes while the selector is inactive or its band is not read yet.
        if (_parent.cardPanel.isEnabled() && _parent.bindings.allValid()) {
        	// The text publisher must hold a FrequencyBandType; anything else throws a cast
        	// exception.
        	_parent.linkField.setText(((FrequencyBandType) _textPublisher.getValue()).getName());
            _parent.cards.show(_parent.cardPanel, 
            		((Boolean) _numericsPublisher.getValue()).booleanValue()
                        ? "ShowComboCard" : "ShowTextCard");
        }
    }
    
    //Declare master associations
    private ComboTextPanel _parent;
    private Publisher _textPublisher;
    private Publisher _numericsPublisher;
}
