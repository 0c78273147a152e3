/*
 * Pairs an owner context and an identity key with a payload value. Equality and hashing use only
 * owner and key, so two keys that differ only in value count as the same key.
 */
package unnamed;

import wmt.common.framework.ContextId;

public final class CacheKey {
  public final Object getValue() {
    return value;
  }

  public CacheKey(ContextId owner, IdentityKey key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == (Object) null || getClass() != obj.getClass()) {
      return false;
    } else {
      CacheKey other = (CacheKey) obj;
      return (owner.equals(other.owner) &&
        key.equals(other.key));
    }
  }

  public final int hashCode() {
    // Combines the same two fields that equals compares, so equal keys always hash alike.
    return owner.hashCode() * 31 + key.hashCode();
  }

  public final ContextId getOwner() {
    return owner;
  }

  private final ContextId owner;

  private final IdentityKey key;

  private final Object value;
}
