package unnamed;

/**
 * A link of a singly linked list of control flow edges of a {@link BytecodeLabel}: the edge's
 * kind or stack size, the label it leads to, and the next edge.
 */
final class ListNode
{
    /** The kind of the edge, or the stack size at its start. */
    int index;
    /** The label the edge leads to. */
    BytecodeLabel value;
    /** The next edge of the list, or null. */
    ListNode next;
}
