package unnamed;

import wmt.common.framework.ContextId;
import syviza.definition.ObjectDef;

/**
 * Immutable-by-fields key for an object request; all fields except the internal context take part
 * in equals and hashCode.
 */
public final class RequestKey implements ScopeSource {
  
  private static boolean assertionsDisabled;
  private static Class componentClass;
  
    static {
      //Resolves this class once to read its assertion status
      Class class_;
      if((class_ = RequestKey.componentClass) == null) {
          class_ = new RequestKey[0].getClass().getComponentType();
          RequestKey.componentClass = class_;
      }
      // When assertions are disabled the null checks in the constructor are skipped.
      assertionsDisabled = !class_.desiredAssertionStatus();
  }
  
  private final boolean primary;
  private final boolean ephemeral;
  private boolean sampled;
  private final AccessMode mode;
  private final int level;
  private wmt.common.framework.ContextId context;
  private final IntValue slot;
  private final ObjectDef index;
  
  /**
   * Creates an object request for the given framework identifier.
   * 
   * @param fw - The framework to request the object for.
   * @param definition - The object to request.
   */
  public static RequestKey ofFramework(final FrameworkNode fw, final ObjectDef definition) {
    // The instance value is 1 for non-cacheable definitions and 0 for cacheable ones; most
    // factories below follow this rule.
    return RequestKey.ofContextValue(fw.getType(), definition, new IntValue(!definition.isCacheable() ? 1 : 0));
  }

  public static RequestKey ofContextValue(final ContextId type, final ObjectDef definition, final IntValue value) {
    return new RequestKey(type, definition, value, 1000, true, false);
  }

  public static RequestKey ofFrameworkQueued(final FrameworkNode fw, final ObjectDef definition) {
    return new RequestKey(fw.getType(), definition, definition.isCacheable() ? new IntValue(0) : new IntValue(1), 4000, false, false);
  }
  
  /**
   * Creates an object request for the given context identifier with the given level.
   * 
   * @param type - The context to request the object for.
   * @param definition - The object to request.
   * @param level - The level of this request: the interval (ms) at which it is read again.
   */
  public static RequestKey ofContextPriority(final ContextId type, final ObjectDef definition, final int level) {
    final RequestKey key = new RequestKey(type, definition, !definition.isCacheable() ? new IntValue(1) : new IntValue(0), level, false, false);
    key.sampled = level > 0;
    return key;
  }
  
  /** A value sampled at a rate (a sensor model's sample count, a polling rate): the level is its reading interval in ms. */
  public static RequestKey ofContextValueLevel(final ContextId context, final ObjectDef def, final IntValue val, final int level) {
    final RequestKey key = new RequestKey(context, def, val, level, false, false);
    key.sampled = level > 0;
    return key;
  }
  
  public static RequestKey ofContextValueGhost(final ContextId context, final ObjectDef def, final IntValue val, final int level) {
    return new RequestKey(context, def, val, level, false, true);
  }

  public static RequestKey ofContextPriorityDelayed(final ContextId context, final ObjectDef def, final int level) {
    // The level argument is not passed on; this factory always uses 5000.
    return RequestKey.ofContextValueGhost(context, def, def.isCacheable() ? new IntValue(0) : new IntValue(1), 5000);
  }

  public static RequestKey ofFrameworkPriority(final FrameworkNode fw, final ObjectDef definition, final int targetLevel) {
    return new RequestKey(fw.getType(), definition, definition.isCacheable() ? new IntValue(0) : new IntValue(1), targetLevel, false, true);
  }

  public static RequestKey ofFrameworkIdle(FrameworkNode fw, final ObjectDef definition) { 
    return new RequestKey(fw.getType(), definition, definition.isCacheable() ? new IntValue(0) : new IntValue(1), 0, false, true);
  }
  
  public static RequestKey ofFrameworkInactive(final FrameworkNode fw, final ObjectDef definition) {
    // Only this factory sets the ephemeral flag, which isCached reports.
    return new RequestKey(fw.getType(), definition, definition.isCacheable() ? new IntValue(0) : new IntValue(1), 0, false, AccessMode.readActiveWriteActive, true);
  }
  
  public static RequestKey ofContextValueIdle(final ContextId context, final ObjectDef definition, final IntValue slot) {
    return new RequestKey(context, definition, slot, 0, false, true);
  }
  
  /**
   * Creates an object request for the given framework identifier.
   * 
   * @param fw - The framework to request the object for.
   * @param definition - The object to request.
   */
  public static RequestKey ofFrameworkDefault(final FrameworkNode fw, final ObjectDef definition) {
    return RequestKey.ofContext(fw.getType(), definition);
  }
  
  /**
   * Creates an object request for the given context identifier.
   * 
   * @param type - The context to request the object for.
   * @param definition - The object to request.
   */
  public static RequestKey ofContext(final ContextId type, final ObjectDef definition) {
    return RequestKey.ofContextIndex(type, definition, !definition.isCacheable() ? 1 : 0);
  }
  
