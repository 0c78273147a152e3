/*
 * Fixed set of change-event kinds that are compared by identity. The private constructor rejects
 * null text, so only the four constants built in the static block exist. toString shows a
 * constant's text in brackets.
 */
package wmt.common.framework;

import unnamed.Messages;
import unnamed.Preconditions;

public final class ChangeEventType {
	private final String text;
	public static final ChangeEventType MODEL_CHANGE;
	public static final ChangeEventType MODEL_WRITE;
	public static final ChangeEventType LOCALIZED_CHANGE;
	public static final ChangeEventType LOCALIZED_STATUS;

	private ChangeEventType ( String text )
	{
		Preconditions.requireNonNull( text );
		this.text= text;
	}

	public final String toString()
	{
		return "TerminalServicesEventType[" + this.text + "]";
	}

	static
	{
		MODEL_CHANGE = new ChangeEventType( "Generic change." );

		MODEL_WRITE = new ChangeEventType( "Model write status." );

		// These two take their text from the message catalog when the class loads; the other two
		// use fixed strings.
		LOCALIZED_CHANGE = new ChangeEventType( Messages.LOCALIZED_CHANGE_EVENT.translate(false, new String[0]));

		LOCALIZED_STATUS = new ChangeEventType( Messages.LOCALIZED_STATUS_EVENT.translate(false, new String[0]));
	}
}
