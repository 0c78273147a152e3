package wmt.common.components;

/**
<code>ComponentException</code> signals a component state error.
*/
public class ComponentException extends Exception
{
	/**
	 * err is used as the exception message.
	 */
	public ComponentException(String err)
	{
		super(err);
	}

	public ComponentException()
	{
	}
}
