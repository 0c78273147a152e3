/*
 * Getters, with no behaviour, for a definition and its options, three flags, a count, two context
 * identifiers and a framework id, all supplied by an implementation.
 */
package unnamed;

import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;

public interface ScopeSource
{

  public abstract ObjectDef getDefinition();

  public abstract IntValue getOptions();

  public abstract boolean isPrimary();

  public abstract int getCount();

  public abstract boolean isReadOnly();

  public abstract boolean isCached();

  public abstract ContextIdentifier getFirstValue();

  public abstract ContextIdentifier getSecondValue();

  public abstract ContextId getFramework();
}
