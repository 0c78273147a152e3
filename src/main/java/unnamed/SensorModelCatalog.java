/*
 * Supplies the row value calculators of an ElementAccessor: most getters wrap one sensor model in
 * a new WeightedSum, getHeight and getSource combine several models, getAnchor builds a converter
 * over this catalog, and getSelector, getBounds and getTitle return null. Every call builds a new
 * object, so callers never share a calculator.
 */
package unnamed;

import wmt.common.components.ComponentView;
import wmt.common.sensormodels.AuxiliarySensorModels;
import wmt.common.sensormodels.PrimarySensorModels;
import wmt.common.sensormodels.SecondarySensorModels;

public final class SensorModelCatalog implements ElementAccessor {

	@Override
	public CalendarProvider getRoot() {
		return new UtcCalendarFactory();
	}

	@Override
	public RowValueCalculator getLabel() {
		// Besides the model, this sum takes the second argument 0.008, as getOffset does.
		return new WeightedSum(PrimarySensorModels.LABEL_MODEL, 0.008);
	}

	@Override
	public RowValueCalculator getValue() {
		return new WeightedSum(PrimarySensorModels.VALUE_MODEL);
	}

	@Override
	public RowValueCalculator getMin() {
		return new WeightedSum(PrimarySensorModels.MIN_MODEL);
	}

	@Override
	public RowValueCalculator getMax() {
		return new WeightedSum(PrimarySensorModels.MAX_MODEL);
	}

	@Override
	public RowValueCalculator getStep() {
		return new WeightedSum(PrimarySensorModels.STEP_MODEL);
	}

	@Override
	public RowValueCalculator getDefault() {
		return new WeightedSum(SecondarySensorModels.DEFAULT_MODEL);
	}

	@Override
	public RowValueCalculator getHint() {
		return new WeightedSum(SecondarySensorModels.HINT_MODEL);
	}

	@Override
	public RowValueCalculator getUnit() {
		return new WeightedSum(SecondarySensorModels.UNIT_MODEL);
	}

	@Override
	public RowValueCalculator getEnabled() {
		return new WeightedSum(AuxiliarySensorModels.ENABLED_MODEL);
	}

	@Override
	public RowValueCalculator getVisible() {
		return new WeightedSum(AuxiliarySensorModels.VISIBLE_MODEL);
	}

	@Override
	public RowValueCalculator getWidth() {
		return new WeightedSum(AuxiliarySensorModels.WIDTH_MODEL);
	}

	@Override
	public RowValueCalculator getHeight() {
		// Height draws on seven models: every secondary and auxiliary model used in this class
		// except GROUP_MODEL, TARGET_MODEL and SOURCE_MODEL, plus HEIGHT_MODEL, which no other
		// getter uses.
		return new WeightedSum(new Object[] { SecondarySensorModels.DEFAULT_MODEL, SecondarySensorModels.HINT_MODEL,
				SecondarySensorModels.UNIT_MODEL, AuxiliarySensorModels.ENABLED_MODEL,
				AuxiliarySensorModels.VISIBLE_MODEL, AuxiliarySensorModels.WIDTH_MODEL,
				AuxiliarySensorModels.HEIGHT_MODEL });
	}

	@Override
	public RowValueCalculator getOffset() {
		return new WeightedSum(PrimarySensorModels.OFFSET_MODEL, 0.008);
	}

	@Override
	public RowValueCalculator getScale() {
		return new WeightedSum(PrimarySensorModels.SCALE_MODEL);
	}

	@Override
	public RowValueCalculator getColor() {
		return new WeightedSum(PrimarySensorModels.COLOR_MODEL);
	}

	@Override
	public RowValueCalculator getOrder() {
		return new WeightedSum(PrimarySensorModels.ORDER_MODEL);
	}

	@Override
	public RowValueCalculator getGroup() {
		return new WeightedSum(SecondarySensorModels.GROUP_MODEL);
	}

	@Override
	public RowValueCalculator getSource() {
		// The source sum covers TARGET_MODEL, the model getTarget uses alone, together with
		// SOURCE_MODEL.
		return new WeightedSum(new Object[] { SecondarySensorModels.TARGET_MODEL, AuxiliarySensorModels.SOURCE_MODEL });
	}

	@Override
	public RowValueCalculator getTarget() {
		return new WeightedSum(SecondarySensorModels.TARGET_MODEL);
	}

	@Override
	public ComponentView getSelector() {
		return null;
	}

	@Override
	public RowValueCalculator getAnchor() {
		// The converter receives this catalog itself rather than a sensor model.
		return new SecondsConverter(this);
	}

	/**
	 * Callers must handle null from getBounds and getTitle, as from getSelector.
	 */
	@Override
	public RowValueCalculator getBounds() {
		return null;
	}

	@Override
	public RowValueCalculator getTitle() {
		return null;
	}
}
