/*
 * Builds the options row for a protocol configuration. buildRow turns the last row of the given
 * list into a PppConfig. When the list is empty, it builds one from the default protocol mode
 * cached in the owner panel's model. Both paths take the interface id from the owner's
 * defaultLevel. The empty path also writes the chosen mode into the owner's selectedOption, so
 * that selection is state shared between the panel and this builder.
 */
package unnamed;

import java.util.List;

/**
 * Builds the options row from the last list entry, or from the defaults when the list is empty.
 */
final class AlarmFactory implements portal.alarms.alarmactions.AlarmActionRowBuilder {
   /**
    * Panel whose defaultLevel, model and selectedOption fields this builder reads, and on the
    * empty path writes.
    */
   private AlarmOptionsPanel owner;

   AlarmFactory(AlarmOptionsPanel owner) {
      this.owner = owner;
   }

   public final portal.publishers.Row buildRow(List list) {
      final PppConfig config;
      // Only the final entry counts: with three rows, index 2 supplies every attribute and the
      // earlier rows are ignored. Each entry must be a Row whose numeric attributes hold Decimal
      // and whose flags hold Boolean, or the casts throw ClassCastException.
      if(list.size() > 0) {
         config = new PppConfig(
               NetworkInterfaceId.forIndex(owner.defaultLevel.intValue()),
               "",
               ProtocolMode.fromValue(((Decimal) ((portal.publishers.Row) list
                     .get(list.size() - 1)).get(syviza.definition.AttributeIds.PROTOCOL_MODE)).intValue()),
               new LicenseEntry[0],
               ((Decimal) ((portal.publishers.Row) list.get(list
                     .size() - 1)).get(syviza.definition.AttributeIds.FRAGMENT_SIZE)).intValue(),
               ((Boolean) ((portal.publishers.Row) list.get(list.size()
                                                                      - 1)).get(syviza.definition.AttributeIds.FRAGMENTATION)).booleanValue(),
               ((Decimal) ((portal.publishers.Row) list.get(list.size()
                                                                        - 1)).get(syviza.definition.AttributeIds.MAX_DELAY)).intValue(),
               SequenceSize.fromIndex(((Decimal) ((portal.publishers.Row) list
                     .get(list.size() - 1)).get(syviza.definition.AttributeIds.SEQUENCE_SIZE)).intValue()),
               ((Boolean) ((portal.publishers.Row) list.get(list.size()
                                                                       - 1)).get(syviza.definition.AttributeIds.INTERLEAVE)).booleanValue(),
               ((Boolean) ((portal.publishers.Row) list.get(list.size()
                                                                           - 1)).get(syviza.definition.AttributeIds.ENDPOINT_DISCRIMINATOR)).booleanValue(),
               ((Boolean) ((portal.publishers.Row) list.get(list.size()
                                                                     - 1)).get(syviza.definition.AttributeIds.HEADER_COMPRESSION)).booleanValue(),
               ((Decimal) ((portal.publishers.Row) list.get(list.size()
                                                                 - 1)).get(syviza.definition.AttributeIds.KEEPALIVE)).intValue(),
               ((Boolean) ((portal.publishers.Row) list.get(list.size()
                                                                          - 1)).get(syviza.definition.AttributeIds.MAGIC_NUMBER)).booleanValue(),
               ((Decimal) ((portal.publishers.Row) list.get(list
                     .size() - 1)).get(syviza.definition.AttributeIds.MRU)).intValue()


         );
      } else {
         // With no rows to copy, the protocol mode comes from the default-protocol-mode publisher
         // cached in the owner's model.
         Decimal prot= (Decimal) owner.model.getCachedPublisher(syviza.definition.AttributeIds.DEFAULT_PROTOCOL_MODE).getPortable();
         owner.selectedOption =ProtocolMode.fromValue(prot.intValue());
         config = new PppConfig(
               NetworkInterfaceId.forIndex(owner.defaultLevel.intValue()), owner.selectedOption);
      }

      // Wraps whatever buildOptions returns for the chosen config in a new Row.
      return new portal.publishers.Row(config.buildOptions());
   }


}
