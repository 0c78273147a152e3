/*
 * Resolves to the connectable of the editor's current endpoint, reading the editor's shared state
 * publisher on each call.
 */
package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ConnectableSupplier implements ExpressionFunction
{
    private CircuitEditorPanel editor;

    ConnectableSupplier( CircuitEditorPanel editor ) {
        this.editor = editor;
    }

    public final Object resolve(Publisher[] publishers ) {
        // The state value must be a CircuitEndpoint for this cast to succeed.
        CircuitEndpoint source = (CircuitEndpoint) editor.state.getValue();
        return source.getConnectable();
    }

}
