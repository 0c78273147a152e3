/*
 * Builds the named model for a component id by testing the id against each case in turn and
 * handing any other id to the superclass's createComponent. Many cases are built from other ids'
 * models, fetched with getDefaultModel or getModelFor, so building one id draws on others. For
 * example, modemModel combines modemBasicModel with localModemProfileCapabilityModel,
 * modemProfileSensor wraps remoteModemProfileCapabilityModel, and operationalHistoryViewModel
 * joins the quarter-hour and day timelines. The two profile-capability sensors come from one
 * helper that differs only in a flag, and the fade-margin and forward-power sensors share another
 * helper. The two timelines take their protection role from the parent pair of this factory's
 * identity.
 */
package unnamed;

import wmt.common.components.BucketRangeModel;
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
import wmt.common.sensormodels.ModelFactory;
import wmt.common.sensormodels.SensorModel;
import wmt.radiodist.sensormodels.HistorySensor;
import wmt.radiodist.sensormodels.SensorValueModel;
import syviza.definition.AttributeIds;

public final class RacModelFactory extends SensorFactory {
  public RacModelFactory(
    final ModelLookup rootNode,
    final ResourceState resource,
    final AddressableSource domain,
    final Locatable locator,
    final ProtectableComponent identity,
    final ServiceManager targetManager
  ) {
    super(rootNode, resource, domain, locator, identity, targetManager);
  }
  
  /**
   * Returns the model for the id: each branch builds one, and an id matched by no branch falls
   * through to the superclass at the end. A cast on a fetched model throws ClassCastException if
   * that id's model is of another type.
   */
  @Override
  protected final NamedModel createComponent(
    final ComponentId componentId,
    final NamedStateHolder target
  ) {
    NamedModel value;
    
     if(componentId == ComponentId.alarmDefinitionsModel) {
      final ProtectableComponent identity = getIdentity();
      this.createScope();

      final ModelAggregate rci = new ModelAggregate(target, identity, (byte) 0);
      rci.setLoader(new AlarmDefinitionsLoader(target.getName(), getController(), getIdentity().getType(), rci));
      value = rci;
    } else if(componentId == ComponentId.connectableDetailsModel) {    	
          // The connectable-details model watches the port set registered as the modem model, so
          // building it needs the modem model as well.
          final PortSet masterPort = (PortSet)getDefaultModel(ComponentId.modemModel);
          value = new PortSetMonitor (
            target,
            masterPort,
            createScope());
    } else if(componentId == ComponentId.ncc48VTerminalName) {    	
        // The terminal name model is given the level-A controller together with this factory's
        // identity and that identity's id.
        final ServiceController vterm = (ServiceController)getModelFor(ComponentId.ncc48VTerminalController, ProtectionType.LEVEL_A);
        value = new VTerminalNameModel(
          target,
          vterm,
          getIdentity(),
          getIdentity().getID());      
    } else if (componentId == ComponentId.fadeMarginSensor) {
      // Both sensors wrap the target in a holder with a fixed name and go through createModel, so
      // they share its refresh interval of 1500.
      NamedStateHolder fadeHolder = 
        new ServiceDetails(target,"AtpcFadeMargin");
      value = createModel(fadeHolder);
    } else if (componentId == ComponentId.forwardPowerSensor) {
      NamedStateHolder txPowerHolder = 
        new ServiceDetails(target, "ForwardPower");
      value = createModel(txPowerHolder);      
    } else if (componentId == ComponentId.modemBasicModel) {
		value = new BundleSelectionModel(
			target,
			createScope(),
			getIdentity());
	} else if (componentId == ComponentId.modemModel) {			    
		BundleSelectionModel bundleModel;
	    bundleModel = (BundleSelectionModel)getDefaultModel(ComponentId.modemBasicModel);
	    PortHolder localModemProfCapModel = (PortHolder)getDefaultModel(ComponentId.localModemProfileCapabilityModel);

	    // The composed modem model joins the basic bundle model with the local profile-capability
	    // model.
	    value = new ComposedModel
			(target,
				bundleModel,
				localModemProfCapModel);
			
	} else if (componentId == ComponentId.localModemProfileCapabilityModel) { 
		// The local and remote profile-capability sensors differ only in the flag: true for local
		// and false for remote.
		value = createSensor(target, true);      
	} else if (componentId == ComponentId.remoteModemProfileCapabilityModel) {
		value = createSensor(target, false);      
	} else if (componentId == ComponentId.modemProfileSensor) {
		// The remote profile-capability table is wrapped in a sensor model with a period of 4000,
		// the same figure createSensor gives the table itself.
		RouteTable wrappedModemProfCapModel = (RouteTable)getDefaultModel(ComponentId.remoteModemProfileCapabilityModel);
		SensorModel wrapperSensor;
		wrapperSensor = new SensorModel (target,
                getRootNode(),
                getLocator(),
                wrappedModemProfCapModel);
		wrapperSensor.setPeriod(
            4000);
		value = wrapperSensor;
	} else if (componentId == ComponentId.operationalHistoryViewModel) {
		TimelinePeriodList qHourBucketManager =
			(TimelinePeriodList)getDefaultModel(ComponentId.timelineQHour);
        TimelinePeriodList dayBucketManager =
        	(TimelinePeriodList)getDefaultModel(ComponentId.timelineDay);
        // Both timelines get add3 with Protection.NONE before the range model takes them, whatever
        // role they were built with.
        qHourBucketManager.add3(
				Protection.NONE);        
            dayBucketManager.add3(
            		Protection.NONE);    

		value = new BucketRangeModel(
            qHourBucketManager,
            dayBucketManager,
            target,
            false);    
	} else if (componentId == ComponentId.oduPresenceModel) {
    ModelFactory presenceSensor =
			(ModelFactory)getModelFor(
				ComponentId.detectedPhysicalComponentsSensor,
				ProtectionType.LEVEL_A);
    value = 
      new ValidityModel(
              target,
              getIdentity().getPrimaryPhysicalLocation(),
              presenceSensor);
	} else if (componentId == ComponentId.timelineDay) {
		// The day timeline is built like the quarter-hour one below. They differ only in the
		// log-range attribute and message, the HistorySensor interval constant and the bucket
		// count.
		DateAndTimeValueInterface dateAndTime = 
			(DateAndTimeValueInterface)getModelFor(
				ComponentId.dateTimeSensor,
				ProtectionType.LEVEL_A);
    // The log range is an integer parameter starting from IntValue(0).
    DependentService dayLogRangeData =
		      new DependentService(
	            	target,
	            	this.getRootNode(),
	            	this.getLocator(),
	            	new IntegerParameter(
                    Messages.DAY_LOG_RANGE
                       .getText(false),
	            		AttributeIds.DAY_LOG_RANGE,
						new IntValue(0)));        
		final HistorySensor dayTimeSensor =
			new HistorySensor(
                target,
            	getDomain(),
                getLocator(),
				dateAndTime,
				dayLogRangeData, HistorySensor.LONG_INTERVAL);
		final AlarmLogModel correlatedAlarmLog = 
			(AlarmLogModel)getModelFor(
				ComponentId.terminalCorrelatedAlarmLogModel,
				ProtectionType.LEVEL_A);
		final MessageFilter clearContents = 
			(MessageFilter)getModelFor(
				ComponentId.historyClearModel,
				ProtectionType.LEVEL_A);

		// The day manager is given 30 buckets, against 672 (7 * 24 * 4) for the quarter-hour
		// manager.
		value = new SensorBucketManager(
			target,
			dayTimeSensor,
			30,
			correlatedAlarmLog,
			clearContents,
			getComponentRole());
	} else if (componentId == ComponentId.timelineQHour) {
		DateAndTimeValueInterface dateAndTime = 
			(DateAndTimeValueInterface)getModelFor(
				ComponentId.dateTimeSensor,
				ProtectionType.LEVEL_A);
    DependentService qHourLogRangeData =
		      new DependentService(
            	target,
            	this.getRootNode(),
            	this.getLocator(),
            	new IntegerParameter(
                   Messages.QUARTER_HOUR_LOG_RANGE
                   .getText(false),
            		AttributeIds.QUARTER_HOUR_LOG_RANGE,
					new IntValue(0)));        
		final HistorySensor sensor =
			new HistorySensor(
                target,
            	getDomain(),
                getLocator(),
				dateAndTime,
				qHourLogRangeData, HistorySensor.SHORT_INTERVAL);
		final AlarmLogModel correlatedAlarmLog = 
			(AlarmLogModel)getModelFor(
				ComponentId.terminalCorrelatedAlarmLogModel,
				ProtectionType.LEVEL_A);
		final MessageFilter clearContents = 
			(MessageFilter)getModelFor(
				ComponentId.historyClearModel,
				ProtectionType.LEVEL_A);
		value = new SensorBucketManager(
			target,
			sensor,
			7 * 24 * 4,
			correlatedAlarmLog,
			clearContents,
			getComponentRole());
		
	} else {
    		value = super.createComponent(componentId, target);
    	}
		return value;
  }
  
