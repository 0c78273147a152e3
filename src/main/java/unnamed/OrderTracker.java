/*
 * Builds a PortletGroup holding one formatted value per enabled order row whose id appears in the
 * given symbol list. Each value combines the row's desired count from the trades table with the
 * row's requested count through a DecimalShiftOperator. The orders table both triggers the group
 * and is watched by an OrderRefreshNotifier, and refreshOrders rebuilds the whole group from
 * scratch each time. A static helper rounds numbers to a scale step.
 */
package unnamed;

import java.util.List;

import syviza.definition.ObjectDefs;

public class OrderTracker implements ValueSupplier {

	private PortletGroup engine;
	private portal.publishers.ColumnTable orders;
	private portal.publishers.ColumnTable trades;
	private List symbols;
	
	public OrderTracker(Context context, ProtocolFactory address, FrameworkNode counterLookup, int orderIndex, List symbols) {
		this.symbols = symbols;
		orders = address.tableFor(TableObjectKey.createDefault(counterLookup, ObjectDefs.ITEM_ID, ObjectDefs.ITEM_ENABLED, ObjectDefs.ITEM_PREFIX, ObjectDefs.REQUESTED_COUNT, ObjectDefs.ITEM_SYMBOL));
		// Trades is a single-column table on DESIRED_COUNT, created with the argument 500.
		trades = address.tableFor(TableObjectKey.createSingle(counterLookup, ObjectDefs.DESIRED_COUNT, 500));
		// The listener is attached before the first build so later changes to the orders table can
		// rebuild the group.
		orders.addListener(new OrderRefreshNotifier(this));
		portal.publishers.TableTrigger timeSource = new portal.publishers.TableTrigger();
		timeSource.addTable(orders);
		engine = new PortletGroup(context, counterLookup.getName(), timeSource);		
		refreshOrders();
	}
	
    final void refreshOrders() {
    	
    	// The group is reset first so entries from an earlier pass are dropped. When orders is not
    	// yet loaded, it stays empty and is not started.
    	this.engine.reset();
        if(!orders.isLoaded()) {
            return;
        }

        // The same row index r reads both orders and trades, so the two tables are expected to
        // line up row for row.
        for(int r = 0; r < orders.getRowCount(); r++) {
        	portal.publishers.Cell rowSource = new portal.publishers.TableCell(orders, r);
            // ITEM_ENABLED is cast to Boolean and unboxed, so a null in that column throws. A row
            // is kept only when it is enabled and its id is in symbols.
            if (((Boolean)rowSource.get(ObjectDefs.ITEM_ENABLED)).booleanValue() && symbols.contains(rowSource.get(ObjectDefs.ITEM_ID))) {
            	
                String pfx = (String)rowSource.get(ObjectDefs.ITEM_PREFIX);
                String symbol = (String)rowSource.get(ObjectDefs.ITEM_SYMBOL);            
                // Prefix "A" with symbol "B" gives the label "A (B)".
                String name = pfx + " (" + symbol + ")";

                FormattedValue outputField = new FormattedValue(name, NumberFormats.getInstance().getDecimalFormat());               
                portal.publishers.Publisher desiredCount = new portal.publishers.IndexedValue(trades, r, ObjectDefs.DESIRED_COUNT);
                   
                Object requestedCount = rowSource.get(ObjectDefs.REQUESTED_COUNT);  

                engine.add(outputField, new portal.publishers.OperationExpression(desiredCount, new portal.publishers.DecimalShiftOperator(), new portal.publishers.Constant(requestedCount)), null);
            }
        }        
        
        engine.start();    
    }

	public final Controllable getValue() {
		return engine;
	}
	

    /**
     * Leaves every field null, so getValue returns null and refreshOrders throws on such an
     * instance.
     */
    public OrderTracker() {
    }
    
    // Rounds a positive value up to a multiple of its scale step; values below 1 become 1.
    public static double roundToNiceScale(double value) {
        if (value == 0) {
            return 0.0;
        }
        if (value < 0) {
            return -roundToNiceScale(-value);
        }
        if (value < 1) {
            return 1;
        }
        // The step is exp of the non-negative magnitude times BASE_LOG, rounded to a whole number.
        double mantissa = java.lang.Math.max(0, ScaleMath.magnitude(value)) * ScaleMath.BASE_LOG;
        double half = java.lang.Math.round(java.lang.Math.exp(mantissa));
        // If the step comes out as 10, then 12 gives 15 (12/10 is below 1.5), 27 gives
        // ceil(2.7)*10 = 30, and exactly 10 stays 10. Negatives mirror this, so -12 gives -15 with
        // the same step.
        if (value != half && ((value / half) < 1.5f)) {
            return java.lang.Math.round(half * 1.5f);
        }
        return java.lang.Math.round(java.lang.Math.ceil((value / half)) * half);
    }

}
