package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ModuleType;

/**
 * This class formats the label for the slot menu and slot entries.
 * 
 */
final class SlotLabelFormatter implements ExpressionFunction
{
  /**
	 * Root circuit node to evaluate.
	 */
	private FrameworkNode root;

	/**
	 * Source publisher from the base component.
	 */
	private Publisher source;

	/**
   * Creates a new slot formatter.
   * @param node Root node being built.
   * @param type The root type.
   */
	SlotLabelFormatter(FrameworkNode node, Publisher type)
	{
		super();
		root = node;
		source = type;
	}

	/**
   * Builds a slot label from the root node and type.
   * @return A slot label.
   */
	public final Object evaluate(Publisher state[])
	{
	  // Descend to the first leaf node.
    FrameworkNode node = root;
    // Follows the first child at each level; the label therefore uses the index of the leftmost
    // leaf.
    while ( node.getChildren().length != 0 ) {
      node = node.getChildren()[0];
    }

    ModuleType type = (ModuleType)source.get();
    if ( type == ModuleType.E ) {
      // For example, a leaf with index 3 gives "slot3".
      return new StringBuffer().append("slot").append(node.getType().getIndex()).toString();
    } else {
      if ( type == ModuleType.h ) {
        // Type h is labelled with C's name, for example "C 2" rather than "h 2".
        type = ModuleType.C;
      }

      return new StringBuffer().append(type.getName()).append(" ").append(node.getType().getIndex()).toString();
    }
  }

}