  /**
   * Builds a route table from the root node and locator and passes the flag both to its
   * constructor and to setLocal. It then sets the table's refresh interval to 4000.
   */
  private NamedModel createSensor(
	      final NamedStateHolder target, final boolean theRepark) { 
	        final RouteTable sensor = new RouteTable(
	                target,
				            getRootNode(),
				            getLocator(),
				            theRepark);
	     sensor.setRefreshInterval(4000);
	     sensor.setLocal(
	        theRepark);
	        return sensor;
	    }
  
  
  /**
   * Builds a sensor value model for the holder with a refresh interval of 1500, shorter than the
   * 4000 of the profile-capability tables.
   */
  private NamedModel createModel(final NamedStateHolder target) { 

    final SensorValueModel value =
        new SensorValueModel(
            target,
            getRootNode(),
            getLocator());

    value.setRefreshInterval(1500);
    return value;    
  }
  
  /**
   * Finds the role from the parent of this factory's identity, which must be a ProtectedPair or
   * the cast throws ClassCastException. An unprotected pair gives NONE. In a protected pair, an
   * identity equal to the pair's primary gives PRIMARY and any other gives SECONDARY.
   */
  private Protection getComponentRole() {
	     final ProtectableComponent localIdentity = getIdentity();
	     final ProtectedPair localParent = (ProtectedPair)localIdentity.getParent();
	     if (localParent.isProtected()) {
	         if (localParent.getPrimaryComponent().equals(localIdentity)) {
	             return Protection.PRIMARY;
	         } else {
	             return Protection.SECONDARY;
	         }
	     } else {
	         return Protection.NONE;
	     }
	 }
}
