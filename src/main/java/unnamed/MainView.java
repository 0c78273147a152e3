/*
 * Builds a panel holding a filterable table whose rows come from the scope's selection. The
 * selection publisher is mapped to context pairs, and those pairs are mapped to rows through a
 * caching mapper. The results are concatenated into the table's row source. Five columns are added
 * in order: state, value, detail, flag and session percentage.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import portal.publishers.Attribute;
import portal.publishers.CachingValueMapper;
import portal.publishers.ConcatenatedTable;
import portal.publishers.MappedPublisher;
import portal.publishers.Publisher;
import portal.publishers.BasicAttribute;
import syviza.definition.ProtocolAttributes;

public final class MainView implements PanelProvider {
    /**
     * These attributes are static, so every MainView shares the same flag, state and value column
     * keys.
     */
    final static Attribute FLAG_PUBLISHER = new BasicAttribute(false);
    private final JPanel panel = new ToggleablePanel(new BorderLayout());
    private final FilterableTable toolbar;
    final static Attribute STATE_PUBLISHER = new BasicAttribute(false);
    final static Attribute VALUE_PUBLISHER = new BasicAttribute(false);

    public MainView(final Scope context) {
        final ChannelSet selectionProvider = ChannelSet.getInstance(context);
        final Publisher contextPublisher = selectionProvider.getSelectionPublisher();
        final ContextPairMapper mapper = new ContextPairMapper();
        final MappedPublisher contextPairs = new MappedPublisher(contextPublisher, mapper);
        final CachingValueMapper cachingValueMapper = new CachingValueMapper(new ReportRowMapper(context));
        // In the second mapping stage each context pair is turned into report rows through a
        // caching wrapper around the row mapper.
        final MappedPublisher valuePairs = new MappedPublisher(contextPairs, cachingValueMapper);
        final ConcatenatedTable valueRows = new ConcatenatedTable(valuePairs);
        toolbar = new FilterableTable(AttributeKeys.TABLE_TITLE.format(false, new String[] {}), valueRows, true);

        toolbar.addColumn(new PublisherColumn(AttributeKeys.STATE_COLUMN.format(false, new String[] {}), STATE_PUBLISHER, false));
        toolbar.addColumn(new PublisherColumn(AttributeKeys.VALUE_COLUMN.format(false, new String[] {}), VALUE_PUBLISHER, false));
        toolbar.addColumn(new PublisherColumn(AttributeKeys.DETAIL_COLUMN.format(false, new String[] {}), ProtocolAttributes.DETAIL, false));
        toolbar.addColumn(new PublisherColumn(AttributeKeys.FLAG_COLUMN.format(false, new String[] {}), FLAG_PUBLISHER, false));
        // The session column is the only one with its own percentage renderer and a preferred
        // width of 100.
        final RendererColumn sessionColumn = new RendererColumn(AttributeKeys.SESSION_COLUMN.format(false, new String[] {}), ProtocolAttributes.SESSION_PERCENTAGE, new PercentageCellRenderer(500));
        sessionColumn.setPreferredWidth(100, false);
        toolbar.addColumn(sessionColumn);

        // The helper is built for the table component and is not kept in a field.
        new DelayedRepaintHelper(toolbar.getComponent(), 500);
        panel.add(toolbar.getComponent(), "Center");
    }

    public JPanel getPanel() {
        return panel;
    }
}
