/*
 * Switches a channel panel between its controls panel and its status panel, depending on a boolean
 * publisher. Also provides a static helper that renders a value's icon as a one-cell HTML
 * fragment.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.HtmlBuilder;

public class ChannelControlsVisibilityUpdater
implements Notifiable {
    private ChannelCircuitsPanel view;
    private Publisher source;

    ChannelControlsVisibilityUpdater(ChannelCircuitsPanel channelPanel, Publisher source) {
        this.view = channelPanel;
        this.source = source;
    }

    public final void updateVisibility() {
        // An empty publisher counts as not maximized, so the controls show and the status panel
        // hides.
        boolean isMaximized = this.source.hasValue() && (Boolean)this.source.getValue();
        this.view.controlsPanel.setVisible(!isMaximized);
        this.view.statusPanel.setVisible( isMaximized);
    }

    public ChannelControlsVisibilityUpdater() {}

    /**
     * Loads the icon for the value and wraps it in an image tag inside a single HTML cell.
     */
    public static String formatValue(Object value) {
        HtmlBuilder htmlBuilder = new HtmlBuilder();
        htmlBuilder.beginHtml();
        htmlBuilder.addCells(new String[]{HtmlBuilder.imageTag(ActionIcons.VALUE_ICONS.loadIcon(value, false))});
        htmlBuilder.endHtml();
        return htmlBuilder.getHtml();
    }
}
