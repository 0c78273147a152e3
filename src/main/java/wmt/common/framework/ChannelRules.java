package wmt.common.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TerminalType;

/**
 * Static slot rules per terminal type; a type without rules allows no pair.
 */
public final class ChannelRules
{
    private static final Map pairRules = new HashMap();

    public static boolean isAllowedPair(TerminalType terminaltype, ContextId contextid, ContextId contextid1)
    {
        List list;
        // Pairs are matched in the order given, so a reversed pair is only allowed if ContextPair
        // equality treats it as the same.
        if((list = (List)pairRules.get(terminaltype)) == null)
            return false;
        else
            return list.contains(new ContextPair(contextid, contextid1));
    }

    public static boolean isAllowedLevel(TerminalType terminaltype, ContextId contextid)
    {
        // Only slot contexts qualify; standard terminals allow up to slot 4, wide ones up to slot
        // 6, other types none.
        if(!contextid.isSlot())
            return false;
        if(terminaltype.equals(TerminalType.STANDARD))
            return contextid.getIndex() <= ContextId.SLOT4.getIndex();
        if(terminaltype.equals(TerminalType.WIDE))
            return contextid.getIndex() <= ContextId.SLOT6.getIndex();
        else
            return false;
    }

    static 
    {
        List standardPairs;
        (standardPairs = new ArrayList()).add(new ContextPair(ContextId.SLOT1, ContextId.SLOT2));
        standardPairs.add(new ContextPair(ContextId.SLOT1, ContextId.SLOT3));
        standardPairs.add(new ContextPair(ContextId.SLOT1, ContextId.SLOT4));
        standardPairs.add(new ContextPair(ContextId.SLOT2, ContextId.SLOT3));
        standardPairs.add(new ContextPair(ContextId.SLOT2, ContextId.SLOT4));
        standardPairs.add(new ContextPair(ContextId.SLOT3, ContextId.SLOT4));
        // Standard terminals allow any two distinct slots of 1 to 4, six pairs.
        pairRules.put(TerminalType.STANDARD, standardPairs);
        List widePairs;
        (widePairs = new ArrayList()).add(new ContextPair(ContextId.SLOT1, ContextId.SLOT4));
        widePairs.add(new ContextPair(ContextId.SLOT2, ContextId.SLOT5));
        widePairs.add(new ContextPair(ContextId.SLOT3, ContextId.SLOT6));
        // Wide terminals allow only the pairs 1-4, 2-5 and 3-6.
        pairRules.put(TerminalType.WIDE, widePairs);
    }
}
