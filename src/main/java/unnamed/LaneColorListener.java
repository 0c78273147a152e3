package unnamed;

/**
 * Shows a channel's share in the ring chart of the panel while the channel is enabled, sized by
 * its position, and takes it out otherwise.
 */
final class LaneColorListener implements Notifiable {
    private final ColorCodedPanel panel;
    private final PortalChannel lane;
    private final int colorIndex;

    LaneColorListener(ColorCodedPanel panel, PortalChannel lane, int colorIndex) {
        this.panel = panel;
        this.lane = lane;
        this.colorIndex = colorIndex;
    }

    public final void update() {
        portal.publishers.Publisher position = this.lane.getTargetValue();
        int size = position.isValid() ? ((Decimal) position.getValue()).intValue() : 0;
        ColorCodedPanel.updateLane(this.panel, this.colorIndex, this.lane.isEnabled(), size);
    }
}
