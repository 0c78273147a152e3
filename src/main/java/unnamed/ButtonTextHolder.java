/*
 * A ValueChangeListener2 implementation that holds a private button-text string.
 */
package unnamed;

public final class ButtonTextHolder
implements ValueChangeListener2 {
    private String _buttonText;

    public final String getButtonText() {
        return null;
    }
}
