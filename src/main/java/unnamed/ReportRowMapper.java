/*
 * Maps a ContextState to a CompositeMapNode of publishers that describe one report row. For a slot
 * whose type is a container, the context id is first moved to its ODU form. The scope is then
 * reframed on that id. Publishers for state, value, cached entry, flagged label and service state
 * are built from the reframed scope and put in one eager map. The map is keyed by MainView and
 * ObjectDefs constants.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.Constant;
import portal.publishers.FallbackPublisher;
import portal.publishers.FlaggedPublisher;
import portal.publishers.MappedPublisher;
import portal.publishers.Mapper;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.LedPanelStatus;
import syviza.definition.ObjectDefs;

final class ReportRowMapper implements Mapper {

	    private final Scope context;

	    public ReportRowMapper(Scope context) {
	        this.context = context;
	    }

	    public Object apply(Object contextTypePairObj) {
	        ContextState pair = (ContextState) contextTypePairObj;

	        ContextId contextId = pair.getContextId();
	        // Container types on a slot are looked up at the ODU level instead of at the slot.
	        if (contextId.isSlot() && pair.getType().isContainer()) {
	            contextId = contextId.toOdu();
	        }
	        Scope framedContext = context.withFramework(contextId);

	        // The name-table row feeds both the HTML label and the service-state evaluation below.
	        MappedPublisher nameRow = new MappedPublisher(framedContext.getTable(ObjectDefs.NAME_TABLE), new NameTableMapper());

	        Map eagerMap = new HashMap();
	        ContextComponentPublishers publisherFactory = new ContextComponentPublishers(framedContext);
	        eagerMap.put(MainView.STATE_PUBLISHER, publisherFactory.createStatePublisher());
	        eagerMap.put(MainView.VALUE_PUBLISHER, publisherFactory.createValuePublisher());
	        eagerMap.put(ObjectDefs.CACHED_ENTRY, framedContext.getCachedPublisher(ObjectDefs.CACHED_ENTRY));

	        // The label comes from the cached LABEL publisher, with the constant "?" as the second
	        // entry in the fallback list.
	        FallbackPublisher label = new FallbackPublisher(new Publisher[] {
	            framedContext.getCachedPublisher(ObjectDefs.LABEL),
	            new Constant("?")
	        });
	        // The HTML label, computed from the name row and the label, is wrapped in a
	        // FlaggedPublisher with flag value 32 and the green loop status.
	        FlaggedPublisher flagPublisher = new FlaggedPublisher(
	            new OperationExpression(nameRow, label, new HtmlLabelFunction(this, nameRow, label)),
	            (short) 32, LedPanelStatus.greenLoopStatus);

	        // "-" is the second entry behind the flagged label.
	        eagerMap.put(MainView.FLAG_PUBLISHER, new FallbackPublisher(new Publisher[] {
	            flagPublisher, new Constant("-")
	        }));

	        Publisher serviceState = framedContext.getTable(ObjectDefs.SERVICE_STATE);
	        Publisher serviceStatePublisher = new OperationExpression(nameRow,
	            serviceState,
	            new InServiceStateEvaluator(this, nameRow, serviceState));

	        // -1 is the second entry behind the computed service state.
	        eagerMap.put(ObjectDefs.SERVICE_STATE, new FallbackPublisher(new Publisher[] {
	            serviceStatePublisher, new Constant(-1)
	        }));

	        // The node is built from the single eager map, with true as its first argument.
	        return new CompositeMapNode(true, new Map[] {
	            eagerMap });
	    }
	}
