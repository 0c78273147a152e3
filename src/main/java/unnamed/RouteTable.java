/*
 * Paged table of route rows that uses the primary or the secondary route definitions, as the
 * constructor flag chooses. isEnabled2 rebuilds a sorted set holding the selected values of all
 * rows that are not the default option, then calls the superclass, and getPorts returns that set
 * as an array.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import syviza.definition.Definitions;
import syviza.definition.ObjectDef;

public final class RouteTable extends PagedTableModel implements PortHolder {

	/**
	 * TreeSet removes duplicate values and sorts by natural order, so the values must be
	 * comparable with one another.
	 */
	private Set routes = new TreeSet();
	ObjectDef definition;

	public RouteTable(
			NamedStateHolder namedState,
			ProtocolFactory definition,
			Locatable provider,
			boolean primary) {
		super(namedState, definition, provider);
		// The definition is set before loadModel, which receives this table.
		this.definition = primary ? Definitions.PRIMARY_ROUTES : Definitions.SECONDARY_ROUTES;
		loadModel(new PathSupplierFactory(this, new ModelChangeForwarder(this)));
	}

	public void isEnabled2() {
		// Clearing first makes removed or defaulted rows drop out of the set.
		routes.clear();
		Collection view = getRows();
		for (Iterator itr = view.iterator(); itr.hasNext();) {
			OptionSelectorModel vmd = (OptionSelectorModel) itr.next();
			if (vmd.isDefaultOption()) {
				continue;
			}
			routes.add(vmd.getSelectedValue());
		}
		super.isEnabled2();
	}

	/**
	 * @return the selected values of all rows that are not the default option
	 */
	public ProtocolType[] getPorts() {
		// Every stored value must be a ProtocolType, or toArray throws ArrayStoreException.
		return (ProtocolType[]) routes.toArray(new ProtocolType[routes.size()]);
	}
}
