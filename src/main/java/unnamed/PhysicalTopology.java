/*
 * Read-only view of a physical layout that extends ServiceAvailability: it lists logical
 * components and transport nodes, answers queries keyed by LinkPair, and relates transport types
 * to bit-rate components.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.ServiceCondition;

/**
 * Describes the nodes, links and per-key values of a physical layout; each key-based query takes a
 * LinkPair.
 */
public abstract interface PhysicalTopology
  extends ServiceAvailability
{
  public abstract BitRateType[] getLogicalComponents();
  
  public abstract ServiceCondition[] getPaths(LinkPair key);
  
  public abstract LineCode[] getChannels(LinkPair key);
  
  /**
   * Priority, index, count and limit are plain integers per LinkPair; the interface sets no range
   * or default for them.
   */
  public abstract int getPriority(LinkPair key);
  
  public abstract int getIndex(LinkPair key);
  
  public abstract boolean isEnabled(LinkPair key);
  
  /**
   * Takes both a transport type and a component, while getLinkedComponent looks up a component
   * from a type alone.
   */
  public abstract boolean isLinked(TransportType serviceType, BitRateType logicalModel);
  
  public abstract BitRateType getLinkedComponent(TransportType serviceType);
  
  public abstract TransportType[] getAllNodes();
  
  public abstract boolean containsNode(TransportType serviceType);
  
  public abstract TransportType getRoot();
  
  public abstract BitRateType withNode(BitRateType logicalModel, TransportType serviceType);
  
  public abstract int getCount(LinkPair key);
  
  public abstract int getLimit(LinkPair key);
}
