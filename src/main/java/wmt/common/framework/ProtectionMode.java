/*
 * Summaries that pair one of two name formats with an alarm severity. The static block builds
 * eleven fixed instances, and find maps a severity level and format id back to one of them.
 * compareTo orders by severity first, then by format level. Names and text join the format name
 * with the severity's values, while the icon and description come from the severity alone.
 */
package wmt.common.framework;

import javax.swing.Icon;

import unnamed.Messages;

public final class ProtectionMode implements ComponentSummary
{
	/**
	 * Its name prefixes getName and getText, and its level is the id matched by find and the
	 * tie-break in compareTo.
	 */
	private final NamedDescriptor format;
	/**
	 * Supplies the icon, the description and the primary sort key.
	 */
	private final AlarmSeverity severity;
	private static final NamedDescriptor textFormat;
	private static final NamedDescriptor iconFormat;
	private static ProtectionMode PRIMARY_NONE;
	public static final ProtectionMode PRIMARY_ENABLED;
	public static final ProtectionMode PRIMARY_DISABLED;
	public static final ProtectionMode PRIMARY_ALERT;
	private static ProtectionMode SECONDARY_NONE;
	private static ProtectionMode SECONDARY_ENABLED;
	public static final ProtectionMode SECONDARY_DISABLED;
	public static final ProtectionMode SECONDARY_ALERT;
	public static final ProtectionMode SECONDARY_WARNING;
	public static final ProtectionMode SECONDARY_INFO;
	public static final ProtectionMode SECONDARY_OFF;
	
	private ProtectionMode ( final NamedDescriptor format, final AlarmSeverity severity )
	{
		this.format= format;
		this.severity= severity;
	}
	
	// Looks up a mode by severity level and format id; SECONDARY_OFF is not searched.
	public static ProtectionMode find(final int severityLevel, final int formatId) {
		// Because SECONDARY_OFF is absent, UNKNOWN severity with the text format's id yields null;
		// otherwise the first matching entry in this order wins.
		final ProtectionMode[] modes = { ProtectionMode.PRIMARY_NONE, ProtectionMode.PRIMARY_ENABLED, ProtectionMode.PRIMARY_DISABLED, ProtectionMode.PRIMARY_ALERT, ProtectionMode.SECONDARY_NONE, ProtectionMode.SECONDARY_ENABLED, ProtectionMode.SECONDARY_DISABLED, ProtectionMode.SECONDARY_ALERT, ProtectionMode.SECONDARY_WARNING, ProtectionMode.SECONDARY_INFO, };
		for (int i = 0; i < modes.length; ++i) {
			final ProtectionMode value = modes[i];
			if (value.severity.getLevel() == severityLevel && value.format.getLevel() == formatId) {
				return value;
			}
		}
		// No searched instance has this severity and format pair.
		return null;
	}
	
	@Override
	public final String toString() {
		return this.format.describe(this.severity);
	}
	
	public final int getSeverityLevel() {
		return this.severity.getLevel();
	}
	
	public final int getFormatId() {
		return this.format.getLevel();
	}
	
	@Override
	public final String getName() {
		return this.format.getName() + " " + this.severity.getName();
	}
	
	@Override
	public final Icon getIcon() {
		return this.severity.getIcon();
	}
	
	@Override
	public final String getDescription() {
		return this.severity.getDescription();
	}
	
	@Override
	public final int compareTo(final Object o) {
		// Passing anything other than a ProtectionMode throws ClassCastException.
		final ProtectionMode component = (ProtectionMode)o;
		final int n;
		// Severity decides first. Equal severities fall through to the format level difference:
		// SECONDARY_ENABLED and PRIMARY_NONE both use INFORMATIONAL, so their result is
		// textFormat's level minus iconFormat's level.
		if ((n = this.severity.compareTo(component.severity)) == 0) {
			return this.format.getLevel() - component.format.getLevel();
		}
		return n;
	}
	
	@Override
	public final String getText() {
		return this.format.getName() + " " + this.severity.getText();
	}
	
	static {
		// The formats are made first because every constructor call below reads them; placed
		// later, the instances would store null formats.
		textFormat = new PlainNameFormat(Messages.TEXT_FORMAT_NAME.translate(false, new String[0]), 1);
		iconFormat = new SuffixedNameFormat(Messages.ICON_FORMAT_NAME.translate(false, new String[0]), 2);
		// The first five use the icon format with INFORMATIONAL through CRITICAL. The next five
		// repeat those severities with the text format, and SECONDARY_OFF adds UNKNOWN.
		ProtectionMode.PRIMARY_NONE = new ProtectionMode(ProtectionMode.iconFormat, AlarmSeverity.INFORMATIONAL);
		PRIMARY_ENABLED = new ProtectionMode(ProtectionMode.iconFormat, AlarmSeverity.WARNING);
		PRIMARY_DISABLED = new ProtectionMode(ProtectionMode.iconFormat, AlarmSeverity.MINOR);
		PRIMARY_ALERT = new ProtectionMode(ProtectionMode.iconFormat, AlarmSeverity.MAJOR);
		ProtectionMode.SECONDARY_NONE = new ProtectionMode(ProtectionMode.iconFormat, AlarmSeverity.CRITICAL);
		ProtectionMode.SECONDARY_ENABLED = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.INFORMATIONAL);
		SECONDARY_DISABLED = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.WARNING);
		SECONDARY_ALERT = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.MINOR);
		SECONDARY_WARNING = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.MAJOR);
		SECONDARY_INFO = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.CRITICAL);
		SECONDARY_OFF = new ProtectionMode(ProtectionMode.textFormat, AlarmSeverity.UNKNOWN);
	}
}
