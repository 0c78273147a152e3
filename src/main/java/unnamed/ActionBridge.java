package unnamed;

/**
 * Forwards change events to the binding so that it commits the field value.
 */
final class ActionBridge implements StateEventListener {

    /** Binding that owns the field. */
    private PasswordFieldBinding owner;

    /**
     * Constructor.
     * 
     * @param binding
     *            The binding to notify.
     */
    ActionBridge(PasswordFieldBinding binding) {

        // Every change event commits the field value of this binding.
        owner = binding;
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.StateEventListener#onChanged(unnamed.StateEvent)
     */
    public final void onChanged(StateEvent je) {

        // The event itself is ignored.
        owner.commitInput();
    }
}
