package wmt.common.components;

import unnamed.Scope;

/**
Produces a <code>View</code> containing one or more <code>StateHolder</code>
controlled widgets, based on a given <code>Models</code> set.
*/
public interface ModelViewFactory
{
	/**
	 * Builds a view for the given context from the named models.
	 */
	RefreshableComponent create(Scope modelContext, ModelAccessor namedModels);

}
