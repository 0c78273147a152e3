package unnamed;

/**
 * The protection menu entry's action: opens the partner terminal of the protected pair, if the
 * pair is active and the partner's address is known.
 */
final class ErrorDialogHandler implements ValueConsumer {
    private final RadioProtectionModel owner;
    private final TerminalSwitchHandler opener;

    ErrorDialogHandler(RadioProtectionModel owner, TerminalSwitchHandler opener) {
        this.owner = owner;
        this.opener = opener;
    }

    public final void accept(Object id) {
        if (owner.isActive()) {
            IpAddress partner = owner.resolveSelection();
            if (partner != null) {
                opener.handle(partner);
            }
        }
    }
}
