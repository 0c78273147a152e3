/*
 * Builds the Swing panel for editing an ordered list of condition and mapping rows. A
 * CombinedTable holds the rows. The AlarmActionsPanel shows them through a DelegatingCursor, which
 * adds two computed, unlabeled columns beside the condition and mapping columns. A help label
 * naming the size and current-value symbols sits above the table.
 */
package portal.config.circuits;

import static unnamed.CheckBoxSlotSelectorWidget.boxInteger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.DelegatingCursor;
import portal.publishers.CombinedTable;
import portal.publishers.SimpleAttribute;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;

import unnamed.AlarmActionsPanel;
import unnamed.TableSchemaImpl;
import unnamed.AttributeKeys;
import unnamed.PublisherColumn;

import wmt.common.gui.utilities.ActionIcons;

public final class CircuitMappingEditor implements Widget
{
    private static final int MAX_CIRCUIT_MAPPINGS = 128;

    /**
     * Static, so every editor instance shares these two attribute keys for its computed columns.
     */
    private static final Attribute conditionType = new SimpleAttribute( false );
    private static final Attribute mappingType = new SimpleAttribute( false );

    private final AlarmActionsPanel table;
    private final JPanel panel = TimedActionPanel.createBorderPanel();
    private final BundleTable publisher;
    private final JLabel header;

    public CircuitMappingEditor()
    {
        // The help text is filled with the symbol names n and i that mapping expressions may use.
        header = new JLabel(
                AttributeKeys.MAPPING_HELP.getText( false, new String[] { ConnectionMappings.SIZE, ConnectionMappings.CUR_VALUE } ),
                ActionIcons.HINT.getIcon(), SwingConstants.LEFT );

        // The schema starts with no rows, receives MAX_CIRCUIT_MAPPINGS (128) and stores CONDITION
        // and MAPPING for each row.
        publisher = new CombinedTable( new TableSchemaImpl( new ArrayList(),
                boxInteger( MAX_CIRCUIT_MAPPINGS ),
                new Attribute[] { ConnectionMappings.CONDITION, ConnectionMappings.MAPPING } ) );

        publisher.addListener( new OneShotUpdater( publisher ));
        // Rows added in the view start from the default row, whose condition is the true symbol
        // and whose mapping is i.
        table = new AlarmActionsPanel( ConnectionMappings.createDefaultRow() );
        header.setVerticalAlignment( SwingConstants.TOP );
        header.setVerticalTextPosition( SwingConstants.TOP );
        SymbolResolver symbolResolver1 = new SymbolResolver();
        MappingExpressionCodec codec = new MappingExpressionCodec();

        // Each unlabeled column sits just before the column it accompanies; its values come from
        // the providers bound below.
        table.addColumn( new PublisherColumn( "", conditionType ));
        table.addColumn( new PublisherColumn( AttributeKeys.CONDITION_HEADER.getText( false ),
                ConnectionMappings.CONDITION, true, 100, symbolResolver1, symbolResolver1, SwingConstants.LEFT, null ));
        table.addColumn( new PublisherColumn( "", mappingType ));
        table.addColumn( new PublisherColumn( AttributeKeys.MAPPING_HEADER.getText( false ),
                ConnectionMappings.MAPPING, true, 100,
                codec, codec, SwingConstants.LEFT, null ));

        // The cursor reads through to the publisher's rows and answers the two computed attributes
        // from the providers, both of which are given this editor.
        DelegatingCursor model = new DelegatingCursor( publisher );
        model.bindColumn(conditionType, new ConditionalValueProvider(this));
        model.bindColumn(mappingType, new NullValueProvider(this));

        table.setSource( model );
        // Added without a constraint, the table takes the centre of the border layout, while the
        // header takes the north.
        panel.add( table.getComponent() );
        panel.add( header, BorderLayout.NORTH );
        panel.setMinimumSize( new Dimension( 300, 300 ));
    }

    /**
     * Returns the row data, not the visible widget.
     */
    public final BundleTable getTable() {
        return publisher;
    }

    public final JComponent getComponent() {
        return panel;
    }

}
