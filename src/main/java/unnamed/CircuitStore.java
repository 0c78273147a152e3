/*
 * Declares access to circuits addressed by a string key and index: reading, writing, ids, names
 * and configurations, plus service availability.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface CircuitStore extends ServiceAvailability {
  SourceType[] count();
  SourceType getCircuit(String key, int circuitIndex);
  void setCircuit(String key, int circuitIndex, SourceType circuit);
  int[] getIds(String key);
  String getCircuitName(String key, int circuitIndex);
  InterfaceType getCircuitConfig(String key, int circuitIndex);
}
