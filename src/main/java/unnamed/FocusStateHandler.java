/*
 * Focus listener that calls beginSuppress on the FilteredTextField when focus arrives and
 * onFocusLost when focus leaves.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusStateHandler implements FocusListener {


	private FilteredTextField state;


	FocusStateHandler(FilteredTextField state) {

		this.state = state;
	}


	public final void focusGained(FocusEvent evt) {

		this.state.beginSuppress();
	}


	public final void focusLost(FocusEvent evt) {

		this.state.onFocusLost();
	}

}
