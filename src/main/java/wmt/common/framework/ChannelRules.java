/*
 * Static rule tables that decide which slot contexts a terminal type may use and which two slots
 * it may pair. The static block fills pairRules once, for STANDARD and WIDE only, and both queries
 * only read it afterwards, so any other terminal type is refused by both.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TerminalType;

public final class ChannelRules
{
    private static final Map pairRules = new HashMap();

    public static boolean isAllowedPair(TerminalType terminalType, ContextId first, ContextId second)
    {
        List pairs;
        if((pairs = (List)pairRules.get(terminalType)) == null)
            return false;
        else
            return pairs.contains(new ContextPair(first, second));
    }

    public static boolean isAllowedLevel(TerminalType terminalType, ContextId context)
    {
        if(!context.isSlot())
            return false;
        // Compares getIndex against the last allowed slot: STANDARD with SLOT5 gives false, WIDE
        // with SLOT5 gives true.
        if(terminalType.equals(TerminalType.STANDARD))
            return context.getIndex() <= ContextId.SLOT4.getIndex();
        if(terminalType.equals(TerminalType.WIDE))
            return context.getIndex() <= ContextId.SLOT6.getIndex();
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
        pairRules.put(TerminalType.STANDARD, standardPairs);
        List widePairs;
        (widePairs = new ArrayList()).add(new ContextPair(ContextId.SLOT1, ContextId.SLOT4));
        widePairs.add(new ContextPair(ContextId.SLOT2, ContextId.SLOT5));
        widePairs.add(new ContextPair(ContextId.SLOT3, ContextId.SLOT6));
        pairRules.put(TerminalType.WIDE, widePairs);
    }
}
