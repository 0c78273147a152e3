package unnamed;

import java.util.List;

/**
 * Gives out named models and can delegate lookups to alternate providers registered per protection
 * type.
 */
public interface Context2 {

  List getModels(int direction);
  void addAlternateModelProvider(ProtectionType protectionType,
                                 Context2 group);
  void clearAlternateModelProviders();
  wmt.common.framework.NamedModel getModel(ComponentId identifier,
                                           ProtectionType groupsToSearch, boolean anyGroup);

}
