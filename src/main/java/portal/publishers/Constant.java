package portal.publishers;

import java.math.BigDecimal;
import java.util.Arrays;

import unnamed.Notifiable;
import unnamed.Decimal;
import unnamed.DescribedTreeNode;
import unnamed.OptionalText;
import unnamed.SortedSetMap;

/**
  * Contains a constant value that cannot be modified.
  */
public final class Constant
    implements DescribedTreeNode, Publisher
{

    /**
     * The constant value.
     */
    private final Object value;

    /**
     * The managed callbacks.
     */
    private final SortedSetMap listeners = new SortedSetMap ();

    /**
     * A publisher that returns <code>true</code>.
     */
    public static final Publisher TRUE = new Constant (Boolean.TRUE);

    /**
     * A publisher that returns <code>false</code>.
     */
    public static final Publisher FALSE = new Constant (Boolean.FALSE);

    /**
     * A publisher that returns the empty string.
     */
    public static final Publisher EMPTY_STRING = new Constant ("");

    /**
     * A publisher that returns zero.
     */
    public static final Publisher ZERO = new Constant (Decimal.ZERO);

    /**
     * A publisher that returns one.
     */
    public static final Publisher ONE = new Constant (Decimal.ONE);

    /**
     * The instance is created and discarded, and it is never stored.
     */
    static
    {
        //an unused constant for the largest int value
        new Constant (Integer.MAX_VALUE);
    } //static

    /**
     * A publisher that returns a present, empty optional text.
     */
    public static final Publisher PRESENT_EMPTY = new Constant (new OptionalText (true, ""));

    /**
     * The default relevance, visibility or filter flag: always <code>true</code>.
     */
    public static final Publisher DEFAULT = TRUE;

    /**
     * A publisher that returns two.
     */
    public static final Publisher TWO = new Constant (2);

    /**
     * A publisher without a value (its value is <code>null</code>).
     */
    public static final Publisher NULL = new Constant ((Object) null);

    /**
     * Creates a new publisher for the specified value.
     *
     * @param value             The value to publish.
     */
    public Constant (Object value)
    {
        // The value may be null.
        this.value = value;
    } //constructor

    /**
     * Creates a new constant for the specified number.
     *
     * @param number            The numeric value to instantiate.
     */
    public Constant (int number)
    {
        this.value = new Decimal (number);
    } //constructor

    /**
     * Creates a new constant for the specified number.
     *
     * @param number            The numeric value to instantiate.
     */
    public Constant (double number)
    {
        this.value = new Decimal (number);
    } //constructor

    /**
     * Returns the value for the publisher.
     *
     * @return The value for the publisher.
     */
    public final Object getValue ()
    {
        return this.value;
    } //getValue()

    /**
     * Returns <code>true</code> because the publisher is always bound.
     *
     * @return <code>true</code> because the publisher is always bound.
     */
    public final boolean isBound ()
    {
        return true;
    } //isBound()

    /**
     * Does nothing since the publisher is immutable.
     *
     * @param value             The value to set.
     * @return <code>false</code>
     */
    public final boolean setValue (Object value)
    {
        return false;
    } //setValue()

    /**
     * Adds a change listener for the publisher and invokes it.
     *
     * @param listener          The listener to add.
     */
    public final void addListener (final Notifiable listener)
    {
        this.listeners.add (0, listener);
        // The listener is called immediately, because the value is already available and will
        // never change.
        listener.invoke ();
    } //addListener()

    /**
     * Removes the specified listener from the constant's listener list.
     *
     * @param listener          The listener to remove.
     */
    public final void removeListener (Notifiable listener)
    {
        this.listeners.remove (listener);
    } //removeListener()

    /**
     * Returns <code>true</code> if the constant has listeners.
     *
     * @return <code>true</code> if the constant has listeners.
     */
    public final boolean hasListeners ()
    {
        return this.listeners.size () != 0;
    } //hasListeners()

    /**
     * Returns <code>false</code>.
     *
     * @return <code>false</code>.
     */
    public final boolean isReadOnly ()
    {
        return false;
    } //isReadOnly()

    /**
     * Returns an empty set of state messages.
     *
     * @return An empty set of state messages.
     */
    public final Diagnostics getState ()
    {
        return Diagnostics.EMPTY;
    } //getState()

    /**
     * Returns null for the description.
     *
     * @return <code>null</code> .
     */
    public final String getDescription ()
    {
        return null;
    } //getDescription()

    /**
     * Returns an empty array since this constant has no children.
     *
     * @return An empty set of children.
     */
    public final Object[] getChildren ()
    {
        // Always returns a new, empty array.
        return new Dependency[0];
    } //getChildren()

    /**
     * Returns the string representation for the constants's constant value.
     *
     * @return The string representation for the constants's constant value.
     */
    public final String toString ()
    {
        return String.valueOf (this.value);
    } //toString()

    /**
     * Returns a cell for the specified string, which is a description of a numeric value.
     *
     * @param value             The value to parse into a decimal.
     * @return The parsed value.
     */
    public static Publisher parseDecimal (String value)
    {
        // An unparsable string causes BigDecimal to throw NumberFormatException.
        return new Constant (new Decimal (new BigDecimal (value)));
    } //parseDecimal()

    /**
     * Returns a list for the specified values.
     *
     * @param values        The values to use.
     * @return A list wrapping the values.
     */
    public static Publisher listOf (Object... values)
    {
        // The list is backed by the array and has a fixed size.
        return new Constant (Arrays.asList (values));
    } //listOf()

    /**
     * Returns a constant list of the specified values.
     *
     * @param values        The values to use.
     * @return A constant wrapping a list backed by the array.
     */
    public static Constant ofArray (Object[] values)
    {
        return new Constant (Arrays.asList (values));
    } //ofArray()

    /**
     * Returns a publisher for the specified value.
     *
     * @param value         The value to return the publisher for.
     * @return The publisher for the value.
     */
    public static Publisher of (Object value)
    {
        return new Constant (value);
    } //of()

} //class Constant
