/*
 * Builds timeline and protection models for the ComponentId asked for, pulling their parts from
 * getModelFor at protection levels A to D. For a protected pair, the operational history view
 * merges three timeline lists per period, at levels B, C and D, into a BucketRangeModel. The
 * quarter-hour and day timelines are each a SensorBucketManager over a HistorySensor fed by the
 * level-A date-time sensor and an interval parameter. Ids not handled here go to the superclass.
 */
package unnamed;

import wmt.common.components.BucketRangeModel;
import wmt.common.components.MergingModel;
import wmt.common.components.Protection;
import wmt.common.components.TimelinePeriodList;
import wmt.common.components.SensorBucketManager;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ServiceDetails;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ProtectedPair;
import wmt.common.framework.ServiceManager;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.radiodist.sensormodels.HistorySensor;
import syviza.definition.ParameterIds;

public final class TimelinePanelFactory extends AbstractComponentFactory {
    public TimelinePanelFactory(ModelLookup context,
                              ResourceState resourceState, AddressableSource rpcservice,
                              Locatable nodeprototype,
                              ProtectableComponent namedmodel,
                              ServiceManager simplemodelmanager) {
        super(context, resourceState, rpcservice, nodeprototype, namedmodel,
              simplemodelmanager);
    }
    
    protected final NamedModel
        createComponent(ComponentId id,
                        NamedStateHolder stateHolder) {
        // Every branch assigns a model, so null is returned only when the superclass has none.
        NamedModel namedmodel = null;
        // Ids are compared by reference, so only the ComponentId constants themselves match these
        // branches.
        if (id == ComponentId.operationalHistoryViewModel) {
            // getProtectionConfig casts the factory's identity, so an identity that is not a
            // ProtectedPair throws ClassCastException here. When the pair is unprotected, the same
            // id is requested again at level C instead.
            if (getProtectionConfig().isProtected()) {
                // These are the quarter-hour lists at levels B, C and D; the day lists below
                // follow the same pattern.
                TimelinePeriodList qHourProtected
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineQHour,
                              ProtectionType.LEVEL_B));
                TimelinePeriodList qHourPrimary
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineQHour,
                              ProtectionType.LEVEL_C));
                TimelinePeriodList qHourSecondary
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineQHour,
                              ProtectionType.LEVEL_D));
                TimelinePeriodList dayProtected
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineDay, ProtectionType.LEVEL_B));
                TimelinePeriodList dayPrimary
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineDay,
                              ProtectionType.LEVEL_C));
                TimelinePeriodList daySecondary
                    = ((TimelinePeriodList)
                       this.getModelFor(ComponentId.timelineDay, ProtectionType.LEVEL_D));
                // Each list is tagged with its role before merging: level B as PROTECTED, C as
                // PRIMARY and D as SECONDARY.
                qHourProtected.add3(Protection.PROTECTED);
                qHourPrimary.add3(Protection.PRIMARY);
                qHourSecondary.add3(Protection.SECONDARY);
                dayProtected.add3(Protection.PROTECTED);
                dayPrimary.add3(Protection.PRIMARY);
                daySecondary.add3(Protection.SECONDARY);
                // The three lists are passed in the order protected, primary, secondary, under a
                // ServiceDetails named qHourTimeline on the given state holder.
                MergingModel qHourTimeline
                    = new MergingModel
                          (new ServiceDetails(stateHolder, "qHourTimeline"),
                           qHourProtected, qHourPrimary, qHourSecondary);
                MergingModel dayTimeline
                    = new MergingModel(new ServiceDetails(stateHolder,
                                                       "dayTimeline"),
                                       dayProtected, dayPrimary,
                                       daySecondary);
                // The quarter-hour timeline comes first and the day timeline second, with the flag
                // set to true.
                namedmodel = new BucketRangeModel(qHourTimeline,
                                                  dayTimeline,
                                                  stateHolder, true);
            } else
                namedmodel = this.getModelFor(ComponentId.operationalHistoryViewModel,
                                    ProtectionType.LEVEL_C);
        } else if (id == ComponentId.timelineQHour) {
            // The date-time model comes from level A in both timeline branches.
            DateAndTimeValueInterface datevaluemodel
                = ((DateAndTimeValueInterface)
                   this.getModelFor(ComponentId.dateTimeSensor, ProtectionType.LEVEL_A));
            String[] strings = new String[0];
            // The interval parameter starts at IntValue(0) and is keyed by
            // QHOUR_TIMELINE_INTERVAL, labelled with the localized QHOUR_TIMELINE_LABEL text.
            DependentService intervalService
                = new DependentService
                      (stateHolder, this.getProtocolFactory(), this.getLocator(),
                       (new IntegerParameter(AttributeKeys.QHOUR_TIMELINE_LABEL.format(false, strings),
                                             ParameterIds.QHOUR_TIMELINE_INTERVAL,
                                             new IntValue(0))));
            // SHORT_INTERVAL here; the day branch uses LONG_INTERVAL.
            HistorySensor qHourHistory
                = new HistorySensor
                      (stateHolder, this.getDomain(), this.getLocator(), datevaluemodel,
                       intervalService, HistorySensor.SHORT_INTERVAL);
            // Both timelines share the level-A correlated alarm log and history clear model.
            AlarmLogModel alarmLog
                = ((AlarmLogModel)
                   this.getModelFor(ComponentId.terminalCorrelatedAlarmLogModel,
                          ProtectionType.LEVEL_A));
            MessageFilter messagefilter
                = ((MessageFilter)
                   (this.getModelFor
                    (ComponentId.historyClearModel, ProtectionType.LEVEL_A)));
            // 672 is passed here and 30 for the day manager; both managers are tagged PROTECTED
            // whatever the pair's levels.
            namedmodel
                = (new SensorBucketManager
                       (stateHolder, qHourHistory, 672, alarmLog, messagefilter,
                        Protection.PROTECTED));
        } else if (id == ComponentId.timelineDay) {
            // Same construction as the quarter-hour branch, differing only in the label and
            // interval id, LONG_INTERVAL and the value 30.
            DateAndTimeValueInterface datevaluemodel
                = ((DateAndTimeValueInterface)
                   this.getModelFor(ComponentId.dateTimeSensor, ProtectionType.LEVEL_A));
            String[] strings = new String[0];
            DependentService intervalService
                = new DependentService
                      (stateHolder, this.getProtocolFactory(), this.getLocator(),
                       (new IntegerParameter(AttributeKeys.DAY_TIMELINE_LABEL.format(false, strings),
                                             ParameterIds.DAY_TIMELINE_INTERVAL,
                                             new IntValue(0))));
            HistorySensor dayHistory
                = new HistorySensor
                      (stateHolder, this.getDomain(), this.getLocator(), datevaluemodel,
                       intervalService, HistorySensor.LONG_INTERVAL);
            AlarmLogModel alarmLog
                = ((AlarmLogModel)
                   this.getModelFor(ComponentId.terminalCorrelatedAlarmLogModel,
                          ProtectionType.LEVEL_A));
            MessageFilter messagefilter
                = ((MessageFilter)
                   (this.getModelFor
                    (ComponentId.historyClearModel, ProtectionType.LEVEL_A)));
            namedmodel
                = (new SensorBucketManager
                       (stateHolder, dayHistory, 30, alarmLog, messagefilter,
                        Protection.PROTECTED));
        } else if (id == ComponentId.CONFIGURABLE_DEVICE) {
            // The radio link's settings (RadioLinkConfigView): the pair's protection, each side's
            // sensors (limits) and modem profiles (the modem and profile models of the primary at
            // level C, of the secondary at level D).
            ProtectedPair pair = getProtectionConfig();
            // The level-A protection model and the pair describe both sides. This one
            // DependencyStatus feeds both the LimitsModel and the ProtectionModel below.
            DependencyStatus sides = new DependencyStatus((CircuitSource) getModelFor(ComponentId.protectionModel, ProtectionType.LEVEL_A), pair, stateHolder);
            // The pair's protection type is passed last, after the primary and secondary modem
            // models and profile sensors.
            wmt.common.components.ChannelComboModels profiles = new wmt.common.components.ChannelComboModels(stateHolder,
                (PortSet) getModelFor(ComponentId.modemModel, ProtectionType.LEVEL_C),
                (wmt.common.sensormodels.SensorModelProvider) getModelFor(ComponentId.modemProfileSensor, ProtectionType.LEVEL_C),
                (PortSet) getModelFor(ComponentId.modemModel, ProtectionType.LEVEL_D),
                (wmt.common.sensormodels.SensorModelProvider) getModelFor(ComponentId.modemProfileSensor, ProtectionType.LEVEL_D),
                pair.getProtectionType());
            // Besides the sides and profiles, the model takes the level-A logical components and
            // managed session models and the pair itself.
            namedmodel = new wmt.common.components.ProtectionModel(stateHolder, sides, new wmt.common.sensormodels.LimitsModel(stateHolder, sides),
                (wmt.common.framework.ComponentModel) getModelFor(ComponentId.logicalComponentsModel, ProtectionType.LEVEL_A),
                (ManagedSession) getModelFor(ComponentId.MANAGED_SESSION, ProtectionType.LEVEL_A), pair, profiles);
        } else if (id == ComponentId.SENSOR_VIEW_MODEL) {
            // The link's protection thresholds, by the pair's location.
            namedmodel = new wmt.common.components.ThresholdModel((CircuitSource) getModelFor(ComponentId.protectionModel, ProtectionType.LEVEL_A),
                getProtectionConfig().getLocation(), stateHolder);
        } else if (id == ComponentId.linkSynchroniserModel) {
            // The pair's synchroniser, as the default handler made it for a protection set (guess).
            namedmodel = new wmt.common.framework.ProtectionMonitor(stateHolder, getProtectionConfig());
        } else {
            // Unknown ids fall back to the superclass.
            namedmodel
                = super.createComponent(id, stateHolder);
            if (namedmodel == null) {
                String[] strings = new String[0];
                // A missing component is reported on standard output with the localized message,
                // and null is still returned.
                System.out.println(AttributeKeys.MISSING_COMPONENT_MESSAGE.format(false, strings));
            }
        }
        return namedmodel;
    }

    /** The protection pair this factory builds the timeline models for. */
    private ProtectedPair getProtectionConfig() {
        // Not cached: each call casts getIdentity() again and throws ClassCastException if it is
        // not a ProtectedPair.
        return (ProtectedPair) getIdentity();
    }
}
