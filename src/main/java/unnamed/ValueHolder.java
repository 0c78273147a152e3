package unnamed;

import portal.publishers.Diagnostics;
import portal.publishers.EditablePublisher;
import portal.publishers.ListenerSupport;

/**
 * The <code>ValueHolder</code> is a simple <code>PropertyValue</code> that
 * maps the integer value of a publisher to an active or inactive value.
 *
 */
public final
class ValueHolder
    implements PropertyValue
{
    /**
     * Create a new value holder model from the publisher.
     */
    public static
    ValueHolder of(EditablePublisher source)
    {
        return new ValueHolder(source, ActivityState.ACTIVE, ActivityState.INACTIVE);
    }

    private
    ValueHolder(EditablePublisher source, Object trueObject, Object falseObject)
    {
        this.source = source;
        activeValue = trueObject;
        inactiveValue = falseObject;

        listeners =
            new ListenerSupport(this.source, new RefreshTask(this));
    }

    //
    // PropertyValue
    //

    /**
     * Add a <code>Task</code> to the listeners that should be notified
     * whenever the PropertyValue is changed.
     * @param listener the task to notify of changes
     */
    public
    void addListener(Notifiable listener)
    {
        listeners.addListener(listener);
    }

    /**
     * Remove a <code>Task</code> from the listeners that should be notified
     * whenever the PropertyValue is changed.
     * @param listener the task to remove from being notified
     */
    public
    void removeListener(Notifiable listener)
    {
        listeners.removeListener(listener);
    }

    /**
     * Return the dirty state reported by the listener support.
     * @return <code>true</code> if the item is dirty
     */
    public
    boolean isDirty()
    {
        return listeners.isDirty();
    }

    /**
     * Determine if the source holds a valid value.
     * @return <code>true</code> if the value is valid
     */
    public
    boolean isValid()
    {
        return source.isValid();
    }

    /**
     * Return the editable state of the source.
     * @return the editable state of the source
     */
    public
    boolean isLocked()
    {
        // isLocked returns the publisher's editable flag, the same value as isEnabled.
        return source.isEditable();
    }

    /**
     * Return the diagnostics of the listener support.
     * @return the diagnostics
     */
    public
    Diagnostics getDiagnostics()
    {
        return listeners.getDiagnostics();
    }

    /**
     * Return the inactive value if the edited value is zero, else the
     * active value.
     * @return the current <code>PropertyValue</code>
     */
    public
    Object getValue()
    {
        // Both methods read from the publisher: the edit value serves as the minimum and the
        // committed value as the maximum. A zero edit value maps to INACTIVE.
        if (getMinimum().intValue() == 0) return inactiveValue;
        else return activeValue;
    }

    /**
     * Return the edited value of the source.
     * @return the edited value
     */
    public
    Decimal getMinimum()
    {
        return (Decimal) source.getEditValue();
    }

    /**
     * Return the current value of the source.
     * @return the current value
     */
    public
    Decimal getMaximum()
    {
        return (Decimal) source.getValue();
    }

    /**
     * Set the value.  Setting the inactive value resets the source to
     * zero; the active value is only accepted while the source is nonzero.
     * @param value the new <code>PropertyValue</code>
     */
    public
    void setValue(Object value)
        
    {
        if (value == inactiveValue) {
            // Choosing inactive writes 0 and commits it at once; choosing active writes nothing
            // and is only checked by assertions.
            setMinimum(new Decimal(0.0));
        } else {
            assert(value == activeValue);
            assert(getMaximum().intValue() != 0);
        }
    }

    /**
     * Set and commit the edited value of the source.
     * @param value the new edited value
     */
    public
    void setMinimum(Decimal value)
    {
        source.setEditValue(value);
        source.commitEdit();
    }

    /**
     * Return the editable state of the source.
     * @return the editable state of the source
     */
    public
    boolean isEnabled()
    {
        return source.isEditable();
    }

//
// Support
//

    /**
     * Update the listener with the new value.
     */
    final ListenerSupport
    listeners;

//
// Members
//

    /**
     * The publisher used to identify the property and remote source.
     */
    private final EditablePublisher
    source;

    /**
     * The value to use when the property is nonzero.
     */
    private Object
    activeValue;

    /**
     * The value to use when the property is zero.
     */
    private Object
    inactiveValue;
}
