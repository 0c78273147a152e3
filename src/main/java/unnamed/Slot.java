/*
 * Models the slots of a module: ports, channels and a CPU. Each slot has a number, a one-based
 * position, an optional side (1 shown as -P, 2 as -S) and a generated icon. Nine predefined
 * constants cover the default six-slot layout plus CPU, NONE and UNKNOWN. Their three arrays of
 * slot numbers say, per mode, which slots go with them. DAC_GE3 and ETH_A layouts are built on
 * demand by of(), which caches by kind, position, channel number and side. Slots sort by position,
 * then by side.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.EthernetPortDuplex;

public final class Slot implements Comparable
{

	/**
	 * ANY is a ValueType, not a Slot, and no method here reads it.
	 */
	public static final ValueType ANY = new ValueType(
			                               AttributeKeys.anyLabel.getText(false, new String[0]), EthernetPortDuplex.class,
		                               null
	                               );

	/**
	 * Predefined Slot instances
	 */
	public static final Slot PORT_1 = new Slot(
			ResourceKind.port,
			AttributeKeys.port1Label.getText(false, new String[0]),
			renderIcon(ResourceKind.port,0,0,false),
					0,1,
		new int[]{1,2,3,4,5},
		new int[]{4},
		new int[]{4});
	/**
	 * The three arrays hold slot numbers for slotsFor: the first for transparent mode or
	 * aggregation master, the second for mixed mode, the third for any other mode. Numbers 0 to 3
	 * are the ports and 4 and 5 the channels. Positions run 1 to 4, then 6 and 7.
	 */
	public static final Slot PORT_2 = new Slot(
			ResourceKind.port,
			AttributeKeys.port2Label.getText(false, new String[0]),
			renderIcon(ResourceKind.port,1,0,false),
			1,2,
		new int[]{0,2,3,4,5},
		new int[]{2,3,5},
		new int[]{5});
	public static final Slot PORT_3 = new Slot(
			ResourceKind.port,
			AttributeKeys.port3Label.getText(false, new String[0]),
			renderIcon(ResourceKind.port,2,0, false),
			2, 3,
		new int[]{0,1,3,4,5},
		new int[]{1,3,5},
		new int[]{5});
	public static final Slot PORT_4 = new Slot(
			ResourceKind.port,
			AttributeKeys.port4Label.getText(false, new String[0]),
			renderIcon(ResourceKind.port,3,0,false),
			3,4,
		new int[]{0,1,2,4,5},
		new int[]{1,2,5},
		new int[]{5});
	public static final Slot CHANNEL_1 = new Slot(
			ResourceKind.channel,
			AttributeKeys.channel1Label.getText(false, new String[0]),
			renderIcon(ResourceKind.channel,0,0,false),
			4,6,
		new int[]{0,1,2,3,5},
		new int[]{0},
		new int[]{0});
	public static final Slot CHANNEL_2 = new Slot(
			ResourceKind.channel,
			AttributeKeys.channel2Label.getText(false, new String[0]),
			renderIcon(ResourceKind.channel,1,0,false),
			5,7,
		new int[]{0,1,2,3,4},
		new int[]{1,2,3},
		new int[]{1,2,3});
	/**
	 * CPU has number 7 and position 0, which neither fromNumber nor fromPosition maps.
	 */
	public static final Slot CPU = new Slot(
			ResourceKind.cpu,
			AttributeKeys.cpuLabel.getText(false, new String[0]), ActionIcons.transparentIcon16.getIcon(),
			7,0,
		new int[]{0,1,2,3,5},
		new int[]{0},
		new int[]{0});
	/**
	 * NONE and UNKNOWN share number and position -1 and differ only by identity. isPort is false
	 * for NONE but true for UNKNOWN.
	 */
	public static final Slot NONE = new Slot(
			ResourceKind.port,
			AttributeKeys.noneLabel.getText(false, new String[0]), ActionIcons.transparentIcon16.getIcon(),
			-1,-1,
		new int[]{0,1,2,3,5},
		new int[]{0},
		new int[]{0});
	public static final Slot UNKNOWN = new Slot(
			ResourceKind.port,
			AttributeKeys.unknownLabel.getText(false, new String[0]), ActionIcons.transparentIcon16.getIcon(),
			-1,-1,
		new int[]{0,1,2,3,5},
		new int[]{0},
		new int[]{0});

	/**
	 * Cache of created slots by key
	 */
	/** The slot of the overview view, which stands for no particular port: {@link #NONE}. */
	public static final Slot OVERVIEW = NONE;

	/**
	 * Only of() reads or writes this cache, and the predefined constants are not in it.
	 */
	private static final Map instances = new HashMap();


	/**
	 * Returns the ethernet slot that matches the specified module type and options host
	 */
	public static Slot findFor(ModuleType moduleType, IntValue options)
	{
		// The first slot whose position equals options.getValue(0) wins. For ETH_A, where two
		// sides share a port position, that is side 1. NONE is returned when nothing matches.
		for(Slot slot : slotsOf(moduleType))
		{
			if( slot.position == options.getValue(0))
			{
				return slot;
			}
		}

		return Slot.NONE;
	}

	private final String label;
	private Icon icon;
	private final int number;
	private final int position;
	private final int side;
	private final int []sameGroup;
	private final int []partnerGroup;
	private final int []otherGroup;
	private final ResourceKind kind;
	private final int channelNumber;


	private Slot(
			ResourceKind kind, String label, Icon icon,
			int number, int position,
			int []sameGroup, int []partnerGroup, int []otherGroup)
	{
		// Predefined slots get channel number -1 and side 0, so getChannelIndex falls back to
		// number minus 4.
		this(
				kind, label,
				icon,
				renderIcon(kind, number, 0,false),
				number, position, -1,0,
				sameGroup, partnerGroup, otherGroup);
	}

	private Slot(
			ResourceKind kind, String label, IconLoader loader,
			int number, int position,
			int []sameGroup, int []partnerGroup, int []otherGroup)
	{
		// The icon is taken from the loader once, at construction.
		this(
				kind, label,
				loader.getIcon(),
				number, position,
				sameGroup, partnerGroup, otherGroup);
	}

	private Slot(
			ResourceKind kind, String label, Icon icon, Icon sideIcon,
			int number, int position, int channelNumber,
			int side,
			int []sameGroup, int []partnerGroup, int []otherGroup)
	{
		this.kind = kind;
		this.number = number;
		this.icon = icon;
		this.label = label;
		this.position = position;
		this.channelNumber = channelNumber;
		this.sameGroup = sameGroup;
		this.partnerGroup = partnerGroup;
		this.otherGroup = otherGroup;
		this.side = side;
	}
	
	private static Slot[] toSlots( int []values )
	{
		// Every value must be 0 to 5, or fromNumber throws.
		Slot []rt = new Slot[values.length];
		for( int ii=0; ii<values.length; ++ii )
		{
			rt[ii] = fromNumber(values[ii]);
		}
		return rt;
	}


	public final boolean isChannel()
	{
		return kind == ResourceKind.channel;
	}

	public final String getLabel()
	{
		return label;
	}

	public final Icon getIcon()
	{
		return icon;
	}

	public final int getNumber()
	{
		return number;
	}

	public final int getPosition()
	{
		return position;
	}

	public final int getPreviousPosition()
	{
		return position-1;
	}


	static public Slot of(ResourceKind kind, int position, int channelNumber, int side)
	{
		// A new Slot with two rendered icons is built on every call, then handed with its key to
		// SetUtils.putIfAbsent on the cache, whose result is returned. Its number is position
		// minus 1, so a port at position 3 gets number 2 and shows as P3. Its group arrays are
		// empty.
		SlotKey key = new SlotKey(kind, position, channelNumber, side);
		Slot mapped = new Slot(
				kind, StringUtils.capitalize(kind.getName())+" "+(channelNumber+1),
				renderIcon(kind,channelNumber,side,false),
				renderIcon(kind,channelNumber,side,true),
				position-1, position, channelNumber, side,
				new int[] {}, new int[] {}, new int[]{});
		return (Slot) SetUtils.putIfAbsent(instances, key, mapped);
	}

	static private Icon renderIcon(ResourceKind kind, int index, int side, boolean cantBeActive)
	{
		// The label is C or P plus the one-based index, with -P for side 1 and -S for side 2. For
		// example, index 2 on side 2 gives C3-S.
		boolean isChannel = kind == ResourceKind.channel;
		String rxLabel = ( isChannel ? "C" : "P" ) + (index+1);
		if( side == 1 )
			rxLabel += "-P";
		else if( side == 2 )
			rxLabel += "-S";
		int rxWidth = 16;
		int rxHeight = isChannel ? 16 : 14;

		BufferedImage rxImage = new BufferedImage(rxWidth, rxHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics rxGraphics = rxImage.getGraphics();
		rxGraphics.setFont(rxGraphics.getFont().deriveFont(10.0f));
		Rectangle2D rxFontSize = rxGraphics.getFontMetrics().getStringBounds(rxLabel,rxGraphics);

		// A label wider than 16 pixels at 10 points widens the image to fit it.
		if (rxFontSize.getWidth() > rxWidth)
		{
			rxWidth = (int)rxFontSize.getWidth();
			rxImage = new BufferedImage(rxWidth,rxHeight,BufferedImage.TYPE_INT_ARGB);
			rxGraphics = rxImage.getGraphics();
		}

		// Kill jagged out paths
		((Graphics2D) rxGraphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		// Draw
		if( cantBeActive )
			rxGraphics.setColor(PortalLookAndFeel.inactiveForeground);
		else
			rxGraphics.setColor(new Color(0x477DBF));
		if( isChannel )
			rxGraphics.fillOval(0,0,rxWidth,rxHeight);
		else
		{
			rxGraphics.drawRoundRect(0,0,rxWidth-1,rxHeight-1,4,4);
			rxGraphics.fillRect(1,1,rxWidth-2,rxHeight-2);
		}
		rxGraphics.setColor(Color.white);
		char []ca = rxLabel.toCharArray();


		// The font is set again because a widened image comes with a new Graphics at the default
		// font.
		rxGraphics.setFont(rxGraphics.getFont().deriveFont(10.0f));
		rxFontSize = rxGraphics.getFontMetrics().getStringBounds(rxLabel, rxGraphics);
		// Text is centred horizontally. The bounds' y is negative (minus the ascent), so
		// subtracting half of it lowers the baseline to centre the text vertically, less 2 pixels.
		rxGraphics.drawChars(ca, 0 , ca.length,
				(int)(rxWidth-rxFontSize.getWidth())/2,
				(int)(rxHeight/2-(rxFontSize.getY()/2)) - 2);

		// Clean up
		rxGraphics.dispose();

		return new ImageIcon(rxImage);
	}

	
	/**
	 * Returns the slot specified by the specified number
	 */
	public static Slot fromNumber(int number)
	{
		// Numbers 0 to 5 return the six predefined port and channel slots. Any other value,
		// including CPU's 7 and -1, throws.
		if( number == PORT_1.number ) return PORT_1;
		if( number == PORT_2.number ) return PORT_2;
		if( number == PORT_3.number ) return PORT_3;
		if( number == PORT_4.number ) return PORT_4;
		if( number == CHANNEL_1.number ) return CHANNEL_1;
		if( number == CHANNEL_2.number ) return CHANNEL_2;

		throw new IllegalArgumentException();
	}
	
	public static Slot fromOptions(IntValue options)
	{
		// The position is the first option value.
		int position = options.getValue(0);
		return fromPosition( position );
	}
	
	public static Slot fromPosition( int slot )
	{
		// Positions 1 to 4 and 6 to 7 are mapped. Position 5, 0 and every other value throw.
		if( slot == 1 )
		{
			return PORT_1;
		}
		if( slot == 2 )
		{
			return PORT_2;
		}
		if( slot == 3 )
		{
			return PORT_3;
		}
		if( slot == 4 )
		{
			return PORT_4;
		}
		if( slot == 6 )
		{
			return CHANNEL_1;
		}
		if( slot == 7 )
		{
			return CHANNEL_2;
		}
		throw new IllegalArgumentException();
	}

	public final Slot[] slotsFor(Status mode)
	{
		// A null mode throws from equals. Slots built by of() have empty groups, so they get an
		// empty array.
		if (mode.equals(Status.transparentMode) || mode == Status.aggregationMaster)
		{
			return toSlots(sameGroup);
		}
		else if (mode.equals(Status.mixedMode))
		{
			return toSlots(partnerGroup);
		}
		else
		{
			return toSlots(otherGroup);
		}
	}
	
	public final Slot[] otherSlots(Status mode)
	{
		// The result holds exactly the slots that are not skipped below.
		List<Slot> allSlots = new ArrayList<Slot>();
		int portCount = 0;
		
		// Walks numbers 0 to 5, skipping this slot and its group. For PORT_2 in mixed mode, the
		// group {2,3,5} is skipped, leaving PORT_1 and CHANNEL_1. For PORT_1 in transparent mode,
		// nothing is left.
		for (int x=0; x<(CHANNEL_2.getNumber()+1); x++)
		{
			if (!fromNumber(x).equals(this)){
				boolean foundPort = false;
				for (int y=0; y<slotsFor(mode).length; y++)
				{
					if (slotsFor(mode)[y].equals(fromNumber(x)))
					{
						foundPort = true;
					}
				}
				
				if (!foundPort)
				{
					allSlots.add(fromNumber(x));
					portCount++;
				}
			}
		}
		
		return allSlots.toArray(new Slot[0]);
	}
	
	public final int getPortNumber()
	{
		assert !isChannel();
		return number;
	}
	
	public final int getChannelIndex()
	{
		assert isChannel();
		if( channelNumber != -1 )
		{
			return channelNumber;
		}
		// CHANNEL_1 (number 4) gives 0 and CHANNEL_2 gives 1.
		return (number-4);
	}
	
	public final boolean isPort()
	{
		// UNKNOWN, also of kind port, still counts.
		return kind == ResourceKind.port && this!=NONE;
	}

	public final boolean isSpecial()
	{
		return this == Slot.CPU;
	}
	
	public final IntValue toPosition()
	{
		return new IntValue(position);
	}

	public static Slot[] allSlots(ModuleType module)
	{
		if( module == ModuleType.DAC_GE3 )
		{
			// The DAC_GE3 layout gains a CPU at position 12, making 12 slots.
			return (Slot[]) SetUtils.appendAll(slotsOf(module), new Slot[] { of(ResourceKind.cpu,12,0,0) });

		}
		else if (module == ModuleType.ETH_A)
		{
			List<Slot> slots = new ArrayList<Slot>();
			// ETH_A lists, for side 1 then side 2, five ports at positions 1 to 5, six channels at
			// 6 to 11 and a CPU at 12, making 24 slots.
			for( int side : new int[]{1,2} )
			{
				for( int port : new int[]{1,2,3,4,5} )
				{
					slots.add( of( ResourceKind.port, port, port-1, side ) );
				}
				for (int chan : new int[]{ 6,7,8,9,10,11 } )
				{
					slots.add( of( ResourceKind.channel, chan, chan-6, side));
				}
				slots.add( of( ResourceKind.cpu, 12, 0, side));
			}

			return slots.toArray(new Slot[0]);
		}
		else
		{
			return slotsOf(module);
		}
	}

	public static Slot[] slotsOf( ModuleType module )
	{
		if( module == ModuleType.DAC_GE3 )
		{
			// DAC_GE3 has 11 unsided slots: ports at positions 1 to 5 and channels at 6 to 11.
			return new Slot[] {
				of( ResourceKind.port, 1, 0, 0 ),
				of( ResourceKind.port, 2, 1, 0 ),
				of( ResourceKind.port, 3, 2, 0 ),
				of( ResourceKind.port, 4, 3, 0 ),
				of( ResourceKind.port, 5, 4, 0 ),
				of( ResourceKind.channel, 6, 0, 0 ),
				of( ResourceKind.channel, 7, 1, 0 ),
				of( ResourceKind.channel, 8, 2, 0 ),
				of( ResourceKind.channel, 9, 3, 0 ),
				of( ResourceKind.channel, 10, 4, 0 ),
				of( ResourceKind.channel, 11, 5, 0 ) };
		}
		else if( module == ModuleType.ETH_A )
		{
			// Here ETH_A has 15 slots. Ports 1 to 4 come on both sides, while port 5 and the
			// channels are unsided, unlike in allSlots.
			Slot[] frag =
				new Slot[] {
					of( ResourceKind.port, 1, 0, 1 ),
					of( ResourceKind.port, 1, 0, 2 ),
					of( ResourceKind.port, 2, 1, 1 ),
					of( ResourceKind.port, 2, 1, 2 ),
					of( ResourceKind.port, 3, 2, 1 ),
					of( ResourceKind.port, 3, 2, 2 ),
					of( ResourceKind.port, 4, 3, 1 ),
					of( ResourceKind.port, 4, 3, 2 ),
					of( ResourceKind.port, 5, 4, 0 ),
					of( ResourceKind.channel, 6, 0, 0 ),
					of( ResourceKind.channel, 7, 1, 0 ),
					of( ResourceKind.channel, 8, 2, 0 ),
					of( ResourceKind.channel, 9, 3, 0 ),
					of( ResourceKind.channel, 10, 4, 0 ),
					of( ResourceKind.channel, 11, 5, 0 ) };

			return frag;
		}
		else
		{
			// Any other module uses the six predefined slots in number order.
			return new Slot[] { PORT_1, PORT_2, PORT_3, PORT_4, CHANNEL_1, CHANNEL_2 };
		}
	}


	public final boolean isChannelOrPort()
	{
		return kind == ResourceKind.channel || kind == ResourceKind.port;
	}


	public final boolean isPortChannelOrCpu()
	{
		return kind == ResourceKind.channel || kind == ResourceKind.port || kind == ResourceKind.cpu;
	}


	public final int getChannelNumber()
	{
		return channelNumber;
	}

	public final int getChannelOrdinal()
	{
		// Predefined slots give 0 here, because they hold -1.
		return channelNumber + 1;
	}
	
	public final int getSide()
	{
		return side;
	}

	/** Side 2 (the "-S" side) is drawn on the right. */
	public final boolean isRightSide()
	{
		return side == 2;
	}

	/** Side 1 and unsided slots are drawn on the left. */
	public final boolean isLeftSide()
	{
		return !isRightSide();
	}

	public final ResourceKind getKind()
	{
		return kind;
	}

	public final String getDisplayName()
	{
		String rt;

		if( isChannel() )
		{
			// A channel from of(channel, 7, 1, 2) has index 1 and shows as C2- S.
			rt = "C" + (getChannelIndex()+1);
			if( side == 1 )
			{
				return rt + "- P";
			}
			else if( side == 2 )
			{
				return rt + "- S";
			}
			return rt;
		}

		if( kind == ResourceKind.cpu )
		{
			rt = "CPU ";
		}
		else if( isPort() )
		{
			// Predefined ports show P1 to P4, and of-made ports show their position.
			rt = "P"+(getPortNumber()+1);
		}
		else
		{
			rt = this.label;
		}
		if( side == 1 )
		{
			return rt +"- P";
		}
		else if( side == 2 )
		{
			return rt +"- S";
		}
		return rt;
	}

	public final boolean hasSide()
	{
		return side != 0;
	}
	
	public final boolean isUnpaired()
	{
		// True for predefined ports, UNKNOWN and unsided of-made ports such as ETH_A port 5 in
		// slotsOf.
		return isPort() && !hasSide();
	}

	@Override public final String toString()
	{
		// Gives label, position and number, followed by P for side 1, S for side 2, or nothing for
		// side 0.
		return new StringBuffer()
				.append(label)
				.append(",")
				.append(position)
				.append(",")
				.append(number)
				.append(side == 0 ? "" : side == 1 ? "P" : "S")
				.toString();
	}

	public final int compareTo( Object other )
	{
		Slot that = (Slot) other;
		// Position 3 side 2 sorts after position 3 side 1 and before position 4.
		if( this.position == that.position )
		{
			return this.side - that.side;
		}
		else
		{
			return this.position - that.position;
		}
	}

	/**
	 * An Ethernet port: its far end is outside equipment, with which it negotiates its speed and
	 * duplex (InvertibleRowFilter: only remote rows take them); a channel's far end is the link.
	 */
	public final boolean isRemote()
	{
		return isPort();
	}

	/** A port: its requests give the one-based port index rather than the slot number. */
	public final boolean isIndexed()
	{
		return isPort();
	}

	/** A slot that carries traffic: a port or a channel. */
	public final boolean isActive()
	{
		return isChannelOrPort();
	}

	/** A channel the board numbers itself (made by {@link #of}); the predefined ones are not. */
	public final boolean isManaged()
	{
		// True for every slot from of(), whatever its kind, since predefined slots carry -1.
		return channelNumber != -1;
	}
}
