/*
 * Supplies a CircuitBandwidth for one fixed circuit end, rebuilt on each resolve from the encoding
 * currently held by the converter publisher.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.EncodingEnum;

final class CircuitSupplier implements ExpressionFunction
{
    private CircuitConnectable circuitConnectable;
    private Publisher converterSource;

    CircuitSupplier( CircuitEditorPanel editor, CircuitConnectable circuitConnectable,
                     Publisher converterSource )
    {
        this.circuitConnectable = circuitConnectable;
        this.converterSource = converterSource;
    }

    /**
     * The converter publisher must hold an EncodingEnum for this cast to succeed.
     */
    public final Object resolve(Publisher[] publishers )
    {
        return circuitConnectable.createCircuit( (EncodingEnum) converterSource.getValue() );
    }

}
