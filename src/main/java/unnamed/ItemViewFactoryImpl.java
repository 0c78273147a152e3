/*
 * Creates the views of a link bundle's channels: a labelled panel per channel, no alternative
 * panel, and a boolean toggle bound to the channel's enabled value. The toggle's editability and
 * its input/output publisher come from the bundle.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.ui.widgets.BooleanToggle;
import portal.ui.widgets.ConnectionDiagramFactory;
import portal.ui.widgets.HierarchyWatcher;

final class ItemViewFactoryImpl implements ItemViewFactory
	{
        private LinkBundle bundle;

        ItemViewFactoryImpl(final LinkBundle bundle)
            {
                this.bundle = bundle;
            }

        public final LabeledPanel createPanel(final PortalChannel channel)
            {
                return new LabeledPanel(channel);
            }

        public final LabeledPanel createAltPanel(final PortalChannel c)
            {
                // Callers get null here, as no alternative panel is produced.
                return null;
            }

        public final BooleanToggle createToggle(final PortalChannel channel)
            {
                final BooleanToggle toggle = new BooleanToggle();
                toggle.bindValue(channel.getEnabledValue());
                // Editability follows the bundle's error counter value, not a per-channel setting.
                toggle.setEditable(bundle.getErrorCounter());

                final Publisher provider = bundle.getInputOutput();
                // These helpers attach themselves to the toggle's component
                new ConnectionDiagramFactory(provider, toggle.getComponent(), new ToggleAction(this, toggle, provider));
                new HierarchyWatcher(channel.getExtra(), toggle.getComponent());
                // The helper objects created above are not kept by the factory; only the toggle is
                // returned.
                return toggle;
            }

        public final boolean isEnabled()
            {
                return true;
            }
	}
