/*
 * Resolves to the number a map publisher stores under the key held by another publisher, as a
 * Decimal.
 */
package portal.config.circuits;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;

final class LookupValueSupplier implements ExpressionFunction
{
    private Publisher mapSource;
    private Publisher keySource;

    LookupValueSupplier( Publisher mapSource, Publisher keySource ) {
        this.mapSource = mapSource;
        this.keySource = keySource;
    }

    public final Object resolve(Publisher[] publishers )
    {
        Map currentValues = (Map) mapSource.getValue();
        // A missing key gives 0: with the map {A=3}, key A yields 3 and key B yields 0; stored
        // values must be Integer.
        Integer size = (Integer) currentValues.get( keySource.getValue() );
        return new Decimal( size == null ? 0.0 : size.intValue() );
    }

}
