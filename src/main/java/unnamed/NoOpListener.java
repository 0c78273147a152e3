/*
 * Reply listener whose handleValue ignores every state change event.
 */
package unnamed;

final class NoOpListener implements ReplyListener {
	NoOpListener(ConfirmationController controller) {}

	public final void handleValue(StateChangeEvent event) {}
}
