package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.DescribedTreeNode;
import unnamed.Preconditions;
import unnamed.TransactionManager;

/**
  * An operator maintains a reference to a publisher that resolves to an operation. The operator applies
  * the operation, publishing the result. Set operations apply the inverse of the operation.
  */
public final class OperatorNode
    implements DescribedTreeNode, Publisher
{

    /**
     * The current cached value of the operation.
     */
    final SimplePublisher inner = new SimplePublisher ();

    /**
     * Creates a new operator with the specified operation source.
     *
     * @param source        The operation source.
     */
    public OperatorNode (Publisher source)
    {
        // The source must be set before attach, because attach is handed this.source.
        this.source = source;
        // The listener fields are initialized before the constructor body runs, so releaseListener
        // is not null here.
        inner.attach (this.source, releaseListener);
    } //constructor

    /**
     * The source of the operation to get the value of.
     */
    final Publisher source;

    /**
     * The callback to invoke when the source changes.
     */
    Notifiable releaseListener = new ReleaseListener (this);

    /**
     * The callback to invoke when one of the operands changes.
     */
    Notifiable operandListener = new OperandListener (this);

    /**
     * Executes the current operation, if necessary, updating the cache.
     */
    final protected void updateState ()
    {
        // An inactive cache is cleared without running the operation, so nothing is computed while
        // nobody is listening.
        if (!inner.isActive ())
            inner.clear ();
        else if (!source.hasValue () || !RawRegistry.allBound (((TwoWayOperation) source.getValue ()).getOperands ()))
            inner.clear ();
        else
        {
            // Runs only when every operand is bound; a null result clears the cache rather than
            // storing null.
            Object result = ((TwoWayOperation) source.getValue ()).operate ();
            if (result != null)
                inner.setValue (result);
            else
                inner.clear ();
        } //if
    } //updateState()

    /**
     * Checks if this publisher's dependencies are the source, its operands and the specified dependencies.
     *
     * @param operands          The additional dependencies to check for.
     * @return <code>true</code> if this publisher's dependencies match.
     */
    private boolean matchesOperands (Dependency... operands)
    {
        // The dependency order must be source, then operands, then extras, because List.equals
        // compares position by position.
        List current = Arrays.asList (inner.getDependencies ());
        List specified = new ArrayList (Arrays.asList (new Publisher[]{source}));
        // The operands are only read when the source is bound, since getValue is not cast to
        // TwoWayOperation otherwise.
        if (source.isBound ())
            specified.addAll (Arrays.asList (((TwoWayOperation) source.getValue ()).getOperands ()));
        specified.addAll (Arrays.asList (operands));
        return current.equals (specified);
    } //matchesOperands()

    /**
     * Returns the current value of the operation. May be <code>null</code> if there are errors, or if the
     * operation has not been bound.
     *
     * @return The operation's current value.
     */
    public final Object getValue ()
    {
        return inner.getValue ();
    } //getValue()

    /**
     * Sets the source to the complementary action for the specified value.
     *
     * @param value             The value to set.
     * @return Always <code>true</code>.
     */
    public final boolean setValue (Object value)
    {
        // The current value and the new value go to the precondition check together, before any
        // inverse is applied.
        Preconditions.equalsNullSafe (inner.getValue (), value);

        TwoWayOperation operation = (TwoWayOperation) source.getValue ();

        // The inverse and the recomputation share one transaction, and end runs even if inverse
        // throws, so the transaction is always closed.
        TransactionManager.begin ();
        try
        {
            operation.inverse (value);
            updateState ();
        }
        finally
        {
            TransactionManager.end ();
        } //try
        
        // Returns true whenever no exception is thrown, whatever the inverse did.
        return true;
    } //setValue()

    /**
     * Returns <code>true</code> if the operator is bound.
     *
     * @return <code>true</code> if the operator is bound.
     */
    public final boolean isBound ()
    {
        return inner.isBound ();
    } //isBound()

    /**
     * Returns whether the cache has a value when the source is bound, and <code>false</code> otherwise.
     *
     * @return <code>true</code> if the source is bound and the cache has a value.
     */
    public final boolean isReadOnly ()
    {
        // An unbound source always gives false here.
        if (source.isBound ())
            return inner.hasValue ();
        else
            return false;
    } //isReadOnly()

    /**
     * Returns the state of the operator.
     *
     * @return The operator's state.
     */
    public final Diagnostics getState ()
    {
        return inner.getState ();
    } //getState()

    /**
     * Adds a value change listener to the operation.
     *
     * @param listener The listener to add.
     */
    public final void addListener (Notifiable listener)
    {
        inner.addListener (listener);
    } //addListener()

    /**
     * Removes the specified listener from the operator's listener list.
     *
     * @param listener          The listener to remove.
     */
    public final void removeListener (Notifiable listener)
    {
        inner.removeListener (listener);
    } //removeListener()

    /**
     * Returns <code>true</code> if the operator has listeners.
     *
     * @return <code>true</code> if the operator has listeners.
     */
    public final boolean hasListeners ()
    {
        return inner.hasListeners ();
    } //hasListeners()

    /**
     * Returns an array all of the child nodes beneath this one.
     */
    public final Object[] getChildren ()
    {
        return inner.getChildren ();
    } //getChildren()

    /**
     * Returns the description for this operator.
     *
     * @return The description.
     */
    public final String getDescription ()
    {
        return AttributeKeys.DESCRIPTION.resolve (false, new String[0]);
    } //getDescription()

    /**
     * Returns a string representation for the operator.
     */
    public final String toString ()
    {
        return inner.toString ();
    } //toString()

    /**
     * Rebinds the operator's dependencies to the source and the operands of its operation, then
     * updates the cached value.
     *
     * @param operator          The operator to rebind.
     */
    static void rebind (OperatorNode operator)
    {
        // When the source is bound, the dependencies become the source's listener binding followed
        // by one binding for each operand.
        if (operator.source.isBound ())
        {
            Operand[] operands = ((TwoWayOperation) operator.source.getValue ()).getOperands ();
            // When the dependencies already match, rebinding is skipped; with no operands no
            // operand listener ever fires, so the state is updated here instead; nor does one read
            // back while nobody listened (the cache cleared then), so it is updated too when empty.
            if (operator.matchesOperands (new Dependency[0]))
            {
                if (operands.length == 0 || !operator.inner.isBound ())
                    operator.updateState ();
                return;
            } //if

            List dependencies = new ArrayList ();
            dependencies.add (new ListenerBinding (operator.source, operator.releaseListener));
            dependencies.addAll (Arrays.asList (ListenerBinding.bindAll (operands, operator.operandListener)));
            // The source binding is added first so the order matches what matchesOperands expects.
            operator.inner.setDependencies ((Dependency[]) dependencies.toArray (new Dependency[dependencies.size ()]));
            operator.updateState ();
        }
        else
        {
            // When the source is unbound, only the source itself is attached and the cache is
            // always cleared.
            if (!operator.matchesOperands (new Dependency[0]))
                operator.inner.attach (operator.source, operator.releaseListener);
            operator.inner.clear ();
        } //if
    } //rebind()

} //class OperatorNode
