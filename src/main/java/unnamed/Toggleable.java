package unnamed;

/**
 * A report that can be switched between two sets of reports before it is produced.
 */
public interface Toggleable extends ExportableReport
{
	/** Selects one of the two sets of reports and starts producing it. */
	public abstract void setEnabled(boolean state);
}
