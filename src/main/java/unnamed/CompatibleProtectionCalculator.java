/*
 * Works out, for every unordered pair of selected paths, which protection types the pair may use,
 * and returns a map from pair to a set of types. operate() walks the path list twice and offers
 * each candidate type of the first path to hasCompatibleType. hasCompatibleType reads the current
 * topology, rules, groups, channel states and protection info, builds an array of allowed types
 * for the pair and checks the candidate against it. createOperator builds the calculator from one
 * scope and wraps it in publishers, and getOperands lists the publishers whose values the
 * calculation reads.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitSupport;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.UnorderedContextPair;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.OperatorNode;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import wmt.common.framework.ChannelRules;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ProtectionTypeFilter;

/**
 * Holds no mutable state of its own; every call reads fresh values from the publishers, so results
 * follow their current contents.
 */
public final class CompatibleProtectionCalculator implements TwoWayOperation
{
  private final Publisher paths;
  private final Publisher rules;
  private final ReadableSource topology;
  private final Publisher groups;
  private final ChannelSet pathStates;
  private final ProtectionPairManager protectionLookup;
  private final Publisher circuitMap;
  /**
   * Map from path to its candidate ToggleableType collection; both operate() and
   * getProtectionTypes read it.
   */
  private final Publisher ylByPath;

