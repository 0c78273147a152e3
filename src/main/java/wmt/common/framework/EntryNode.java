package wmt.common.framework;

/**
 * An entry of a list held by a list operand.
 */
public interface EntryNode {
}
