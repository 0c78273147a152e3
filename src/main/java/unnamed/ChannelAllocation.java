/*
 * Two-way operation over a circuit table. The forward direction reports how many channels are
 * spanned by rows that carry both a size and a target circuit. The inverse rewrites the table for
 * a requested count. It gathers existing channel names from size rows in channel order and builds
 * a name group of the new length. It then collapses each circuit kind's matching rows into one row
 * whose band sits after the group, drops the old size rows and the merged-away rows, and appends
 * one fresh group row unless the count is zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import portal.config.circuits.CircuitBuilder;
import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitGroup;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitResolver;
import portal.config.circuits.CircuitSupport;
import portal.config.circuits.ConnectionIndex;
import portal.config.circuits.ContextPair;
import portal.config.circuits.PortRange;
import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.OperandWrapper;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.SortedChangeSet;

public final class ChannelAllocation implements TwoWayOperation
{
	public ChannelAllocation(BundleTable circuits, Publisher sourceCircuit, Publisher rateSource)
	{
		this.circuits = circuits;
		this.sourceCircuit = sourceCircuit;
		this.rateSource = rateSource;
		// The table goes in wrapped and the two publishers as given; getOperands returns this same
		// array.
		operands = new Publisher[] {new OperandWrapper(this.circuits), this.sourceCircuit, rateSource};
	}

	/**
	 * Wraps the scope's circuit publisher in an expression evaluated by a config evaluator for
	 * ctx, with that publisher as its operand.
	 */
	public static Publisher createOperand(Scope scope, ContextId ctx)
	{
		Publisher circuits = CircuitResolver.createPublisher(scope);
	
		return new OperationExpression(new CircuitConfigEvaluator(circuits, ctx), circuits);
	}

	/**
	 * Sums the target range sizes of rows that match the kind as source and have a target, then
	 * writes that sum as one band starting at offset. Returns the width so the caller can advance
	 * offset: target sizes 4 and 2 at offset 9 give target 9..14, source 1..6, and a return of 6.
	 */
	private int assignChannels(int offset, CircuitKind kind, List channelMappings)
	{
		int totBand = 0;
		for(int i=0; i<circuits.getRowCount(); i++)
		{
			ContextPair sourceKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.sourceKey, kind);
			ContextPair targetKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.targetKey);

			if(sourceKey != null && targetKey != null)
			{
				PortRange range = (PortRange) circuits.getValue(i, targetKey.secondary);
				totBand += range.getSize();
			}
		}
		
		//the first matching row takes the whole band, the other matching rows are collected for removal
		boolean firstDone = false;
		for(int i=0; i<circuits.getRowCount(); i++)
		{
			ContextPair sourceKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.sourceKey, kind);
			ContextPair targetKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.targetKey);

			if(sourceKey != null && targetKey != null)
			{
				circuits.getValue(i, targetKey.secondary);
				
				if(!firstDone)
				{
					circuits.setValue(i, targetKey.secondary, new PortRange(offset, offset + totBand - 1));
					circuits.setValue(i, sourceKey.secondary, new PortRange(1, totBand));
					
					firstDone = true;
				}
				else
				{
					// Indices are boxed so releaseUnusedChannels can match them with contains.
					channelMappings.add(CheckBoxSlotSelectorWidget.boxInteger(i));
				}
			}
		}
		return totBand;
	}

	/**
	 * Walks backwards, so removing a row never shifts the indices still to visit, and the queued
	 * indices, taken before any removal, stay valid. Every row with a size key is removed too.
	 */
	private void releaseUnusedChannels(List channelMappings)
	{
		for(int i=circuits.getRowCount()-1; i>=0; i--)
		{
			if(CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.sizeKey) != null ||
				channelMappings.contains(CheckBoxSlotSelectorWidget.boxInteger(i)))
				circuits.removeRow(i);
		}
	}

	public final void inverse(Object number)
	{
		List channelMappings = new ArrayList();
	
		// The argument must be a Decimal, or the cast fails.
		int newNumChannels = ((Decimal)number).intValue();
	
		//find existing channel expression if it exists
		
		Map channelExpressions = new TreeMap();
		// The TreeMap orders names by channel number, so iteration yields them from the lowest
		// channel up; a channel listed by two rows keeps the later row's name.
		for(int i=0; i<circuits.getRowCount(); i++)
		{
			ContextPair sizeKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.sizeKey);
		
			if(sizeKey != null)
			{
				PortRange range = (PortRange) circuits.getValue(i, sizeKey.secondary);
				CircuitGroup group = (CircuitGroup) circuits.getValue(i, CircuitSupport.nameProperty);

				int targetChannel = range.getMin();
				int tertPort = 0;

				// Channels min..max map to name positions from 0: range 3..5 gives channels 3, 4,
				// 5 the group names at 0, 1, 2.
				while(targetChannel <= range.getMax())
				{
					channelExpressions.put(CheckBoxSlotSelectorWidget.boxInteger(targetChannel), group.getCircuitName(tertPort));
					targetChannel++;
					tertPort++;
				}
			}
		}
		
		List newTertNames = new ArrayList();
		Iterator it = channelExpressions.values().iterator();
		// Existing names are reused in channel order, then default labels numbered by position:
		// two existing names and a count of 4 give both names, then label 3 and label 4. Surplus
		// existing names are dropped.
		for(int i=0; i<newNumChannels; i++)
		{
			if(it.hasNext())
				newTertNames.add(it.next());
			else
				newTertNames.add(AttributeKeys.circuitLabel.resolve(false, new String[0]) + " " + (i+1));
		}
	
		CircuitGroup newGroup = new CircuitGroup("", newTertNames);
		
		// Kind bands start right after the group's channels: a count of 4 puts the first band at
		// 5, and each kind's returned width moves the offset on.
		int offset = newGroup.getCircuitNames().size()+1;
		for(int i=0; i<CircuitKind.count(); i++)
			offset += assignChannels(offset, CircuitKind.ofIndex(i), channelMappings);

		// Must follow assignChannels, because the indices it collected refer to the table before
		// any removal.
		releaseUnusedChannels(channelMappings);

		// A count of zero adds no group row, though the old size rows have still been removed.
		if(((Decimal)number).intValue() != 0)
		{
			// Read before adding, so it indexes the new empty row.
			int row = circuits.getRowCount();
			circuits.addEmptyRow();
	
			PortRange range = new PortRange(1, newGroup.getCircuitNames().size()); 

			SortedChangeSet changes = new SortedChangeSet();

			// Both connectors come from the source circuit's resolver, one for the size key and
			// one for the target key, plain kind, sharing one change set.
			CircuitConnectable sourceOut = (CircuitConnectable) ((CircuitResolver)sourceCircuit.get()).resolve(CircuitPlanner.sizeKey, CircuitType.ETHERNET_TDM, CircuitKind.plainKind, 1, changes)._x;
			CircuitConnectable targetOut = (CircuitConnectable) ((CircuitResolver)sourceCircuit.get()).resolve(CircuitPlanner.targetKey, CircuitType.ETHERNET_TDM, CircuitKind.plainKind, 1, changes)._x;

			circuits.setValue(row, CircuitBuilder.unifiedKey, IncrementOperation.toBoolean(false));
			circuits.setValue(row, CircuitSupport.nameProperty, newGroup);
			circuits.setValue(row, CircuitSupport.connectors[0].primary, sourceOut);
			// Both sides of the new row carry the same range 1..count.
			circuits.setValue(row, CircuitSupport.connectors[0].secondary, range);
			circuits.setValue(row, CircuitSupport.connectors[1].primary, targetOut);
			circuits.setValue(row, CircuitSupport.connectors[1].secondary, range);
			circuits.setValue(row, CircuitSupport.defaultProperty, ConnectionIndex.mergeCircuit(targetOut, sourceOut, (EncodingEnum) rateSource.get()));
			circuits.setValue(row, CircuitSupport.validProperty, new SortedChangeSet());
		}		
	}

	/**
	 * Sums the size ranges of rows that have both a size and a target circuit: ranges 1..4 and
	 * 1..2 give a Decimal of 6.
	 */
	public final Object operate()
	{
		int sizeCount = 0;
	
		for(int i=0; i<circuits.getRowCount(); i++)
		{
			ContextPair sizeKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.sizeKey);
			ContextPair targetKey = CircuitRangeRowProvider.findCircuit(circuits, i, CircuitPlanner.targetKey);

			if(targetKey != null && sizeKey != null)
			{
				PortRange range = (PortRange) circuits.getValue(i, sizeKey.secondary);
				sizeCount += range.getSize();
			}
		}
		return new Decimal(sizeCount);
	}

	public final Operand[] getOperands()
	{
		return operands;
	}

	private final BundleTable circuits;
	private final Publisher sourceCircuit, rateSource;
	private Publisher[] operands;
}