  // Checks whether the given type is one of the protection types allowed between two paths
  private boolean hasCompatibleType(ContextId path1, ContextId path2, ToggleableType path)
  {
    // Reference comparison, so a path paired with itself, as operate() does on its diagonal, gets
    // no types.
    if (path1 == path2) {
      return false;
    }

    ResourceState topologyState = (ResourceState)topology.getValue();
    Map rulesMap = (Map)rules.getValue();
    Map groupsMap = (Map)groups.getValue();

    // Check if both paths can be protected at all
    boolean compatibleTypes = (canProtect(path1, topologyState)) &&
                             (canProtect(path2, topologyState));

    if (!compatibleTypes) {
      return false;
    }

    if ((path1 == path2) && (getLevel(path1) != ModuleType.RAC_SPE)) {
      return false;
    }

    // Paths that the channel set resolves to the same unprotected slot are rejected outright.
    if (protectionLookup.findUnprotectedSlot(path1, pathStates) == protectionLookup.findUnprotectedSlot(path2, pathStates)) {
      return false;
    }

    // Protection types allowed for the pair
    ProtectionType[] result;

    // When one path has redundancy and the other is group C, ring protection is the only type
    // offered and the filtering below is skipped.
    if (sharesRoute(path1, path2)) {
      result = new ProtectionType[]{ProtectionType.RING_PROTECTION};
    }
    else {
      // Despite its name, this flag being true is what lets the pair go on to the type filtering;
      // if no check below sets it, the pair gets an empty array.
      boolean hasIncompatibility = false;

      // Check for both paths having redundancy
      if (hasRedundancy(path1) && hasRedundancy(path2)) {
        hasIncompatibility = true;
      }

      // Check for both paths being auxiliary
      if (!hasIncompatibility) {
        ModuleType auxType1 = getLevel(path1);
        ModuleType auxType2 = getLevel(path2);
        if (ProtectionTypeFilter.isAuxiliaryType(auxType1) && ProtectionTypeFilter.isAuxiliaryType(auxType2) &&
            checkCircuitPaths(path1, path2)) {
          hasIncompatibility = true;
        }
      }

      // Check for both paths being groupC
      if (!hasIncompatibility) {
        if (getLevel(path1).isGroupC() && getLevel(path2).isGroupC() &&
            checkCircuitPaths(path1, path2)) {
          hasIncompatibility = true;
        }
      }

      if (!hasIncompatibility) {
        if (sharesRoute(path1, path2)) {
          hasIncompatibility = true;
        }
      }

      if (!hasIncompatibility) {
        if (isRelatedPair(path1, path2)) {
          hasIncompatibility = true;
        }
      }

      // Check for frequency diversity on one path combined with frequency diversity or redundancy on the other
      if (!hasIncompatibility) {
        if ((isFrequencyDiverse(path1) && isFrequencyDiverse(path2)) ||
            (isFrequencyDiverse(path1) && hasRedundancy(path2)) ||
            (hasRedundancy(path1) && isFrequencyDiverse(path2))) {
          hasIncompatibility = true;
        }
      }

      if (!hasIncompatibility) {
        // By Java precedence this reads (equal paths and non-protected) or both levels combinable,
        // so compareLevels alone can set the flag.
        if ((path1.equals(path2)) &&
            (getProtection(path1) == ProtectionType.NON_PROTECTED) || compareLevels(getLevel(path1), getLevel(path2))) {
          hasIncompatibility = true;
        }
      }

      if (!hasIncompatibility) {
        result = new ProtectionType[0];
      }
      else {
        // Get the set of protection types
        Set protectionTypes;

        // Example: when both paths are non-protected-only for their level and protection, the set
        // starts as just DUAL_ODU_PROTECTION instead of the intersection of their candidate types.
        if ((ProtectionTypeFilter.isNonProtectedOnly(getLevel(path1), getProtection(path1))) &&
            (ProtectionTypeFilter.isNonProtectedOnly(getLevel(path2), getProtection(path2)))) {
          protectionTypes = new HashSet<>(Arrays.asList(ProtectionType.DUAL_ODU_PROTECTION));
        }
        else {
          // getProtectionTypes returns a new set, so retainAll narrows only this local
          // intersection and leaves the map in ylByPath untouched.
          protectionTypes = getProtectionTypes(path1);
          protectionTypes.retainAll(getProtectionTypes(path2));

          // Ring protection is excluded for groupC
          if (getLevel(path1).isGroupC() && getLevel(path2).isGroupC()) {
            protectionTypes.remove(ProtectionType.RING_PROTECTION);
          }
        }

        // Check for hot-standby/space-diversity method restrictions
        if (ChannelRules.isAllowedPair(
            topologyState.getDescriptor(),
            getRoot(path1),
            getRoot(path2))) {
          // Diversity types need an inactive path or a group shared by both paths
          boolean hasSharedRedundantList = hasInactivePath(path1, path2);
          // An inactive path is enough; otherwise the two paths must share at least one entry in
          // their group sets, each defaulting to empty when the path has no entry.
          if (!hasSharedRedundantList) {
            Set sharedList = new HashSet<>((Collection) SetUtils.getOrDefault(groupsMap, path1, new HashSet<>()));
            sharedList.retainAll((Collection) SetUtils.getOrDefault(groupsMap, path2, new HashSet<>()));
            hasSharedRedundantList = !sharedList.isEmpty();
          }

          // Without an inactive path or a shared group, the diversity types are dropped even
          // though the channel rules allow the pair.
          if (!hasSharedRedundantList) {
            protectionTypes.remove(ProtectionType.HOT_STANDBY);
            protectionTypes.remove(ProtectionType.SPACE_DIVERSITY);
            protectionTypes.remove(ProtectionType.FREQUENCY_DIVERSITY);
          }
        }
        else {
          protectionTypes.remove(ProtectionType.HOT_STANDBY);
          protectionTypes.remove(ProtectionType.SPACE_DIVERSITY);
          protectionTypes.remove(ProtectionType.FREQUENCY_DIVERSITY);
        }

        // If either path already has protection recorded against it as a child, frequency
        // diversity and ring protection are no longer offered.
        if (protectionLookup.getProtectionInfoByChild2(path1).isProtected2() ||
            protectionLookup.getProtectionInfoByChild2(path2).isProtected2()) {
          protectionTypes.remove(ProtectionType.FREQUENCY_DIVERSITY);
          protectionTypes.remove(ProtectionType.RING_PROTECTION);
        }

        // The two super types survive only for pairs that isRelatedPair accepts.
        if (!isRelatedPair(path1, path2)) {
          protectionTypes.remove(ProtectionType.SUPER_FREQUENCY_DIVERSITY);
          protectionTypes.remove(ProtectionType.SUPER_RING_PROTECTION);
        }

        result = (ProtectionType[]) protectionTypes.toArray(new ProtectionType[protectionTypes.size()]);
      }
    }

    // The parameter named path is the candidate ToggleableType; the method is true only if its
    // type is in the array built above.
    for (int i = 0; i < result.length; i++) {
      if (result[i] == path.getType()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds the calculator and its sources from a single scope, then wraps it in an
   * OperationPublisher and an expression that combines its output with otherPaths and a display
   * source.
   */
  public static Publisher createOperator(Scope scopeRef, Publisher otherPaths)
  {
    Scope scope = scopeRef;
    Publisher selectedPaths = PairablePathsPublisherFactory.createPublisher(scopeRef);
    // Arguments go to the private constructor in its order: topology, path list, rules, groups,
    // channel set, protection lookup, circuit map and the per-path type map.
    TwoWayOperation service = new CompatibleProtectionCalculator(
      new RateSelectionModel(scope),
      selectedPaths,
      createPathSource(scope),
      SlotMapPublisherFactory.createPublisher(scope),
      ChannelSet.getInstance(scope),
      ProtectionPairManager.getInstance(scope),
      CircuitSupport.buildSynchChannelSizes(scope),
      SourceFactory.createDisplaySource(scope)
    );

    OperationPublisher paths = new OperationPublisher(service);
    Publisher displayPaths = SourceFactory.createDisplaySource(scopeRef);

    OperationExpression result = new OperationExpression(
      new ContextMapBuilder(otherPaths, paths, displayPaths),
      paths,
      otherPaths,
      displayPaths
    );

    return result;
  }

  private CompatibleProtectionCalculator(
    ReadableSource topologyParam,
    Publisher pathSelectionModelParam,
    Publisher rulesParam,
    Publisher groupsParam,
    ChannelSet channelSetParam,
    ProtectionPairManager protectionLookupParam,
    Publisher circuitMapParam,
    Publisher ylByPathParam) {
    topology = topologyParam;
    paths = pathSelectionModelParam;
    rules = rulesParam;
    groups = groupsParam;
    pathStates = channelSetParam;
    protectionLookup = protectionLookupParam;
    circuitMap = circuitMapParam;
    ylByPath = ylByPathParam;
  }

  /**
   * A null path cannot be protected; otherwise the decision is left to ProtectionTypeFilter with
   * the path's level, protection and activity.
   */
  private boolean canProtect(ContextId path, ResourceState topology) {
    if (path == null) {
      return false;
    }

    this.rules.getValue();
    ModuleType level = getLevel(path);
    ProtectionType protection = getProtection(path);

    return ProtectionTypeFilter.canUseProtection(level, protection, path, hasActiveState(path), rules, topology);
  }

  private boolean hasActiveState(ContextId path) {
    // Only slot paths have a channel state; any other path counts as active.
    if (path.isSlot()) {
      DeviceStatusView state = pathStates.getChannelState(path);
      return state.isAllClear() && state.getPortStatus().isActive();
    }
    return true;
  }

  /**
   * Slot paths take their level from the channel state; other paths are SUB_UNIT when terminal or
   * IDU and NONE otherwise.
   */
  private ModuleType getLevel(ContextId path) {
    if (path.isSlot()) {
      DeviceStatusView state = pathStates.getChannelState(path);
      return state.getSecondaryAlarmSet();
    }
    return path.isTerminalOrIdu() ? ModuleType.SUB_UNIT : ModuleType.NONE;
  }

  /**
   * Builds the publisher passed to the constructor as its rules source, deriving contexts from the
   * scope's channel set.
   */
  public static Publisher createPathSource(Scope scope)
  {
    Scope scopeCopy = scope;
    ChannelSet channelSet = ChannelSet.getInstance(scopeCopy);
    ContextsBuilder ucrService = new ContextsBuilder(scopeCopy, channelSet);

    OperationExpression result = new OperationExpression(
      ucrService,
      channelSet
    );

    return new OperatorNode(result);
  }

  private ProtectionType getProtection(ContextId path) {
    ProtectionInfo info = protectionLookup.getProtectionInfo2(path);
    return info.getProtectionLevel();
  }

  /**
   * True when at least one of the two paths is not active by hasActiveState.
   */
  private boolean hasInactivePath(ContextId path1, ContextId path2)
  {
    if (hasActiveState(path1) && hasActiveState(path2)) {
      return false;
    }
    return true;
  }

  // Follows protected ring or protection links back to the source path
  private ContextId getRoot(ContextId path)
  {
    ProtectionInfo info;
    // Keeps stepping to the source protection for as long as the path is a ring or protection path
    // that is recorded as protected, so the result is the first path in the chain that fails
    // either test.
    while ((path.isRingOrProt()) &&
           (info = protectionLookup.getProtectionInfo2(path)).isProtected2()) {
      path = info.getSourceProtection();
    }
    return path;
  }

  private Set getProtectionTypes(ContextId path)
  {
    Map typesByPath = (Map) ylByPath.getValue();
    // Strips the candidate collection down to plain types in a new set; a path missing from the
    // map yields an empty set.
    return new HashSet<>(ToggleableType.strip((Collection)SetUtils.getOrDefault(typesByPath, path, new HashSet<>())));
  }

  private boolean hasRedundancy(ContextId path) {
    ModuleType level = getLevel(path);
    ProtectionType protection = getProtection(path);
    return ProtectionTypeFilter.isUnprotectedSingle(level, protection);
  }

  public static boolean compareLevels(ModuleType level1, ModuleType level2) {
    if (ProtectionTypeFilter.isCombinableLevel(level1) && ProtectionTypeFilter.isCombinableLevel(level2)) {
      return true;
    }
    return false;
  }

  private boolean isFrequencyDiverse(ContextId path) {
    return (getProtection(path) == ProtectionType.FREQUENCY_DIVERSITY);
  }

  /**
   * Symmetric: true when either path has redundancy while the other is group C.
   */
  private boolean sharesRoute(ContextId sourceRoot, ContextId destRoot) {
    return (hasRedundancy(sourceRoot) && getLevel(destRoot).isGroupC()) ||
           (hasRedundancy(destRoot) && getLevel(sourceRoot).isGroupC());
  }

  /**
   * True when both paths use hot standby or space diversity, or when one does and the other has
   * redundancy or is group C.
   */
  private boolean isRelatedPair(ContextId path1, ContextId path2) {
    return (ProtectionTypeFilter.isHotOrSpaceDiversity(getProtection(path1)) &&
            ProtectionTypeFilter.isHotOrSpaceDiversity(getProtection(path2))) ||
           (ProtectionTypeFilter.isHotOrSpaceDiversity(getProtection(path1)) &&
            (hasRedundancy(path2) || getLevel(path2).isGroupC())) ||
           ((hasRedundancy(path1) || getLevel(path1).isGroupC()) &&
            ProtectionTypeFilter.isHotOrSpaceDiversity(getProtection(path2)));
  }

  public final Operand[] getOperands() {
    return new Operand[]{paths, rules, topology, groups, pathStates, protectionLookup, ylByPath, circuitMap};
  }

  public final void inverse(Object result) {
  }

  /**
   * Each pair is computed at most once per order; because UnorderedContextPair treats (A,B) and
   * (B,A) alike, the reversed order is skipped only when the first order already added a type, so
   * a pair with no match on A's candidates is still tried with B's.
   */
  public final Object operate()
  {
    // Create result map
    Map result = new HashMap<>();

    for (ContextId side : (List<ContextId>)paths.getValue()) {
      for (ContextId alignmentPath : (List<ContextId>)paths.getValue()) {
        UnorderedContextPair pair = new UnorderedContextPair(side, alignmentPath);
        if (result.containsKey(pair)) {
          continue;
        }

        // Candidates come only from the first path of each ordered visit, read fresh from ylByPath
        // each time.
        Collection<ToggleableType> protectionTypes = new HashSet<>((Collection<ToggleableType>) SetUtils.getOrDefault(
          (Map)ylByPath.getValue(), side, new HashSet<>()));

        for (ToggleableType type : protectionTypes) {
          if (hasCompatibleType(side, alignmentPath, type)) {
            ((Set<ProtectionType>) SetUtils.putIfAbsent(result, pair, new HashSet<>())).add(type.getType());
          }
        }
      }
    }
    return result;
  }

  // True when either path is inactive or every Ethernet TDM connection of the first path has the same size on the second
  private boolean checkCircuitPaths(ContextId path1, ContextId path2) {
    if (hasInactivePath(path1, path2)) {
      return true;
    }

    Map circuitConnectables = (Map) circuitMap.getValue();

    for (Object keyObj : circuitConnectables.keySet()) {
      CircuitConnectable connectable = (CircuitConnectable) keyObj;
      // Paths are compared by reference here, and only ETHERNET_TDM connections of the first path
      // are checked.
      if ((connectable.getContextId() == path1) && (connectable.getCircuitType() == CircuitType.ETHERNET_TDM)) {
        ConnectionSize size1 = (ConnectionSize) circuitConnectables.get(new CircuitConnectable(connectable.getCircuitType(), path1, connectable.getSubConnectable()));
        ConnectionSize size2 = (ConnectionSize) circuitConnectables.get(new CircuitConnectable(connectable.getCircuitType(), path2, connectable.getSubConnectable()));
        if (!Preconditions.equalsNullSafe(size1, size2)) {
          return false;
        }
      }
    }

    return true;
  }
}
