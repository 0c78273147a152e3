package unnamed;

/**
 * The protection menu entry's action: opens the partner terminal of the protected pair, if the
 * pair is active and the partner's address is known.
 */
final class ErrorDialogHandler implements ValueConsumer {
    private final ProtectionSettingsPanel2 owner;
    private final Handler2 opener;

    ErrorDialogHandler(ProtectionSettingsPanel2 owner, Handler2 opener) {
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
