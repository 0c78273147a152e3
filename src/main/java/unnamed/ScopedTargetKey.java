/*
 * Composite key made of a model descriptor, an optional scope and a target model. equals and
 * hashCode both cover all three fields. A null scope equals only another null scope.
 */
package unnamed;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ProtectableComponent;

final class ScopedTargetKey {
  private final ModelDescriptor key;
  private final ProtectableComponent scope;
  private final NamedModel target;

  public ScopedTargetKey(ModelSet modelSet, ModelDescriptor key, ProtectableComponent scope, NamedModel target) {
    // key and target must not be null. scope may be null, and every member below handles that
    // case.
    if(key==null || target==null)
      throw new NullPointerException();

    this.key=key;
    this.scope=scope;
    this.target=target;
  }
          
  public final ModelDescriptor getKey() {
    return key;
  }

  public final ProtectableComponent getScope() {
    return scope;
  }

  public final NamedModel getTarget() {
    return target;
  }        
  
  public final boolean equals(Object object) {
    if(this==object)
      return true;

    if(!(object instanceof ScopedTargetKey))
      return false;

    ScopedTargetKey namedModel=(ScopedTargetKey)object;

    if(scope != null ? !scope.equals(namedModel.scope) : namedModel.scope != null)
      return false;

    if(!target.equals(namedModel.target))
      return false;

    if(!key.equals(namedModel.key))
      return false;

    return true;
  }

  public final int hashCode() {
    // Combines the fields with a multiplier of 29, and a null scope contributes 0. The result is
    // 29*(29*key.hashCode()+0)+target.hashCode() when scope is null.
    int result=key.hashCode();

    result=29*result+(scope != null ? scope.hashCode() : 0);

    result=29*result+target.hashCode();

    return result;
  }                              

  /**
   * Produces "(key,scopeId,targetName)", with "-" in place of a missing scope.
   */
  public final String toString() {
    StringBuffer sb=new StringBuffer();

    sb.append("(");

    sb.append(key);

    sb.append(",");

    if(scope!=null)
      sb.append(scope.getID());
    else
      sb.append("-");

    sb.append(",");

    sb.append(target.getName());
    
    sb.append(")");

    return sb.toString();
  }
}
