/*
 * Expression function giving the display text of valueProperty: the "any" label when unitProperty
 * holds IpAddress.ANY, otherwise the value's string form.
 */
package unnamed;

final class ValueFormatter implements portal.publishers.ExpressionFunction {

	private portal.publishers.Publisher unitProperty;

	private portal.publishers.Publisher valueProperty;


	ValueFormatter(XpicPanel panel, portal.publishers.Publisher unitProperty,
				   portal.publishers.Publisher valueProperty) {
		this.unitProperty = unitProperty;
		this.valueProperty = valueProperty;
	}


	public final Object format(portal.publishers.Publisher[] publishers) {

		if (IpAddress.ANY.equals(this.unitProperty.getValue())) {
			return AttributeKeys.anyLabel.format(false, new String[0]);

		}

		Object value1 = this.valueProperty.getValue();
		if (value1 instanceof Decimal) {
			Decimal nn = (Decimal) value1;
			// Masking keeps the low 8 bits, so -56 shows as 200, -1 as 255, and -257 also as 255.
			if (nn.intValue() < 0) {
				// Show negative bytes as their unsigned value
				return String.valueOf(nn.intValue()
											& 0xff);
			}
		}

		return this.valueProperty.getValue().toString();
	}

}
