/*
 * Builds a panel that holds a six-column channel settings table. The no-argument constructor
 * creates the table and its columns and puts the table's component in the panel. The scope
 * constructor calls it first, then fills the content: it builds one attribute map per primary
 * channel of a LinkBundle and joins these with the scope's qualification and priority parameters
 * and a source publisher in a CompositeTable. The three static attributes tie the two steps
 * together, since the first three columns are bound to them and each row map uses them as keys.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import portal.publishers.Attribute;
import portal.publishers.CompositeTable;
import portal.publishers.Constant;
import portal.publishers.SimpleAttribute;
import portal.publishers.ColumnTable;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolAttributes;

/** A panel showing a settings table with one row per channel. */

public final class ChannelSettingsTable implements PanelProvider {
	
    /**
     * Static key objects, so every instance shares them; the row maps and the first three columns
     * must use these same objects for values to appear.
     */
    private static final Attribute attributeA
        = new SimpleAttribute(false);
    private static final Attribute attributeB
        = new SimpleAttribute(false);
    private static final Attribute attributeC
        = new SimpleAttribute(true);

    /**
     * Final and set only in the no-argument constructor, which the scope constructor reaches
     * through this().
     */
    private final FilterableTable table;
    private JPanel panel = new JPanel(new BorderLayout());
    
    public ChannelSettingsTable() {
		
        this.table = new PlaceholderTable(this, null, null, false, 0);

        table.setTerminateEditOnFocusLost();
		
        table.addColumn(
            new PublisherColumn(
                Messages.nameColumn.format(false, new String[0]), attributeA, false)
                .withSortOrder(37, false));

        table.addColumn(
            new PublisherColumn(
                Messages.alternateColumn.format(false, new String[0]), attributeB, false)
                .withSortOrder(80, false));

        table.addColumn(
            new ChoiceField(
                Messages.valueOutColumn.format(false, new String[0]), attributeC, true)
                .withSortOrder(56, false));

        table.addColumn(
            new PublisherColumn(
                Messages.kindColumn.format(false, new String[0]), RadioRecordPublisherFactory.commandKindFlag, true)
                .withSortOrder(200, true));

        table.addColumn(
            new ChoiceField(
                Messages.qualificationColumn.format(false, new String[0]),
                ProtocolAttributes.handleQualification, true)
                .withSortOrder(100, false));

        table.addColumn(
            new EditableColumn(
                Messages.priorityColumn.format(false, new String[0]),
                ProtocolAttributes.handlePriority, 0, 255)
                .withSortOrder(100, false));
        
        panel.add(table.getComponent(), "Center");
    }

    /** Creates the panel and fills its table with the channels of the
        specified scope. */
		
    public ChannelSettingsTable(Scope scope) {
        // Runs first so the columns exist before setContent is called below.
        this();

        // one row of values per channel
		
        LinkBundle linker = LinkBundle.createFrom(scope);
		
        PortalChannel[] linkArray = linker.primaryItems();
		
        // One map per channel, index-aligned with linkArray; a scope with no primary items yields
        // an empty array.
        Map[] maps = new Map[linkArray.length];
		
        for (int i=0; i < linkArray.length; i++) {
            Map map = (maps[i] = (new HashMap()));
            // The name is a fixed value wrapped in a Constant, while the alternate and value-out
            // entries are stored as the channel returns them.
            map.put(attributeA, new Constant(linkArray[i].getName()));
            map.put(attributeB, linkArray[i].getAlternate2());
            map.put(attributeC, linkArray[i].getValueOut());
        }
		
        CompositeMapNode content = new CompositeMapNode(maps);

        ColumnTable qualifiers = 
            scope.getParameters(new ObjectDef[] {ProtocolAttributes.handleQualification, ProtocolAttributes.handlePriority});

        ColumnTable status = 
            RadioRecordPublisherFactory.createSourcePublisher(scope);

        table.setContent(new CompositeTable(content, qualifiers, status));

        // The row count comes from getPrimaryCount, not from the length of the map array built
        // above.
        table.setRowCountPublisher(
            new Constant(linker.getPrimaryCount()));

    }

	/** Returns the panel. Implementation of PanelProvider interface. */
	 
	public JPanel getPanel() {
		// Returns the same panel on every call; the table component was added to it at
		// construction.
		return this.panel;
	}
}
