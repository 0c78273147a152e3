package unnamed;

import portal.publishers.Publisher;

final class ProtectionMarkerTooltipUpdater implements Callback2 {
    private Publisher source;
    private LiveDataPanel view;

    ProtectionMarkerTooltipUpdater(LiveDataPanel view, Publisher source) {
        this.view = view;
        this.source = source;
    }

    /**
     * When the mode is neither ENABLED nor ACTIVE, both markers get one shared tooltip. Otherwise
     * each marker gets its own.
     */
    public final void execute() {
        ProtectionMode mode;
        if ((mode = (ProtectionMode)this.source.getCurrent()) != ProtectionMode.ENABLED && mode != ProtectionMode.ACTIVE) {
            LocalizedString text = AttributeKeys.Un;
            String[] args = new String[0];
            LocalizedString textCopy = text;
            String tooltip = text.resolve(false, args);
            this.view.topMarker.setToolTipText(tooltip);
            this.view.bottomMarker.setToolTipText(tooltip);
        } else {
            ConnectorArrow top = this.view.topMarker;
            LocalizedString text = AttributeKeys.Ul;
            String[] args = new String[0];
            LocalizedString textCopy = text;
            top.setToolTipText(text.resolve(false, args));
            ConnectorArrow bottom = this.view.bottomMarker;
            LocalizedString text2 = AttributeKeys.Um;
            String[] args2 = new String[0];
            LocalizedString textCopy2 = text2;
            bottom.setToolTipText(text2.resolve(false, args2));
        }

    }
}
