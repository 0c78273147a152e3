/*
 * Forwards every action event to ThrobbingButton.animate, passing the button this listener was
 * built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThrobActionListener implements ActionListener {

	private ThrobbingButton target;

	ThrobActionListener(ThrobbingButton target) {this.target = target;}

	public final void actionPerformed(ActionEvent actionEvent) {
		ThrobbingButton.animate(target);
	}
}
