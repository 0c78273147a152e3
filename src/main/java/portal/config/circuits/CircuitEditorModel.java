/*
 * Describes the circuit editing step from the staged change set that each row of the circuit table
 * keeps under CircuitSupport.validProperty. A row whose set is non-empty counts as pending:
 * isEnabled reports whether any such row exists, getSubtitle lists their descriptions as HTML, and
 * refresh deletes those rows. create builds the publisher that pairs the scope's circuit table
 * with a ProviderFunction over it.
 */
package portal.config.circuits;

import java.util.List;

import portal.publishers.BundleTable;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import portal.ui.widgets.WidgetInfo;

import unnamed.AttributeKeys;
import unnamed.LocalizedString;
import unnamed.Scope;
import unnamed.Strings;
import unnamed.TransactionManager;

import wmt.common.framework.ContextId;
import wmt.common.framework.SortedChangeSet;

/**
 * This is the widget info for editing circuits. It works on the
 * staged change sets of the circuit table.
 */
public final class CircuitEditorModel implements WidgetInfo
{
	private final BundleTable circuits;

	public CircuitEditorModel(final BundleTable circuits)
	{
		this.circuits = circuits;
	}

	public void refresh()
	{
		// All removals run in one transaction, and end is in finally so it runs even if a removal
		// throws.
		TransactionManager.begin();
		try
		{
			// Walks from the last row down so removing row i never shifts a row not yet visited;
			// with pending rows 1 and 2, row 2 goes first and index 1 stays valid.
			for (int i = this.circuits.getRowCount() - 1; i >= 0; --i)
			{
				final SortedChangeSet staged = (SortedChangeSet)this.circuits.getValue(i, CircuitSupport.validProperty);
				if (!staged.isEmpty())
					this.circuits.removeRow(i);
			}
		}
		finally
		{TransactionManager.end();}
	}

	public boolean isEnabled()
	{
		for (int i = 0; i < this.circuits.getRowCount(); ++i)
		{
			final SortedChangeSet staged = (SortedChangeSet)this.circuits.getValue(i, CircuitSupport.validProperty);
			// Stops at the first pending row found.
			if (!staged.isEmpty())
				return true;
		}
		return false;
	}

	public String getTitle()
	{return AttributeKeys.editCircuitsTitle.format(false, new String[0]);}

	public String getDescription()
	{return AttributeKeys.editCircuitsDescription.format(false, new String[0]);}

	public ContextId getPayload()
	{return ContextId.TERMINAL;}

	public String getHint()
	{
		return "ConfEditCircuits";
	}

	public String getSubtitle()
	{
		final StringBuffer html = new StringBuffer();
		html.append("<html>");
		final int size = this.circuits.getRowCount();
		for (int i = 0; i < size; ++i)
		{
			final SortedChangeSet staged1 = (SortedChangeSet)this.circuits.getValue(i, CircuitSupport.validProperty);
			if (!staged1.isEmpty())
			{
				final SortedChangeSet staged = staged1;
				final String list = staged.describeAll();
				// Each description is turned into HTML lines followed by a break, so pending rows
				// stack one after another; with none pending the result is only the empty html
				// wrapper.
				html.append(Strings.toHtmlLines(list));
				html.append("<br>");
			}
		}
		html.append("</html>");
		return html.toString();
	}

	public static Publisher create(final Scope context)
	{
		final Scope top = context;
		final BundleTable circuits = CircuitSupport.fetchCircuits(top);
		return new OperationExpression(new ProviderFunction(circuits), circuits);
	}
}