  public static RequestKey ofContextIndex(final ContextId type, final ObjectDef definition, final int value) {
    return new RequestKey(type, definition, new IntValue(value), 0, false, false);
  }
  
  public static RequestKey ofContextValueOnly(final ContextId cx, final ObjectDef definition, final IntValue slot) {
    return new RequestKey(cx, definition, slot, 0, false, false);
  }

  public static RequestKey ofFrameworkRange(final FrameworkNode fw, final ObjectDef definition, final int index, final int targetLevel) {
    return new RequestKey(fw.getType(), definition, new IntValue(index), targetLevel, false, false);
  }
  
  public static RequestKey ofContextQueued(final ContextId type, final ObjectDef definition) {
    return new RequestKey(type, definition, definition.isCacheable() ? new IntValue(0) : new IntValue(1), 0, false, true);
  }
  
  /**
   * Creates an object request for the specified object, context and slot.
   * 
   * @param ctx - The context that is requesting the object.
   * @param index - The object to request.
   * @param slot - The slot to request the object for.
   * @param targetLevel - The level of this request.
   * @param firstLevel - The value reported by {@link #isReadOnly()}.
   * @param lastLevel - Selects {@code readActiveWriteActive} instead of {@code readActiveWriteInactive} as access mode.
   */
  private RequestKey(ContextId ctx, final ObjectDef index, final IntValue slot, final int targetLevel, final boolean firstLevel, final boolean lastLevel) {
    // The last flag chooses the access mode; the ephemeral flag is always false on this path.
    this(ctx, index, slot, targetLevel, firstLevel, lastLevel ? AccessMode.readActiveWriteActive : AccessMode.readActiveWriteInactive, false);
  }
  
  private RequestKey(ContextId context, final ObjectDef index, final IntValue slot, final int targetLevel, final boolean firstLevel, final AccessMode mode, final boolean ephemeral) {
    if(!RequestKey.assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    if(!RequestKey.assertionsDisabled && index == null) {
      throw new AssertionError();
    }
    this.context = context;
    this.index = index;
    this.slot = slot;
    this.level = targetLevel;
    this.primary = firstLevel;
    this.mode = mode;
    this.ephemeral = ephemeral;
  }

  /**
   * @return The slots value of the request.
   */
  public final IntValue getOptions() {
    return this.slot;
  }

  public final ObjectDef getDefinition() {
    return this.index;
  }
  
  /** {@inheritDoc} */
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    final RequestKey that = (RequestKey) o;
    // Two keys differing only in level or flags are distinct, so they hash and compare separately.
    if (this.level != that.level) {
      return false;
    }
    if (this.primary != that.primary) {
      return false;
    }
    if (this.mode != that.mode) {
      return false;
    }
    if (!this.context.equals(that.context)) {
      return false;
    }
    if (!this.index.equals(that.index)) {
      return false;
    }
    if (!this.slot.equals(that.slot)) {
      return false;
    }
    return this.ephemeral == that.ephemeral && this.sampled == that.sampled;
  }

  /** {@inheritDoc} */
  public final int hashCode() {
    int result = this.index.hashCode();
    result = (31 * result) + this.slot.hashCode();
    result = (31 * result) + this.level;
    result = (31 * result) + this.context.hashCode();
    result = (31 * result) + (this.primary ? 1 : 0);
    result = (31 * result) + this.mode.hashCode();
    result = (31 * result) + (this.ephemeral ? 1 : 0);
    result = (31 * result) + (this.sampled ? 1 : 0);
    return result;
  }

  /**
   * @return - True if the level of the request is 0; false otherwise.
   */
  public final boolean isPrimary() {
    // A level of 0 counts as primary; this is separate from the primary field, which isReadOnly
    // returns.
    if(this.level == 0) {
      return true;
    }
    return false;
  }

  /** @return whether the value is read again every level ms (ofContextValueLevel). */
  public final boolean isSampled() {
    return this.sampled;
  }

  /**
   * @return - The level of the request.
   */
  public final int getCount() {
    return this.level;
  }

  /** {@inheritDoc} */
  public final String toString() {
    return this.context + "." + this.index.getName() + " instance" + this.slot;
  }

  /** {@inheritDoc} */
  public final ContextIdentifier getFirstValue() {
    // The readable and writable identifiers come from the access mode, so keys with the same
    // context can resolve differently.
    return ContextIdentifier.fromTypeName(this.context, this.mode.readable);
  }

  /** {@inheritDoc} */
  public final ContextIdentifier getSecondValue() {
    return ContextIdentifier.fromTypeName(this.context, this.mode.writable);
  }

  /** {@inheritDoc} */
  public final boolean isReadOnly() {
    return this.primary;
  }

  /** {@inheritDoc} */
  public final boolean isCached() {
    return this.ephemeral;
  }
  
  public final RequestKey withContext(final ContextId target) {
    // Copies every other field unchanged, including the ephemeral flag.
    final RequestKey copy = new RequestKey(target, index, slot, level, primary, mode, ephemeral);
    copy.sampled = this.sampled;
    return copy;
  }
  
  public final wmt.common.framework.ContextId getFramework() {
    return this.context;
  }
  
}
