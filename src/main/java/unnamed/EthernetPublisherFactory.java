/*
 * Builds the ethernet publisher for a scope as a ConditionalTable led by the module-state
 * publisher for the DAC_GE3 module type and holding two combined tables. The first maps port
 * statistics from the loaded port configs and from the port query's parameters, filtered to the
 * first three ethernet definitions. The second is an ethernet port schema built from radio
 * records, the report, settings, status, protection results, the mode chooser and the link bundle.
 */
package unnamed;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.config.ethernet.qos.PortStatsMapper;
import portal.publishers.ColumnTable;
import portal.publishers.ConditionalTable;
import portal.publishers.Publisher;
import portal.publishers.CombinedTable;
import wmt.common.framework.ModuleType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

final class EthernetPublisherFactory
    implements PublisherFactory
{
    public final ColumnTable createPublisher(Scope scope)
    {
		Publisher moduleState;
        moduleState = ChannelSet.createPublisher(scope, ModuleType.DAC_GE3);
        return new ConditionalTable(moduleState, new CombinedTable(new PortStatsMapper(EthernetPortConfigs.loadPortConfigs(scope), scope.getFilteredParameters(EthernetPortConfigs.portQuery(), new ObjectDef[] {
            ObjectDefs.firstEthernetDefinition, ObjectDefs.secondEthernetDefinition, ObjectDefs.thirdEthernetDefinition
        }))), new CombinedTable(new EthernetPortSchema(RadioRecordPublisherFactory.createSourcePublisher(scope), ReportFactory.buildReport(scope), EthernetPortSchema.createSettingsSource(scope), EthernetPortSchema.createStatusSource(scope), ProtectionGroupModel.create(scope).getResultSource(), EthernetModeOperation.buildChooser(scope), LinkBundle.createFrom(scope))));
    }
}
