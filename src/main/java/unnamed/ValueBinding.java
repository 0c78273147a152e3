/*
 * Read-only publisher that takes the NamedModel from a FrameworkModelPublisher and returns what
 * the ReadOnlyAccessor reads from it. Without a model, getValue gives null and isEditable gives
 * false. Readiness, pending state and listener registration go to the source. As a tree node, it
 * lists the converter and the source as its children, and getState always returns EMPTY.
 */
package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.Publisher;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedModel;

public final class ValueBinding implements DescribedTreeNode, Publisher {
    private final FrameworkModelPublisher source;
    private final ReadOnlyAccessor converter;
    
    public ValueBinding(FrameworkModelPublisher source, ReadOnlyAccessor converter) {
        this.source = source;
        this.converter = converter;
    }

    public Object getValue() {
        NamedModel model = (NamedModel) source.getValue();
        if (model != null) {
            return converter.getValue(model);
        } else {
            return null;
        }
    }

    public boolean setValue(Object newValue) {
        NamedModel model = (NamedModel) source.getValue();
        // With a model present, setValue throws UnsupportedOperationException; with no model, it
        // returns false and writes nothing.
        if (model != null) {
            throw new UnsupportedOperationException("Unsupported Operation Set");
        }
        return false;
    }
    
    public boolean isReady() {
        return source.isReady();
    }

    public boolean isEditable() {
        NamedModel model = (NamedModel) source.getValue();
        if (model != null) {
            // Editable only when the model is a ModelService that reports itself writable.
            return model instanceof ModelService && ((ModelService) model).isWritable(); 
        }
        return false;
    }

    public Diagnostics getState() {
        return Diagnostics.EMPTY;
    }

    public void addChangeListener(Notifiable callback) {
        source.addListener(callback);
    }

    public void removeChangeListener(Notifiable callback) {
        source.removeListener(callback);
    }

    public boolean isPending() {
        return source.hasPending();
    }

    public String getDescription() {
        return null;
    }

    public Object[] getChildren() {
        return new Object[] {converter, source}; 
    }

}
