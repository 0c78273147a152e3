package portal.publishers;

import unnamed.Decimal;

/**
  * A decimal built from the integer value of another decimal, which serves as its own encoding.
  */
public class EncodedNumber
    extends Decimal
{

    /**
     * Creates a new encoded value using the specified numeric value.
     *
     * @param value             The numeric value to encode.
     */
    public EncodedNumber (Decimal value)
    {
        // Only the integer part is kept, so a value of 3.7 becomes 3; the encoding is this object
        // itself.
        super (value.intValue ());
    } //constructor

    /**
     * Returns the encoded value.
     *
     * @return The encoded value.
     */
    public Decimal getEncoding ()
    {
        return this;
    } //getEncoding()

} //class EncodedNumber
