/*
 * Turns the available hardware components into a list of protectable components for the
 * configuration model's circuits. create first resets each component, then sorts the components by
 * physical location and indexes them by location key. applyProtections then wraps each protected
 * source and destination pair in a logical root component. Single-slot protections are handled in
 * a first pass and super protections in a second pass, so the second pass can reuse roots built by
 * the first. After that, the first NCC component becomes a group for the multi-slot components.
 * Every component left unprotected is wrapped by type, and all errors are joined into one message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.ComponentWrapper;
import wmt.common.framework.ContextId;
import wmt.common.framework.LogicalAuxHeadComponent;
import wmt.common.framework.LogicalDacLinkComponent;
import wmt.common.framework.LogicalDataComponent;
import wmt.common.framework.LogicalEthernetHeadComponent;
import wmt.common.framework.LogicalLinkComponent;
import wmt.common.framework.LogicalRingComponent;
import wmt.common.framework.LogicalSuperRingComponent;
import wmt.common.framework.MessageBuilder;
import wmt.common.framework.ModuleType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedItem;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.LogicalSuperProtectedComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.PropertyStore;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ServiceException;
import wmt.common.framework.ServiceMatcher;

/**
 * Analyzes the configuration model, validates and applies protections,
 * and returns a group of protectable components.
 */
