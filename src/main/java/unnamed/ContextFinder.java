/*
 * Expression function that finds the component descriptor for the scope's current context in the
 * published descriptor list. An ODU context is looked up through its slot context and rewrapped as
 * an ODU descriptor that keeps that entry's status tree and ghosted flag. Any other context is
 * returned as found, and a miss throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

final class ContextFinder implements ExpressionFunction {

  private Scope contextSource;
  private Publisher contexts;
  
  private final ComponentDescriptor findContext(ContextId type) {
    ContextId targetType = type;
    // TERMINAL is searched as IDU and variants are stripped, yet the loop below also accepts an
    // entry whose id equals the original type.
    if(type == ContextId.TERMINAL) {
      targetType = ContextId.IDU;
    }
    if(targetType.hasVariant()) {
      targetType = targetType.withoutVariant();
    }
    final Iterator i = ((List) this.contexts.getValue()).iterator();
    while(i.hasNext()) {
      final ComponentDescriptor next = (ComponentDescriptor) i.next();
      // The device's component list names the terminal's root entry TERMINAL (ChannelSet).
      if(next.getContextId() == targetType || next.getContextId() == type) {
        return next; //Found!
      }
    }
    throw new RuntimeException("Can't find context " + targetType);
  }
  
  ContextFinder(ContextComponentPublishers f, Scope cs, Publisher c) {
    this.contextSource = cs;
    this.contexts = c;
  }
  
  public final Object evaluate(Publisher[] param) {
    final ContextId current = this.contextSource.getContext().getType();
    if(current.isOdu()) {
      //Return the ODU equivalent
      final ComponentDescriptor cd = this.findContext(current.toSlot());
      return new ComponentDescriptor(current, ModuleType.ODU, ModuleType.ODU, cd.getStatusTree(), cd.isGhosted());
    }
    return this.findContext(current);
  }

}
