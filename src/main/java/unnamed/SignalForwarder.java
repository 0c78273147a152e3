/*
 * Forwards every state change event to DiagnosticControlTimerView.updateModel for its owner,
 * whatever the event carries.
 */
package unnamed;

final class SignalForwarder implements StateEventListener {
    private DiagnosticControlTimerView owner;

    private SignalForwarder(DiagnosticControlTimerView owner, byte marker) {
        this.owner = owner;
    }

    @SuppressWarnings("rawtypes")
	public final void onChanged(StateEvent evt) {
        DiagnosticControlTimerView.updateModel(this.owner);
    }

    /**
     * The constructor callers use; it delegates to the private one with a zero marker.
     */
    SignalForwarder(DiagnosticControlTimerView owner) {
        this(owner, (byte) 0);
    }
}
