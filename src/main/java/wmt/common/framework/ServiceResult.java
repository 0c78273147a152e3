package wmt.common.framework;

import unnamed.Texts;

/**
 * A fixed set of four instances with private construction, so identity comparison is enough.
 */
public final class ServiceResult
{
     // Prevent construction and manipulation of states outside this class.

    private ServiceResult(String text)
    {
        this.text = text;
    }

    /**
     * Get the String of this ServiceResult.
     * @return The text of this ServiceResult.
     */
    public final String toString()
    {
        return text;
    }

    public final static ServiceResult SUCCESS = new ServiceResult(Texts.SUCCESS_RESULT_NAME.resolve(false, new String[0]));

    public final static ServiceResult WARNING = new ServiceResult(Texts.WARNING_RESULT_NAME.resolve(false, new String[0]));

    /**
     * Unlike the others, this text is a literal and is not resolved from Texts.
     */
    public final static ServiceResult FAILURE = new ServiceResult("Failure");

    public final static ServiceResult ERROR = new ServiceResult(Texts.ERROR_RESULT_NAME.resolve(false, new String[0]));

    // The textual description of this condition.
    private final String text;
    private static Class componentClass;

    static 
    {
        Class class2;
        if ((class2 = componentClass) == null) {
            class2 = componentClass = (new ServiceResult[0]).getClass().getComponentType();
        }
        class2.desiredAssertionStatus();
    }
}
