package unnamed;

/**
 * Keeps the panel's tooltip on the channel's target value while the channel is enabled; without
 * an enabled channel or a target value there is no tooltip.
 */
final class ProgressTooltipUpdater implements Notifiable {
    private final LabeledPanel owner;

    ProgressTooltipUpdater(LabeledPanel owner) {
        this.owner = owner;
    }

    public final void update() {
        portal.publishers.Publisher enabled = owner.state.getEnabledValue();
        portal.publishers.Publisher target = owner.state.getTargetValue();
        boolean show = enabled.hasValue() && Boolean.TRUE.equals(enabled.getValue()) && target.hasValue();
        owner.core.setToolTipText(show ? String.valueOf(target.getValue()) : null);
    }
}
