/*
 * Chooses the operation for the ContextId currently held by statusSource and returns it from
 * operate. A slot context whose channel state is all clear uses the renderer registered for the
 * module type of its secondary alarm set. A protection context whose level is not super and maps
 * to itself under toSuperProtection combines the operations resolved for its source and
 * destination protection into an IntersectionOperation. All other cases use the default renderer.
 * The three publishers are exposed as operands, and inverse does nothing.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;

final class OperationResolver implements TwoWayOperation {

	    public OperationResolver(Scope context, Publisher statusSource, ChannelSet bundleSet,
	            ProtectionPairManager protectionSet) {
	        this.context = context;
	        this.statusSource = statusSource;
	        this.bundleSet = bundleSet;
	        this.protectionSet = protectionSet;
	    }

	    public Operand[] getOperands() {
	        return (new Operand[] {
	            statusSource, bundleSet, protectionSet
	        });
	    }

	    private TwoWayOperation resolveOperation(ContextId context) {
	        OperationCreator renderer = null;
			if (context.isSlot()) {
		            if (bundleSet.getChannelState(context).isAllClear()) {
		                ModuleType moduleType = bundleSet.getChannelState(context).getSecondaryAlarmSet();
		                // The renderers map may have no entry for this module type; a null
		                // renderer falls through to the default renderer below.
		                renderer = (OperationCreator) SourceFactory.renderers.get(moduleType);
		            } else {
		                return SourceFactory.defaultRenderer.create(this.context);
		            }
		        } else if (context.isProt()) {
		            ProtectionType pt = protectionSet.getProtectionInfo2(context).getProtectionLevel();
		            // Both tests must hold: the level is not a super level, and toSuperProtection
		            // returns the same level.
		            if (!pt.isSuperProtection() && pt.toSuperProtection() == pt) {
		                ProtectionType[] superTypes = new ProtectionType[] {
		                    ProtectionType.SUPER_FREQUENCY_DIVERSITY, ProtectionType.SUPER_RING_PROTECTION
		                };
		                ProtectionInfo info = protectionSet.getProtectionInfo2(context);
		                // Recurses once for the source protection context and once for the
		                // destination; the two results are combined with the two super protection
		                // types.
		                return new IntersectionOperation(this, resolveOperation(info.getSourceProtection()), resolveOperation(info.getDestinationProtection()), superTypes);
		            } else {
		                return SourceFactory.defaultRenderer.create(this.context);
		            }
		        }
		        if (renderer != null) {
		            // A registered renderer receives the scope reframed onto the resolved context,
		            // while every default-renderer path gets the unframed scope.
		            return renderer.create(this.context.withFramework(context));
		        } else {
		            return SourceFactory.defaultRenderer.create(this.context);
		        }
	    }

	    public void inverse(Object obj) {
	    }

	    public Object operate() {
	        return resolveOperation((ContextId) statusSource.getValue());
	    }

	    private final Publisher statusSource;
	    private final ChannelSet bundleSet;
	    private final ProtectionPairManager protectionSet;
	    private final Scope context;
	}
