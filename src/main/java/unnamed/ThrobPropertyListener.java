/*
 * Applies Throbbing and ThrobColor property changes to its button by calling setThrobbing or
 * setThrobColor with the event's new value.
 */
package unnamed;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ThrobPropertyListener implements PropertyChangeListener {

	private ThrobbingButton target;

	ThrobPropertyListener(ThrobbingButton target) {this.target = target;}

	public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if(propertyChangeEvent.getPropertyName().equals("Throbbing")) {
			Boolean newState = (Boolean) propertyChangeEvent.getNewValue();
			// A null new value is ignored and the current state kept; a value that is not a
			// Boolean fails the cast above.
			if(newState != null)
				target.setThrobbing(newState.booleanValue());
		}
		// Checked separately, not as an else branch; property names must match exactly, case
		// included.
		if(propertyChangeEvent.getPropertyName().equals("ThrobColor")) {
			Color newColor = (Color) propertyChangeEvent.getNewValue();
			if(newColor != null)
				target.setThrobColor(newColor);
		}
	}
}
