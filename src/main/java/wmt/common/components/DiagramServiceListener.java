package wmt.common.components;

import unnamed.Notifiable;

/**
 * Rebuilds the connection diagram whenever one of the services it is drawn from changes.
 */
final class DiagramServiceListener implements Notifiable {
    private final ConnectionDiagramPanel owner;

    DiagramServiceListener(ConnectionDiagramPanel owner) {
        this.owner = owner;
    }

    public void update() {
        owner.rebuild();
    }
}
