package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Combiner;
import wmt.common.framework.ProtectionType;

/**
  * Delegates to one of the two specified operations. The listed operation is delegated to when the
  * protection type is listed in this operation. The unlisted operation is invoked otherwise.
  */
public final class ConditionalOperation
    implements Combiner
{

    /**
     * Creates a new conditional operation.
     *
     * @param types         The listed protection types.
     * @param listed        The combiner to operate on for listed rows.
     * @param unlisted      The combiner to operate on for unlisted rows.
     */
    public ConditionalOperation (List types, Combiner listed, Combiner unlisted)
    {
        // A copy of the types is taken, so later changes to the caller's list have no effect.
        this.types = new ArrayList (types);
        this.listed = listed;
        this.unlisted = unlisted;
    } //constructor

    /**
     * The operation to delegate to when the protection type is listed in this operation.
     */
    private final Combiner listed;

    /**
     * The operation to delegate to when the protection type is not listed in this operation.
     */
    private final Combiner unlisted;

    /**
     * The list of types to select from.
     */
    private final List types;

    /**
     * Delegates to one of the two operations, depending upon whether the specified protection
     * type is listed in this operation, or not.
     *
     * @param listElement   The list element (first operand).
     * @param shareValue    The share value (second operand).
     * @param impliedValue  The implied value (third operand).
     * @return The operation's result.
     */
    public final Object combine (ProtectionType listElement, Object shareValue, Object impliedValue)
    {
        // Membership uses the equals method of the list's contents, and the same three arguments
        // go to whichever combiner is chosen.
        if (this.types.contains (listElement))
            return this.listed.combine (listElement, shareValue, impliedValue);
        else
            return this.unlisted.combine (listElement, shareValue, impliedValue);
    } //combine()

} //class ConditionalOperation
