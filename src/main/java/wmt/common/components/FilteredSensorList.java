package wmt.common.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AlarmLogSource;
import unnamed.MessageFilter;
import unnamed.Preconditions;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ServiceAvailability;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Holds the items of an AlarmLogSource that pass every registered ItemFilter, recomputes that list
 * when the source model or a filter changes, and then notifies its own listeners. Filters are
 * checked in the order they were added, and the first rejection drops the item; with no filters,
 * every item passes. The constructor always installs one ExclusionFilter built from the
 * MessageFilter.
 */
public final class FilteredSensorList extends MonitoringService implements ServiceAvailability
{
	private AlarmLogSource sourceModel;

	private final List filters = new ArrayList();

	private SensorComparator historyFilter = null;
	private List filteredItems = new ArrayList();

	// filter added via addFilter() will trigger rebuild()
	private ModelChangeListener filterListener;

	public FilteredSensorList(NamedStateHolder stateHolder, AlarmLogSource sourceModel, MessageFilter messageFilter)
	{
		super(stateHolder);
		if (sourceModel == null)
		{
			throw new IllegalArgumentException();
		}

		this.sourceModel = sourceModel;
		new RefreshListener(this);
		// Must be set before addFilter is first called below, because addFilter registers this
		// listener on each filter.
		this.filterListener = new RedrawListener(this);

		rebuild(0);

		addServiceDependencies(sourceModel);
		addServiceDependencies(messageFilter);
		addMonitoredModel(sourceModel);
		addFilter(new ExclusionFilter("historyClearFilter", messageFilter));
	}

	public final void addFilter(ItemFilter filter)
	{
		Preconditions.requireNonNull(filter);
		filters.add(filter);
		filter.addModelChangeListener(filterListener);
		rebuild(1);
	}

	/**
	 * rebuild swaps in a new list instead of changing the old one, so a view returned earlier
	 * keeps showing the items from the time it was taken.
	 */
	public final List getFilteredItems()
	{
		return Collections.unmodifiableList(filteredItems);
	}

	protected final void onMonitoredModelChange(ParameterEvent event)
	{
		rebuild(0);
	}

	// rebuild the filtered copy of the sourceModel data
	private void rebuild(int mode)
	{
		ArrayList updatedItems;
		// Modes 0 and 1 filter the source items again; any other mode, such as 2, only republishes
		// a copy of the current result, and listeners are still notified.
		if (mode == 0 || mode == 1)
		{
			// rebuild data state from model
			List items = sourceModel.getItems();
			updatedItems = new ArrayList();
			NEXT_ITEM:
			for (Iterator iterator = items.iterator(); iterator.hasNext(); )
			{
				AlarmEvent item = (AlarmEvent) iterator.next();
				for (int k = 0; k < filters.size(); k++)
				{
					ItemFilter filter;
					if (!(filter = (ItemFilter) filters.get(k)).accepts(item))
					{
						continue NEXT_ITEM;
					}
				}
				updatedItems.add(item);
			}

		} else
		{
			// keep a copy of the existing filtered items
			updatedItems = new ArrayList(filteredItems);
		}

		filteredItems = updatedItems;
		notifyModelChangeListeners();
	}

	static void access$700(FilteredSensorList self)
	{
		self.rebuild(2);
	}

	static void access$800(FilteredSensorList self)
	{
		self.rebuild(1);
	}

}
