/*
 * Describes a channel page from a source node, a ProtocolFactory, a kind number, a startable flag
 * and an array of mode codes, and turns these into ChannelModel instances. createItems builds one
 * controller for the source and one for each child through createPageWorker. createPageWorker
 * makes a Context from the kind and describe() and passes the ObjectDefs channel and capacity
 * attributes. The static getFlags methods supply the mode code tables, which describe and
 * createPageWorker test the modes against.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.app.AppSettings;
import syviza.definition.ObjectDefs;

public final class PageSpecFactory implements PageSpec
{
	private final FrameworkNode source;
	private final ProtocolFactory context;
    private final int[] modes;
    private final int kind;
    private final boolean startable;
    
    /**
     * These arrays are shared. getFlagsC and getFlagsD always return them as they are, and
     * getFlagsA and getFlagsB do so when SNR display is off, so callers must not modify them.
     */
    private static final int[] flagsA = {1, 75, 76, 13, 4, 2, 5, 25};
    private static final int[] flagsB = {59, 60, 61, 62, 68, 63, 64};
    private static final int[] flagsC = {66, 67, 78, 69, 79, 70, 80, 71, 81, 77};
    private static final int[] flagsD = {73, 74};
    
    public PageSpecFactory(
    		int kind, 
			FrameworkNode source,
			ProtocolFactory context,
			boolean startable,
			int[] modes)
    {
        this.kind = kind;
        this.startable = startable;
        this.modes = modes;
        this.context = context;
        this.source = source;
    }
    
    /**
     * When AppSettings.isShowSnr() is true, this returns a new 9-entry copy with 12 appended;
     * otherwise it returns the shared 8-entry table.
     */
    public static int[] getFlagsA()
    {
        if(AppSettings.isShowSnr())
        {
            int[] flags = new int[flagsA.length + 1];
            System.arraycopy(flagsA, 0, flags, 0, flagsA.length);
            flags[flagsA.length] = 12;
            return flags;
        }
        else
            return flagsA;
    }
    
    /**
     * When AppSettings.isShowSnr() is true, this returns a new 8-entry copy with 65 appended;
     * otherwise it returns the shared 7-entry table.
     */
    public static int[] getFlagsB()
    {
        if(AppSettings.isShowSnr())
        {
            int[] flags = new int[flagsB.length + 1];
            System.arraycopy(flagsB, 0, flags, 0, flagsB.length);
            flags[flagsB.length] = 65;
            return flags;
        }
        else
            return flagsB;
    }

    public static int[] getFlagsC()
    {
        return flagsC;
    }

    public static int[] getFlagsD()
    {
        return flagsD;
    }

    /**
     * Tables are matched by identity, so only the flagsD array object itself gets the fixed-modes
     * title. Otherwise the optional prefix is added when modes starts with 59, or when modes is
     * the flagsB or flagsC array itself. For example, {59, 60} gets the prefix, but a copy of
     * flagsC does not, because 66 is not 59.
     */
    public final String describe()
    {     
        if (modes == flagsD)
            return AttributeKeys.fixedModesTitle.translate(false);

		StringBuffer name = new StringBuffer();
		boolean optional = modes != null
		    		  && modes.length > 0
					  && modes[0] == flagsB[0];
		
		optional = optional 
					|| modes == flagsB
					|| modes == flagsC;
		
		String prefix = optional
					? AttributeKeys.optionalPrefix.translate(false) + " " 
					: "";
                    
		return name.append(prefix)
                 .append(AttributeKeys.channelTitle.translate(false))
		  		   .toString();
	}

	/**
	 * A startable page gives the literal "Startable" directly followed by the translated title,
	 * with no space between them; otherwise only the title is returned.
	 */
	public final String describeStartable()
	{
		return new StringBuffer()
					.append(startable 
							   ? "Startable" 
							   : "")
					.append(AttributeKeys.startableTitle.translate(false))
					.toString();
	}

    public final boolean isStartable()
    {
        return startable;
    }

	public final int getPriority()
	{
		return 10;
	}

	/**
	 * The first item is for the source itself with exclude false; each child then gets an item
	 * with exclude true, in getChildren order.
	 */
	public final Controllable[] createItems(ResultViewManager factory)
	{
		List items = new ArrayList();
        items.add(createItem(source, false, factory));
        
        FrameworkNode[] children = source.getChildren();
        for(int i = 0; i < children.length; i++)
            items.add(createItem(children[i], true, factory));
		
		return ((Controllable[])items.toArray(new Controllable[0]));
	}
    
    /**
     * Builds a one-off spec with kind 0, not startable and the single given mode, then returns the
     * span that its ChannelModel creates for that mode.
     */
    public static Pair createPage(Scope scope, int mode)
    {
        FrameworkNode source = scope.getContext();
        ProtocolFactory factory = scope.getRegistry();
        PageSpecFactory spec = 
            new PageSpecFactory(
                    0,
                    source,
                    factory,
                    false,
                    new int[] {mode});
        
        ChannelModel model = spec.createPageWorker(
                source,
                false,
                new ResultViewManager());
        
        return model.createSpan(mode);
    }

    private Controllable createItem(
            FrameworkNode source,
    		boolean exclude,
            ResultViewManager factory)
	{
        ChannelModel model = createPageWorker(source, exclude, factory);
        return model.getController();
	}
    
    /**
     * Each model gets the current describe() title. The second-to-last flag is true when the first
     * mode code is 1, which is flagsA's first entry. Modes must therefore be null or non-empty,
     * since an empty array throws here.
     */
    private ChannelModel createPageWorker(
            FrameworkNode source,
    		boolean exclude,
            ResultViewManager factory)
    {
        Context context = new Context(kind, describe());
        return new ChannelModel(context,
            source,
            factory,
            this.context,
            ObjectDefs.channelId,
            ObjectDefs.channelName,
            ObjectDefs.capacityTotal,
            ObjectDefs.capacityUsed,
            ObjectDefs.capacityFree,
            ObjectDefs.capacityLimit,
            exclude,
            1500,
            startable,
            modes != null && modes[0] == flagsA[0],
            modes);
    }
}
