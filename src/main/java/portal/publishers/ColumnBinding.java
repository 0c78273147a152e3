package portal.publishers;

import java.lang.reflect.InvocationTargetException;

import unnamed.EncoderAdapter;
import unnamed.UnknownMibEncodingException;

/**
  * Binds an attribute of a cell through a transform.
  */
public final class ColumnBinding
    implements TypeIndex
{

    /**
     * Creates a new column binding with the specified transform.
     *
     * @param attribute         The attribute to bind.
     * @param transform         The transform to use.
     */
    public ColumnBinding (Attribute attribute, Transform transform)
    {
        this.attribute = attribute;
        this.transform = transform;
    } //constructor

    /**
     * Creates a new column binding with a transform adapting the specified encoder.
     *
     * @param attribute         The attribute to bind.
     * @param transform         The encoder to use.
     */
    public ColumnBinding (Attribute attribute, Encoder transform)
    {
        this.attribute = attribute;
        // The encoder is wrapped in an adapter, so both constructors store a Transform.
        this.transform = new EncoderAdapter (transform);
    } //constructor

    /**
     * The attribute to publish.
     */
    private final Attribute attribute;

    /**
     * The transform to use when getting and setting values.
     */
    private final Transform transform;

    /**
     * Returns the transformed value of the attribute in the specified cell.
     *
     * @param cell          The cell to return the value from.
     * @return The transformed value.
     * @throws IllegalStateException
     *                          If the transform throws a checked exception.
     */
    public final Object getValue (Cell cell)
    {
        // Reads the cell's raw attribute value and applies the forward transform to it.
        try {
            return this.transform.forward (cell.getValue (this.attribute));
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | UnknownMibEncodingException e) {
            throw new IllegalStateException(e);
        }
    } //getValue()

    /**
     * Sets the inverse transformed value into the attribute of the specified cell.
     *
     * @param cell          The cell to set the value in.
     * @param value         The value to set.
     * @return <code>true</code> if the set succeeded.
     */
    public final boolean setValue (Cell cell, Object value)
    {
        // The inverse transform is applied first, and the cell decides whether the set succeeds.
        return cell.setValue (this.attribute, this.transform.inverse (value));
    } //setValue()

} //class ColumnBinding
