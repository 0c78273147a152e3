/*
 * Closed set of signal types, each with a short code returned by toString, a localized description
 * and a creation-order ordinal used by compareTo; equality is identity.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.Preconditions;

public final class SignalType implements Comparable
{
    public static final SignalType sessionType;
    public static final SignalType altSessionType;
    public static final SignalType codecType;
    public static final SignalType framingType;
    private static int count;
    private final String code;
    private final String description;
    private final int ordinal;

    private SignalType(String codeText, String descriptionText)
    {
        // Ordinals come from the shared counter in construction order: sessionType 0,
        // altSessionType 1, codecType 2, framingType 3.
        ordinal = count++;
        Preconditions.requireNonNull(codeText, descriptionText);
        code = codeText;
        description = descriptionText;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String toString()
    {
        return code;
    }

    public final boolean equals(Object obj)
    {
        // Identity only, so sessionType and altSessionType differ even though both print as S.
        return this == obj;
    }

    public final int compareTo(Object obj)
    {
        // Any other object, null included, gives 1; between two types the result is the ordinal
        // difference, so codecType against sessionType gives 2 - 0 = 2.
        if(!(obj instanceof SignalType))
            return 1;
        else
            return ordinal - ((SignalType)obj).ordinal;
    }

    static
    {
        sessionType = new SignalType("S", AttributeKeys.SESSION_TYPE_DESCRIPTION.getText(false, new String[0]));
        altSessionType = new SignalType("S", AttributeKeys.ALT_SESSION_TYPE_DESCRIPTION.getText(false, new String[0]));
        codecType = new SignalType("c2", AttributeKeys.CODEC_TYPE_DESCRIPTION.getText(false, new String[0]));
        framingType = new SignalType("F", AttributeKeys.FRAMING_TYPE_DESCRIPTION.getText(false, new String[0]));
        new SignalType("AOU", "AOU");
        count = 0;
    }
}
