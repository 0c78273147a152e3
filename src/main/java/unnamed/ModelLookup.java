/*
 * Declares lookup of models by direction or by component id and protection type, plus alternate
 * lookups that can be registered per protection type and cleared.
 */
package unnamed;

import java.util.List;

public interface ModelLookup {

  List getModels(int direction);
  void addAlternateModelProvider(ProtectionType protectionType,
                                 ModelLookup group);
  void clearAlternateModelProviders();
  wmt.common.framework.NamedModel getModel(ComponentId identifier,
                                           ProtectionType groupsToSearch, boolean anyGroup);

}