public final class ProtectionSetBuilder
  extends MonitoringService implements DescriptorArrayFactory  {

  /**
   * Supplies the circuits whose protection levels decide which components are paired.
   */
  private final CircuitSource configModel;
  /**
   * Resolves a module type and location into the name given to each new wrapper.
   */
  private final NameResolver locator;
  private final AddressableSource factory;
  private final AbstractRequestFactory idGenerator;
  private final ModelLookup resolver;
  private final ServiceMatcher protectionChecker;
  /**
   * Gives the custom name stored for each protection context.
   */
  private PropertyStore nameProvider;
  
  /**
   * Constructor.
   * 
   * @param ctx service context
   * @param model configuration model
   * @param names custom name provider
   * @param checker protection checker
   * @param loc location name resolver
   * @param fact component factory
   * @param gen id generator
   * @param ren resolver
   */
  public ProtectionSetBuilder(final NamedStateHolder ctx, 
    final CircuitSource model, final PropertyStore names,
    final ServiceMatcher checker, final NameResolver loc, 
    final AddressableSource fact, final AbstractRequestFactory gen,
    final ModelLookup ren) {
    // The service context is handed to the superclass and is not in the null check below.
    super(ctx);
    
    // Rejects a null in any of the seven collaborators before any field is set.
    Preconditions.requireNonNull(
      new Object[] {model, names, checker, loc, fact, gen, ren});
    
    configModel = model;
    nameProvider = names;
    protectionChecker = checker;
    locator = loc;
    factory = fact;
    idGenerator = gen;
    resolver = ren;

    // Registers the model and the checker as dependencies of this monitoring service.
    addServiceDependencies(configModel);
    addServiceDependencies(protectionChecker);
  }
  
  /**
   * Creates a set of protectable components.
   * 
   * @param source available components
   * @return set of protectable components
   */
  public final ProtectionSetResult create(final ProtectableComponent[] source) {
    // The source array must have no null elements, because every element is dereferenced below.
    Preconditions.requireNoNullElements(source, false);
    
    ProtectableComponent component;
    // Clears the parent links first, so each call starts from components with no parent from an
    // earlier grouping.
    for (int i = 0; i < source.length; i++) {
      component = source[i];
      component.setParent(null);
    }

    ProtectableComponent item0;
    for (int i = 0; i < source.length; i++) {
      item0 = source[i];
      // Also drops alternate model providers, so wrappers built in this call are the only ones
      // attached.
      item0.clearAlternateModelProviders();
    }

    // Sorted by physical location; components the comparator ranks equal are kept only once, as
    // TreeSet ordering works. This set holds whatever is still unprotected.
    final TreeSet primaries = new TreeSet(new PhysicalLocationComparator(this));
    primaries.addAll(Arrays.asList(source));

    // initialize map of components indexed by their location key
    final Map sourceIndex = indexByLocation(source);
    final ArrayList errors = new ArrayList();
    // Removes every protected component from primaries and fills errors, so it must run before the
    // grouping and wrapping steps that read primaries.
    final List protectedSet = applyProtections(errors, primaries, sourceIndex);
    addAggregateGroup(protectedSet, primaries);
    addPlainLocations(protectedSet, primaries);

    return new ProtectionSetResult(
      (ProtectableComponent[])protectedSet.
      toArray(new ProtectableComponent[protectedSet.size()]), 
      joinErrors(errors));
  }
  
  /**
   * Returns the protection roots, and removes the components they wrap from primaries and replaces
   * them in the location index.
   */
  private List applyProtections(final List errors, 
    final Set primaries, final Map sourceIndex) {
    final List protectedSet = new ArrayList();
    final Collection connections = configModel.getCircuits();

    // two-phased protection is applied: single-slot protection, followed
    // by multi-slot (i.e. super) protection
    // wrapped protections will "remove themselves" from source/destination
    // lists to avoid multiple wrapping
    Boolean[] PHASES = {IncrementOperation.toBoolean(false), IncrementOperation.toBoolean(true)};
    // Phase false handles single-slot protections and phase true handles super protections, so a
    // super protection can find roots built in phase one.
    for(int i = 0; i < PHASES.length; i++) {
      boolean isProcessingSuperMode = PHASES[i].booleanValue();
      Iterator iter = connections.iterator();
      while (iter.hasNext()) {
        ProtectionInfo connection = (ProtectionInfo)iter.next();
        
        try {
          // Skips a connection whose super flag does not match the current phase;
          // DUAL_ODU_PROTECTION is skipped in both phases.
          if (isProcessingSuperMode != connection.getProtectionLevel().isSuperProtection() || 
              connection.getProtectionLevel() == ProtectionType.DUAL_ODU_PROTECTION) {
            continue;
          }
          final Map sourceIdx = sourceIndex;
          final Set primaryComponents = primaries;

          // Endpoints are found through the index, so in phase two an endpoint may already be a
          // root stored during phase one.
          final ProtectableComponent source = 
            lookup(connection.getSource(), sourceIdx);
          final ProtectableComponent destination = 
            lookup(connection.getDestination(), sourceIdx);
          
          
          ProtectionType type = connection.getProtectionLevel();
          // A rejected pair throws an exception with a message naming both endpoints and the
          // protection level, and no root is built for it.
          if(!protectionChecker.matches(source, destination, type )) {
            MessageBuilder msg = new MessageBuilder();
            msg.append(ContextId.from(
              connection.getSource()).getDisplayName());
            msg.append(new StringBuffer().append(
              Resources.PROTECTION_PREFIX.getText(false, new String[0])).append(" ").toString());
            msg.append(ContextId.from(
              connection.getDestination()).getDisplayName());
            msg.append(" - ");
            msg.append(connection.getProtectionLevel());
            msg.newline('\n');
            throw new AttributeSetComponent("Protection not possible", msg);
          }
          
          ProtectedPair root;
          // secondary of the protection; wrapped for super protections
          ProtectableComponent realDest = destination;

          // always use the primary's physical location
          if (type == ProtectionType.RING_PROTECTION) {
            // Ring protection keeps the source unwrapped as primary, with a name resolved from the
            // control-unit type and the source location.
            root = new LogicalRingComponent(
              newLocationName(ModuleType.CONTROL_UNIT, 
              source.getPrimaryPhysicalLocation()), 
              factory, idGenerator, resolver, source.getScope()
              );
            root.setPrimary(source);

          } else if (type == ProtectionType.SUPER_FREQUENCY_DIVERSITY) {
            // For super protections both ends go through wrapByType, so an end that is already a
            // ProtectedPair from phase one is used as it is.
            final ProtectableComponent realSource = 
              wrapByType(source);
            realDest = wrapByType(destination);

            root = new LogicalSuperProtectedComponent(newLocationName(ModuleType.CLOCK, 
              realSource.getPrimaryPhysicalLocation()), 
              factory, idGenerator, resolver, realSource.getScope());

            root.setPrimary(realSource);

          } else if (type == ProtectionType.SUPER_RING_PROTECTION) {
            final ProtectableComponent realSource = 
              wrapByType(source);
            realDest = wrapByType(destination);

            root = new LogicalSuperRingComponent(newLocationName(ModuleType.SYNC_SOURCE, 
              realSource.getPrimaryPhysicalLocation()), factory, idGenerator, resolver, 
              realSource.getScope());

            root.setPrimary(realSource);
          } else if (type == ProtectionType.TRIBUTARY_ALWAYS_ON ||
		     type == ProtectionType.TRIBUTARY_Y_CABLE) {
            // For example, a DAC_155XM source becomes a LogicalDataComponent, and a DAC_GE3 source
            // becomes an Ethernet head unit.
            if (source.getType() == ModuleType.DAC) {
              root = wrapAsOdu(source);
            } else if (source.getType() == ModuleType.DAC_155XM) {
              root = wrapAsSection(source);
            } else if (source.getType() == ModuleType.DAC_GE3) {
              root = wrapAsUnit(source);
            } else {
              // Tributary protection on any other module type leaves root null when assertions are
              // off. The connection is then skipped and its endpoints stay in primaries.
              root = null;
              assert false : "Invalid protection configuration";
            }
          } else if(type == ProtectionType.ETHERNET_PROTECTION){
            // GE3 only
            if(source.getType() == ModuleType.DAC_GE3) {
              root = wrapAsUnit(source);
            } else {
              root = null;
              assert false : "Invalid protection configuration";
            }
          } else {
            // Any remaining protection type wraps the source as a link bridge.
            root = wrapAsBridge(source);
          }
          if(root != null) {
            // The secondary is the raw destination, except for super protections, where it is the
            // wrapped one.
            root.setSecondary(connection.getContext(), realDest);
            root.setCustomName(nameProvider.getProperty(
              connection.getContext()));

          } else {
            continue;
          }
          // Taking both endpoints out of primaries stops them from being grouped or wrapped again
          // as plain locations.
          primaryComponents.remove(source);
          primaryComponents.remove(destination);

          ProtectableComponent aRoot = root;
          // Removes any phase-one root for either endpoint from the result, so a super root
          // replaces the roots it wraps.
          protectedSet.remove(lookup(connection.getSource(), sourceIdx));
          protectedSet.remove(lookup(connection.getDestination(), sourceIdx));
          sourceIdx.remove(connection.getContext());
          protectedSet.add(aRoot);
          // Later lookups at the root's location find the root instead of the raw component.
          sourceIdx.put(ContextId.from(aRoot.getLocation()), aRoot);
        } catch (ServiceException e) {
          // A failed connection loses its protection level, and its endpoints stay in primaries to
          // be handled as plain locations.
          connection.clearProtection();
          errors.add(e.getResult());
        }
      }
    }
    return protectedSet;
  }

  /**
   * Only the first NCC in location order becomes the group; a second NCC stays in primaries and is
   * wrapped by wrapByType later.
   */
  private void addAggregateGroup(final List protectedSet, 
    final Set primaries) {
    // the NCC component becomes a group holding the multi-slot components
    ComponentWrapper ncm = null;

    Iterator iter = primaries.iterator();
    ProtectableComponent moduleGroup;

    while (iter.hasNext()) {
      moduleGroup = (ProtectableComponent)iter.next();
      if (moduleGroup.getType() == ModuleType.NCC) {
        iter.remove();
        ncm = newGroup(moduleGroup);
        break;
      }

    }

    if (ncm != null) {
      for(final Iterator it = primaries.iterator(); it.hasNext(); ) {
        ProtectableComponent moduleGroup0 = (ProtectableComponent)it.next();
        // Multi-slot components are added as fake children but are not removed from primaries
        // here.
        if (moduleGroup0.getType().isMultiSlot()) {
          ncm.addFakeChild(moduleGroup0);
        }
      }

      protectedSet.add(ncm);
    }

    return;
  }

  /**
   * A later component with the same location key replaces an earlier one in the map.
   */
  private static Map indexByLocation(final ProtectableComponent[] source) {
    final Map map = new HashMap();
    
    for (int i = 0; i < source.length; i++) {
      ProtectableComponent component = source[i];
      map.put(ContextId.from(component.getLocation()), component);
    }
    
    return map;
  }
  
  /**
   * Adds the remaining locations to the list.
   * 
   * @param moduleList list of components
   * @param remaining remaining components
   */
  private void addPlainLocations(final List moduleList, 
    final Collection remaining) {
    final Iterator it = remaining.iterator();
    while(it.hasNext()) {
      // Each leftover component is wrapped by its module type, or added as it is when no wrapper
      // applies.
      moduleList.add(wrapByType((ProtectableComponent)it.next()));
    }
  }
  
  private static ProtectableComponent lookup(final NamedItem arg, final Map sourceIndex) {
    final ProtectableComponent[] result = new ProtectableComponent[1];

    result[0] = (ProtectableComponent)sourceIndex.get(arg);
    return result[0];
  }
  
  /**
   * Returns null when there are no errors; otherwise returns the header followed by every message
   * in the order it was added.
   */
  private static String joinErrors(final List errors) {
    if (errors.isEmpty()) {

      return null;
    } else {
      final StringBuffer buffer = new StringBuffer();
      buffer.append(Resources.ERRORS_HEADER.getText(false, new String[0]));

      for (final Iterator it = errors.iterator(); it.hasNext(); ) {

        final MessageBuilder msg = (MessageBuilder)it.next();
        buffer.append(msg);
      }

      return buffer.toString();
    }
  }

  /**
   * Wraps a component by type, such as RAC, etc.
   * 
   * @param source component
   * @return the wrapped component, or the component itself
   */
  private ProtectableComponent wrapByType(final 
    ProtectableComponent source) {
    // A component that is already a protected pair is never wrapped twice.
    if(source instanceof ProtectedPair) {
      return source;
    } else {
      // The RAC check comes first, so a RAC type is bridged whatever else its type matches.
      if (source.getType().isRac()) {
        return wrapAsBridge(source);
      } else if (source.getType() == ModuleType.DAC) {
        return wrapAsOdu(source);
      } else if (source.getType() == ModuleType.DAC_155XM) {
        return wrapAsSection(source);
      } else if (source.getType() == ModuleType.AUX) {
        final LogicalAuxHeadComponent root = 
          new LogicalAuxHeadComponent(newLocationName(
          ModuleType.AUX_B, source.getPrimaryPhysicalLocation()), 
          factory, idGenerator, resolver, source.getScope());
        root.setPrimary(source);
        return root;
      } else if (source.getType() == ModuleType.DAC_ES || 
          source.getType() == ModuleType.DAC_GE ||
          source.getType() == ModuleType.DAC_GE3) {
        return wrapAsUnit(source);
      } else {
        // An NCC reaching this point is grouped; every other type is returned unchanged.
        if (source.getType() == ModuleType.NCC) {
          return newGroup(source);
        }
        
        return source;
      }
    }
  }

  private static ComponentWrapper newGroup(final 
    ProtectableComponent source) {
    return new ComponentWrapper(source);
  }

  private ProtectedPair wrapAsUnit(final ProtectableComponent source) {
    final LogicalEthernetHeadComponent aRoot = 
      new LogicalEthernetHeadComponent(newLocationName(ModuleType.ETH_B,
      source.getPrimaryPhysicalLocation()),
      factory, idGenerator, resolver, source.getScope());
    aRoot.setPrimary(source);
    return aRoot;
  }

  private ProtectedPair wrapAsBridge(final ProtectableComponent source) {
    final ProtectableComponent arg = source;
    // Unlike the other wrappers, the name comes from formatLocation with the default module type,
    // giving the same result as newLocationName would.
    final ContextId formatArg = arg.getPrimaryPhysicalLocation().toContextId();
    final LogicalLinkComponent aRoot = 
      new LogicalLinkComponent(formatLocation(ModuleType.DEFAULT, formatArg), 
      factory, idGenerator, resolver, arg.getScope());

    aRoot.setPrimary(arg);
    return aRoot;
  }

  private ProtectedPair wrapAsOdu(final ProtectableComponent source) {
    final ProtectableComponent arg = source;
    final LogicalDacLinkComponent aRoot = 
      new LogicalDacLinkComponent(
      newLocationName(ModuleType.NSM, arg.getPrimaryPhysicalLocation()), 
      factory, idGenerator, resolver, arg.getScope());
    aRoot.setPrimary(arg);
    return aRoot;
  }
  
  private ProtectedPair wrapAsSection(final ProtectableComponent source) {
    final ProtectableComponent arg = source;
    final LogicalDataComponent aRoot = 
      new LogicalDataComponent(newLocationName(ModuleType.TDM_SPARE,
      arg.getPrimaryPhysicalLocation()), 
      factory, idGenerator, resolver, arg.getScope());
    aRoot.setPrimary(arg);
    return aRoot;
  }
  
  private String newLocationName(final ModuleType type, final 
    PhysicalLocation location) {
    // Every wrapper name is the locator's resolution of the module type and the location's context
    // id.
    return formatLocation(type, location.toContextId());
  }

  private String formatLocation(final ModuleType supertype, final ContextId location) {
    return locator.resolve(supertype, location);
  }
  
}
