/*
 * Holds a component's context, the module type expected there, the type actually detected, a
 * status map and a ghosted flag, all fixed at construction. The display id and the status checks
 * are derived from these values. The expected type is used in preference to the detected one
 * unless it is NONE. A component counts as good only when both types match and its overall status
 * reports busy. Equality and hashing go through a reflection helper instead of hand-written field
 * comparisons.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;
import wmt.common.framework.PortSide;

final public class ComponentDescriptor
  implements ValueChangeListener2
{
	private final ContextId									_contextId;
	private final ModuleType								_expectedComponentType,
															_detectedComponentType;
	private final ViewRendererMap							_moduleStatus;
	private final boolean									_ghosted;

	public ComponentDescriptor(
		  final ContextId context
		, final ModuleType expectedComponentType
		, final ModuleType detectedComponentType
		, final ViewRendererMap moduleStatus
		, final boolean ghosted )
	{
		_contextId					= context;
		_expectedComponentType		= expectedComponentType;
		_detectedComponentType		= detectedComponentType;
		_moduleStatus				= moduleStatus;
		_ghosted					= ghosted;
	}
	
	public final ModuleType				getExpectedComponentType()	{ return _expectedComponentType; }
	
	public final ModuleType				getDetectedComponentType()	{ return _detectedComponentType; }
	
	/**
	 * Fans and NCC are shown by type name alone. Any other type gets the context index appended,
	 * so a type named "X" at index 3 yields "X 3".
	 */
	public final String						getId() {
		final ModuleType anyComponentType;
		if ( ( anyComponentType = getAnyComponentType() ).isFan() ) {
			return anyComponentType.getName();
		}
		else if ( anyComponentType == ModuleType.NCC )
			return anyComponentType.getName();
			
		return anyComponentType.getName() + " " + _contextId.getIndex();
	}
	
	
	
	/**
	 * Falls back to the detected type only when nothing is expected (NONE), so a slot with an
	 * expected type is always named after that type.
	 */
	public final ModuleType				getAnyComponentType() {
		final ModuleType
			componentType = _expectedComponentType == ModuleType.NONE
				? _detectedComponentType
				: _expectedComponentType;

		return componentType;
	}
	
	/**
	 * Uses equals on the detected type, so a null detected type would not reach the comparison
	 * safely.
	 */
	public final boolean					isDetectedExpected() {
		return _detectedComponentType.equals( _expectedComponentType ); }
	
	public final ContextId					getContextId()				{ return _contextId; }

	/**
	 * The overall status is the renderer stored under PortSide.NONE; per-side entries are reached
	 * through getStatusTree.
	 */
	public final StatusKind					getStatus()					{ return _moduleStatus.getRenderer(PortSide.NONE); }

	public final ViewRendererMap				getStatusTree()				{ return _moduleStatus; }
	
	public final boolean					isGhosted()
	{
		return _ghosted;
	}
	
	public final int							hashCode()					{ return ReflectionHelper.hashCode( this ); }

	public final boolean					equals( final Object obj )	{ return ReflectionHelper.equalsDeep( this, obj ); }

	public final boolean					isGood() {
		return isDetectedExpected() && getStatus().isBusy();
	}
}
