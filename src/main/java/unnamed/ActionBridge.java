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
     * @param registry2
     *            The binding to notify.
     */
    ActionBridge(PasswordFieldBinding registry2) {

        // Every change event commits the field value of this binding.
        owner = registry2;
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
