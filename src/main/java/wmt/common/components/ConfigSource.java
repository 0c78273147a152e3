/*
 * Named model exposing a BigDecimal spinner model, a current MacAddress value and a boolean flag.
 */
package wmt.common.components;

import unnamed.BigDecimalSpinnerModel;
import unnamed.MacAddress;

import wmt.common.framework.NamedModel;

public interface ConfigSource extends NamedModel
{

	BigDecimalSpinnerModel getSpinnerModel();

	MacAddress getCurrentValue();

	boolean isFlagged();
}
