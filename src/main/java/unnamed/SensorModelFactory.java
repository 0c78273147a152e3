/*
 * Accessor that builds a new calculator on each call: a UTC calendar factory for getRoot and
 * mostly WeightedSum instances over parameter or field keys for the rest. Most getters pass a
 * single key. getHeight passes seven keys at once, and getLabel and getOffset add 0.008 as a
 * second argument. getGroup, getSelector, getBounds and getTitle return null, so callers must
 * handle a missing result.
 */
package unnamed;

import wmt.common.components.ComponentView;
import wmt.common.sensormodels.ParameterTable;
import wmt.common.sensormodels.ProtocolFieldTable;
import wmt.common.sensormodels.SensorModelSet;

public final class SensorModelFactory implements ElementAccessor {
    
    public final CalendarProvider getRoot() {
	return new UtcCalendarFactory();
    }
   
    public final RowValueCalculator getLabel() {
	// This call passes 0.008 as the second argument, as getOffset does; the other single-key
	// getters pass only the key.
	return new WeightedSum(ParameterTable.rateParam, 0.008);
    }

    public final RowValueCalculator getValue() {
	return new WeightedSum(ParameterTable.clockSourceParam);
    }
    public final RowValueCalculator getMin() {
	return new WeightedSum(ParameterTable.addressesParam);
    }
    public final RowValueCalculator getMax() {
	return new WeightedSum(ParameterTable.clockStatusParam);
    }

    public final RowValueCalculator getStep() {
	return new WeightedSum(ParameterTable.protocolParam);
    }
    public final RowValueCalculator getDefault() {
	return new WeightedSum(ProtocolFieldTable.lengthError);
    }
    public final RowValueCalculator getHint() {
	return new WeightedSum(ProtocolFieldTable.timestampField);
    }
    public final RowValueCalculator getUnit() {
	return new WeightedSum(ProtocolFieldTable.headerError);
    }
    public final RowValueCalculator getEnabled() {
	return new WeightedSum(SensorModelSet.tertiaryOn);
    }
    public final RowValueCalculator getVisible() {
	return new WeightedSum(SensorModelSet.secondaryOn);
    }
    
    public final RowValueCalculator getWidth() {
	return new WeightedSum(SensorModelSet.quaternaryOn);
    }
    public final RowValueCalculator getHeight() {
	// The seven keys are the single keys of getDefault, getHint, getUnit, getEnabled, getVisible
	// and getWidth, plus SensorModelSet.primary.
	return new WeightedSum(new Object[] { ProtocolFieldTable.lengthError, ProtocolFieldTable.timestampField, ProtocolFieldTable.headerError, SensorModelSet.tertiaryOn, SensorModelSet.secondaryOn, SensorModelSet.quaternaryOn, SensorModelSet.primary });
    }    
    public final RowValueCalculator getOffset() {
	// Uses the same 0.008 second argument as getLabel, here with resetParam.
	return new WeightedSum(ParameterTable.resetParam, 0.008);
    }
    public final RowValueCalculator getScale() {
	return new WeightedSum(ParameterTable.sentCountParam);
    }
    public final RowValueCalculator getColor() {
	return new WeightedSum(ParameterTable.errorParam);
    }
    
    public final RowValueCalculator getOrder() {
	return new WeightedSum(ParameterTable.receivedParam);
    }
    
    public final RowValueCalculator getGroup() {
	return null;
    }

    public final RowValueCalculator getSource() {
	// Array form holding the single terminatorField key; getTarget passes the same key directly.
	return new WeightedSum(new Object[] { ProtocolFieldTable.terminatorField });
    }
    
    public final RowValueCalculator getTarget() {
	return new WeightedSum(ProtocolFieldTable.terminatorField);
    }
    
    public final ComponentView getSelector() {
	return null;
    }
    
    public final RowValueCalculator getAnchor() {
	// Unlike the other getters, this one is built around this accessor itself rather than around a
	// key.
	return new ScaleFunction(this);
    }
    
    public final RowValueCalculator getBounds() {
	return null;
    }
 
    public final RowValueCalculator getTitle() {
	return null;
    }

}
