package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.TransactionStatus;
import unnamed.TransactionManager;
import syviza.definition.ObjectDef;

/**
  * Returns diagnostic information about the state of an operand's value. This includes
  * messages and errors.
  */
public final class Diagnostics
{

    /**
     * The list of result messages.
     */
    List messages = new ArrayList ();

    /**
     * The empty diagnostics.
     */
    public static final Diagnostics EMPTY = new Diagnostics ();

    /**
     * Creates a new diagnostic for the specified result.
     *
     * @param result        The result to wrap into a diagnostic.
     */
    public Diagnostics (Result result)
    {
        // This constructor adds the result without checking for null.
        super ();
        this.messages.add (result);
    } //constructor

    /**
     * Creates a new diagnostic for the specified operands and error code.
     *
     * @param error         The error code for the diagnostics.
     * @param operands      The operands that the error applies to.
     */
    public Diagnostics (TransactionStatus error, ObjectDef[] operands)
    {
        this.messages.add (new StatusResult (error, operands));
    } //constructor

    /**
     * Returns <code>true</code> if this diagnostic's messages are the same as the rhs object's.
     *
     * @param rhs           The rhs object.
     * @return <code>true</code> if this diagnostic's messages are the same as the rhs object's.
     */
    public final boolean equals (Object rhs)
    {
        if (this == rhs)
            return true;
        if ((rhs == null) || (this.getClass () != rhs.getClass ()))
            return false;
        Diagnostics diagnostic = (Diagnostics) rhs;
        // Compares the message lists in order, so the same messages in a different order are not
        // equal.
        if (this.messages != null ? !this.messages.equals (diagnostic.messages) : diagnostic.messages != null)
            return false;
        return true;
    } //equals()

    /**
     * Returns a hash code for the diagnostic.
     *
     * @return A hash code for the diagnostic.
     */
    public final int hashCode ()
    {
        return this.messages != null ? this.messages.hashCode () : 0;
    } //hashCode()

    /**
     * Returns a diagnostic that results from merging the contents of this diagnostic with that of the
     * other target.
     *
     * @param rhs       The diagnostic to add to this diagnostic.
     * @return The aggregate diagnostic (a new object).
     */
    public final Diagnostics merge (Diagnostics rhs)
    {
        // merge never changes either side; it always returns a new object.
        assert rhs != null;
        return new Diagnostics (this.messages, rhs.messages);
    } //merge()

    /**
     * Creates a new empty diagnostic.
     */
    private Diagnostics ()
    {
    } //constructor

    /**
     * Creates a new diagnostic target from the specified diagnostics. This constructor is used
     * to coalesce message lists.
     *
     * @param lhs       The first diagnostic message list to add.
     * @param rhs       The second diagnostic message list to add.
     */
    private Diagnostics (List lhs, List rhs)
    {
        this.messages.addAll (lhs);
        List added = new ArrayList ();
        // Messages from rhs that are already present are dropped, but duplicates inside lhs stay.
        for (Result message : (List<Result>) rhs)
            if (!this.messages.contains (message))
                added.add (message);
        this.messages.addAll (added);
    } //constructor

    /**
     * Returns <code>true</code> if the diagnostics has any messages.
     *
     * @return <code>true</code> if the diagnostics has messages.
     */
    public final boolean hasMessages ()
    {
        if (this.messages.size () > 0)
            return true;
        else
            return false;
    } //hasMessages()

    /**
     * Returns the diagnostic's message. The message will be the messages of the results, separated by newlines.
     *
     * @return The diagnostic's message.
     */
    public final String getMessage ()
    {
        StringBuffer result = new StringBuffer ();
        for (Result message : (List<Result>) this.messages)
        {
            // A newline goes only between messages, so [a, b] gives "a\nb" and no messages gives
            // "".
            if (result.length () > 0)
                result.append ("\n");
            result.append (message.getMessage ());
        } //for
        return result.toString ();
    } //getMessage()

    /**
     * Returns the diagnostic's message.
     *
     * @return The diagnostic's message.
     */
    public final String toString ()
    {
        return getMessage ();
    } //toString()

    /**
     * Returns <code>true</code> if the target has a status code that matches the specified type.
     *
     * @param code          The code to check for.
     * @return <code>true</code> if the target has a status code that matches the specified type.
     */
    public final boolean hasStatus (short code)
    {
        for (Result message : (List<Result>) this.messages)
            if ((message instanceof StatusResult) && (((StatusResult) message)._status.getCode () == code))
                return true;
        return false;
    } //hasStatus()

    /**
     * Returns true if this diagnostic contains scalar table cell results.
     *
     * @return true if this diagnostic contains scalar table cell results.
     */
    public final boolean hasWarnings ()
    {
        for (Result message : (List<Result>) this.messages)
            if (message instanceof ScalarTableCell)
                return true;
        return false;
    } //hasWarnings()

    /**
     * Runs a scalar reset task for this diagnostic in a transaction.
     */
    public final void reportErrors ()
    {
        TransactionManager.runInTransaction (new ScalarResetTask (this));
    } //reportErrors()

    /**
     * Runs a scalar flush task for this diagnostic in a transaction.
     */
    public final void reportMessages ()
    {
        TransactionManager.runInTransaction (new ScalarFlushTask (this));
    } //reportMessages()

    /**
     * Resets the scalars of any scalar results from the diagnostics. Messages are not removed.
     */
    public final void closeScalars ()
    {
        // Only the scalars of scalar results are reset; the list of messages is left unchanged.
        for (Result message : (List<Result>) this.messages)
            if (message instanceof ScalarTableCell)
                ((ScalarTableCell) message)._scalar.reset ();
    } //closeScalars()

} //class Diagnostics
