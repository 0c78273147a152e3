/*
 * One-way operation that picks a bit rate from the list publisher: the selected encoding's rate if
 * the list holds it, otherwise the previous result if still listed, otherwise NONE. Only the first
 * case writes back to resultSource. inverse ignores writes, so values set from the result side
 * never reach the selection.
 */
package unnamed;

import java.util.List;

// Chooses the option to use based on the current selection, falling back to the previous result.
final class SelectionResolver implements portal.publishers.TwoWayOperation
{
	private final portal.publishers.Publisher selectionSource;
	private final portal.publishers.Publisher resultSource;
	private final portal.publishers.Publisher listSource;
		
	public SelectionResolver( portal.publishers.Publisher listSource, portal.publishers.Publisher selectionSource, portal.publishers.Publisher resultSource) 
	{
		this.listSource = listSource;
		this.selectionSource = selectionSource;
		this.resultSource = resultSource;
	}
	
	public void inverse( final Object object) 
	{
		// Unidirectional
	}

	public Object operate()
	{
		Object result = null;
		final List list = (List) listSource.getValue();
		
		if ( list.contains( ((EncodingEnum) selectionSource.getValue()).getRate()))
		{
			result = ((EncodingEnum) selectionSource.getValue()).getRate();
			resultSource.setValue( result);
		}
		else if ( list.contains( 
				(result = (wmt.common.framework.BitRateType) resultSource.getValue()))) 
		{
			// Leave it alone.
		}
		else
			result = wmt.common.framework.BitRateType.NONE;
		
		return result;
	}

	public portal.publishers.Operand[] getOperands()
	{
		return new portal.publishers.Publisher[] {
				resultSource, selectionSource, listSource };
	}
}
