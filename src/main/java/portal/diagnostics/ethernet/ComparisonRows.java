/*
 * Builds one connector row per port slot, joining the two sides' components for that slot. The
 * slots come from the scope's port-key table, joined with the port flag set to true and keyed by
 * port key. The left and right publishers each map a slot to a component pair, and each row links
 * the secondary component of both pairs. operate() rebuilds the whole list from the three
 * operands' current values on every call. inverse ignores its argument.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.ColumnTable;
import portal.publishers.JoinOperator;
import portal.publishers.KeyedPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import portal.config.ethernet.qos.EthernetPortConfigs;

import unnamed.ConnectorRenderer;
import unnamed.IncrementOperation;
import unnamed.OutlineStyle;
import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.ProtocolDefinitions;

final class ComparisonRows
implements TwoWayOperation
{
	private final OutlineStyle layout;
	private final Publisher rightValues;
	private final Publisher leftValues;
	private final Publisher keys;
    
	public ComparisonRows(
			Publisher leftValues,
			Publisher rightValues,
			OutlineStyle layout,
                        Scope scope
	)
	{
		this.rightValues = rightValues;
		this.leftValues = leftValues;
        
        ColumnTable portKeys = EthernetPortConfigs.loadPortKeys(scope);
        // The rows are only read here, so they need no write check (withTransform checks writes).
        ColumnTable eth = portKeys;
        
        // The keyed publisher built from this joined table supplies the slot list that buildRows
        // walks.
        ColumnTable aTable = JoinOperator.join(eth, ProtocolDefinitions.PORT_FLAG, IncrementOperation.toBoolean(true));
		this.keys = new KeyedPublisher(aTable, EthernetPortConfigs.PORT_KEY);
        
		// Every row shares this one style, derived from the caller's layout with width 1.2 and a
		// shadow, and with gap and border removed.
		this.layout = layout.withWidth(1.2F).withShadow().withoutGap(0).withoutBorder(0);
	}
    
	public Operand[] getOperands()
	{
		// These are the three publishers buildRows reads.
		return new Operand[] { this.leftValues, this.rightValues, this.keys };
	}
    
	private List buildRows()
	{
		List rows = new ArrayList();
        
        for (Object o : (List)keys.getValue()) {
            
            Slot slot = (Slot) o;
            
            try
            {
                // A slot missing from either side's map makes get return null, and the
                // getSecondaryComponent call then throws. The catch below skips that slot, so one
                // slot without a pair on both sides yields no row instead of failing the whole
                // list.
                JComponent leftSide = ((ComponentPair)((Map)this.leftValues.getValue()).get(slot)).getSecondaryComponent();
                JComponent rightSide = ((ComponentPair)((Map)this.rightValues.getValue()).get(slot)).getSecondaryComponent();
                rows.add(new ConnectorRenderer(leftSide, rightSide, this.layout));
            }
            catch (NullPointerException npe) {}
        }
        
		return rows;
	}
    
	public void inverse(Object o)
	{
	}
    
	public Object operate()
	{
		return buildRows();
	}
}
