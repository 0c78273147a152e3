/*
 * Builds the CeLspTable for a scope. CombinedTable.create receives the CeLspTable class and a
 * PortRowProvider built from three inputs: the loaded port keys, the port-status source, and the
 * scope's parameters filtered by the port query for the LSP key, port and status definitions.
 */
package portal.config.ethernet.qos;

import portal.publishers.CombinedTable;

import unnamed.Scope;

import syviza.definition.ObjectDef;
import syviza.definition.ProtocolDefinitions;

public final class LspTableProvider {
   private static Class tableClass;

   public static CeLspTable getLspTable(Scope scope) {
      Class type;
      // The class is found once through an empty array's component type and then cached in a
      // static field.
      if ((type = tableClass) == null) {
         CeLspTable[] empty = new CeLspTable[0];
         type = empty.getClass().getComponentType();
         tableClass = type;
      }

      PortRowProvider provider;
      ObjectDef[] definitions;
      provider = new PortRowProvider(EthernetPortConfigs.loadPortKeys(scope), PortDataSources.portStatusSource(scope), scope.getFilteredParameters(EthernetPortConfigs.portQuery(), definitions = new ObjectDef[]{ProtocolDefinitions.LSP_KEY_DEF, ProtocolDefinitions.LSP_PORT_DEF, ProtocolDefinitions.LSP_STATUS_DEF}));
      return (CeLspTable)CombinedTable.create(type, provider);
   }
}
