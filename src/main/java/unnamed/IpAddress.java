package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * IP address, just four numbers (octets) that are each within 0 to 255 inclusive.
 * Has public, shared instances for ANY and LOOPBACK IP addresses.
 */
public final class IpAddress implements Comparable {

    /** Legal IP address that represents the local host */
    public static final IpAddress LOOPBACK = new IpAddress("127.0.0.1", false);
    /** Legal IP address wildcard that listens for any address*/
    public static final IpAddress ANY = new IpAddress("0.0.0.0", false);

    /** The first octet*/
    private int firstOctet;
    /** The second octet*/
    private int secondOctet;
    /** The third octet*/
    private int thirdOctet;
    /** The fourth octet*/
    private int fourthOctet;

    /** Legal IP address that represents the broadcast address */
    private static IpAddress BROADCAST = new IpAddress("255.255.255.255", false);

    /**
     * The valid octet values for a contiguous IP address bitmask.
     * For example, 255.255.255.252 is the same as the CIDR netmask /30.
     * Thus, the octets are: 0, 128, 192, 224, 240, 248, 252, 254, 255
     */
    private int[] NETMASK_OCTETS = new int[] {0, 128, 192, 224, 240, 248, 252, 254, 255};

    /**
     * Use test for IP address - true if it is one, false if it is a hostname to be resolved.
     * Use the other constructor for equivalent behavior.
     *
     * @param ipOrHost the IP address string like 90.0.9.4 or the hostname that resolves to it.
     */
    public IpAddress(final String ipOrHost) {
        this(ipOrHost, !IpAddress.isValid(ipOrHost)); // convert test for IP into test for hostname
    }

    /**
     * Use the address from the InetAddress.
     *
     * @param inetAddress gets preset.
     */
    public IpAddress(final InetAddress inetAddress) {
        // getHostAddress gives the numeric form, so the delegated constructor parses it and does
        // not resolve the name a second time.
        this(inetAddress.getHostAddress()); // don't resolve more than once.
    }

    /**
     * In the case when the string is a hostname and not an IP address,
     * it has to be resolved. Hence, this operation can block.
     *
     * @param addressOrHostname is an IP address that is parsed, or a hostname that is resolved.
     * @param hostname says to resolve a given hostname when true.
     */
    public IpAddress(final String addressOrHostname, final boolean hostname) {
        if (hostname) {
            try {
                // Resolution can block on a name lookup; an IPv6 result has 16 bytes and is
                // rejected by the length check in setOctets.
                setOctets(IpAddress.toIntOctets(InetAddress.getByName(addressOrHostname).getAddress()));
            } catch (UnknownHostException e) {
                // The lookup failure is rethrown unchecked, so callers of this constructor have no
                // checked exception to handle.
                throw new IllegalArgumentException("Can not determine IP address for host " + addressOrHostname);
            }
        } else {
            // Parsing throws IllegalArgumentException for a malformed string and
            // NullPointerException for null.
            setOctets(IpAddress.parseOctets(addressOrHostname));
        }
    }

    /**
     * Builds the address from its raw bytes.
     *
     * @param bytes to convert to internal representation.
     */
    public IpAddress(final byte[] bytes) {
        this(IpAddress.toIntOctets(bytes));
    }

    /**
     * Requires all valid octets, thus there are only four.
     * Hence, after parsing the dot-string, these are set.
     *
     * @param octets the octets representing the IP address.
     */
    public IpAddress(final int[] octets) {
        // Requires all valid octets, thus there are only four.
        setOctets(octets);
    }

    /**
     * Requires all valid octets, thus there are only four.
     *
     * @param octets is the non-null octet array determining the address.
     */
    private void setOctets(final int[] octets) {
        // Order matters: the null check and length check run before octet validation, which reads
        // every element.
        if (octets == null) {
            throw new NullPointerException();
        }
        if (octets.length != 4) {
            throw new IllegalArgumentException();
        }
        // Only the range 0 to 255 is checked here; a negative int such as -1 fails, while
        // toIntOctets already maps bytes into range.
        if (!IpAddress.isValidOctets(octets)) {
            final StringBuffer b = new StringBuffer("Not all octets are valid!");

            b.append(" An octet x must satisfy 0 <= x <= 255.");
            throw new IllegalArgumentException(b.toString());
        }
        // Fields are assigned only after every check passes, so a rejected array leaves no partly
        // set address.
        firstOctet = octets[0];
        secondOctet = octets[1];
        thirdOctet = octets[2];
        fourthOctet = octets[3];
    }

    /**
     * Factory method
     *
     * @param s the dot string
     * @return an IpAddress instance given a correctly formed dot string
     */
    public static IpAddress fromString(final String s) {
        return IpAddress.fromOctets(IpAddress.parseOctets(s));
    }

    /**
     * Factory method
     *
     * @param ipBytes the address bytes
     * @return an IpAddress given the bytes that represent the IP address.
     */
    public static IpAddress fromBytes(final byte[] ipBytes) {
        return IpAddress.fromOctets(IpAddress.toIntOctets(ipBytes));
    }

    /**
     * @param octets the array of octets to validate
     * @return created address, or the shared instance for ANY and BROADCAST
     */
    private static IpAddress fromOctets(final int[] octets) {
        if (Arrays.equals(new int[] {0, 0, 0, 0}, octets)) {
            return IpAddress.ANY;
        }
        if (Arrays.equals(new int[] {255, 255, 255, 255}, octets)) {
            return IpAddress.BROADCAST;
        }
        return new IpAddress(octets);
    }

    /**
     * @return string representation of the IP address
     */
    public final String asString() {
        return toString();
    }

    /**
     * @return this wrapped IpAddress as InetAddress
     */
    public final InetAddress toInetAddress() {
        try {
            // Four bytes always yield an IPv4 address here, so the catch only covers the declared
            // exception and returns null.
            return InetAddress.getByAddress(toBytes());
        } catch (UnknownHostException uhe) {
            return null;
        }
    }

    /**
     * @param ipAddress if a proper IP address (not a hostname!)
     * @return true if a valid IP address, else false
     */
    public static boolean isValid(final String ipAddress) {
        boolean validIpAddress = true;
        try {
            // Any exception, including NullPointerException for null, counts as not valid; no
            // hostname lookup happens here.
            IpAddress.fromString(ipAddress); // parses string
        } catch (Exception e) {
            validIpAddress = false;
        }
        return validIpAddress;
    }

    /**
     * String representation back given the octets, regardless of how originally parsed.
     *
     * @return the dot string
     */
    public final String toString() {
        return firstOctet + "." + secondOctet + "." + thirdOctet + "." + fourthOctet;
    }

    /**
     * @return the array of 4 octets (each one int) representing the IP address
     */
    public final int[] toOctets() {
        return new int[] {firstOctet, secondOctet, thirdOctet, fourthOctet};
    }

    /**
     * @return byte equivalent of the octets
     */
    public final byte[] toBytes() {
        final int[] octets = toOctets();
        final byte[] bytes = new byte[octets.length];

        for (int i = 0; i < octets.length; i++) {
            // Values above 127 wrap to negative bytes, e.g. 200 becomes -56; toIntOctets reverses
            // this with & 0xFF.
            bytes[i] = (byte) octets[i];
        }
        return bytes;
    }

    /**
     * @return true if this is a unicast address outside 192.168.255.x, else false
     */
    public final boolean isPrivate() {
        // The fourth-octet range test is always true for a valid address, so any 192.168.255.x is
        // excluded.
        return isUnicast(true)
                && !(firstOctet == 192 && secondOctet == 168 && thirdOctet == 255
                        && fourthOctet >= 0 && fourthOctet <= 255);
    }

    /**
     * @param mask address that is being matched for occupying in the subnet.
     * @return true if a mask covers self IP address.
     */
    public final boolean isInSubnet(final IpAddress mask) {
        final boolean validHost = mask.equals(new IpAddress("0.0.0.0")) ? isZeroHost(true) : true;
        // The contiguity test runs on this address, not on the mask argument.
        if (validHost && isContiguousMask()) {
            final int octet1 = mask.firstOctet & (firstOctet ^ 0xFF);
            final int octet2 = mask.secondOctet & (secondOctet ^ 0xFF);
            final int octet3 = mask.thirdOctet & (thirdOctet ^ 0xFF);
            final int octet4 = mask.fourthOctet & (fourthOctet ^ 0xFF);
            return octet1 == 0 && octet2 == 0 && octet3 == 0 && octet4 == 0;
        }
        return false;
    }

    /**
     * @return true if a proper contiguous netmask.
     */
    public final boolean isNetmask() {
        return isContiguousMask();
    }

    /**
     * Properly masks are contiguous such as 255.255.254.0, not 255.255.253.0.
     *
     * @return true if a proper contiguous netmask, else false
     */
    private boolean isContiguousMask() {
        int contiguous = 3;

        // Find the first octet that is not all on bits.
        final int[] octets = toOctets();
        for (int i = 0; i < octets.length; i++) {
            if (octets[i] != 255) {
                contiguous = i;
                break;
            }
        }

        // Only can be all off bits after first "not all on" bit.
        final int[] address = toOctets();
        if (contiguous == 0) {
            return isNetmaskOctet(address[0]) && (address[1] == 0) && (address[2] == 0) && (address[3] == 0);
        }

        if (contiguous == 1) {
            return isNetmaskOctet(address[1]) && (address[2] == 0) && (address[3] == 0);
        }

        if (contiguous == 2) {
            return isNetmaskOctet(address[2]) && (address[3] == 0);
        }

        if (contiguous == 3) {
            return isNetmaskOctet(address[3]);
        }

        // Unreachable for a four-octet address, since contiguous is always 0 to 3.
        return true;
    }

    /**
     * @param other address whose network is compared with this address's network.
     * @param mask given mask for the network.
     * @param broadcast checked against 0.0.0.0 when this address has a zero first octet and a zero host.
     * @return true if this address is in the network of the other address and is neither
     * the network address nor its broadcast address.
     */
    public final boolean isUsableHost(final IpAddress other, final IpAddress mask, final IpAddress broadcast) {
        // A zero first octet with a zero host, i.e. 0.0.0.0.
        if ((firstOctet == 0) && isZeroHost(true)) {
            if (broadcast.equals(new IpAddress("0.0.0.0"))) {
                return false;
            } else {
                return true;
            }
        }

        // Requires the same network under the mask; loopback and addresses with a first octet
        // above 223 never qualify.
        if (isUnicast(true) && bitwiseAnd(other, mask).equals(bitwiseAnd(this, mask))) {
            // Equal to the network address means the host part is all zeros, which is not usable.
            boolean inner = (equals(bitwiseAnd(other, mask)));
            if (!inner) {
                // The network address with all host bits on, i.e. the network's broadcast address.
                IpAddress complement =
                        new IpAddress(new int[] {
                            0xFF ^ mask.firstOctet ^ bitwiseAnd(other, mask).firstOctet,
                            0xFF ^ mask.secondOctet ^ bitwiseAnd(other, mask).secondOctet,
                            0xFF ^ mask.thirdOctet ^ bitwiseAnd(other, mask).thirdOctet,
                            0xFF ^ mask.fourthOctet ^ bitwiseAnd(other, mask).fourthOctet
                        });

                inner = equals(complement);
            }

            if (!inner) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param ip1 the first IP address.
     * @param ip2 the second IP address.
     * @return the bitwise AND of an IP address with another IP address
     */
    private static IpAddress bitwiseAnd(final IpAddress ip1, final IpAddress ip2) {
        final int[] octets =
            new int[] {
                ip1.firstOctet & ip2.firstOctet,
                ip1.secondOctet & ip2.secondOctet,
                ip1.thirdOctet & ip2.thirdOctet,
                ip1.fourthOctet & ip2.fourthOctet
            };
        // All inputs are already 0 to 255, so the AND result always passes validation.
        return new IpAddress(octets);
    }

    /**
     * Reserved Class E IP addresses not considered "unicast" in that they are not usable.
     * Loopback address is also not considered for unicast purposes.
     * A 0.# first octet is only considered unicast with a zero host -- such as 0.0.0.0.
     *
     * @param zeroUnicast not used.
     *
     * @return true unless a loopback or Class E address.
     */
    private boolean isUnicast(final boolean zeroUnicast) {
        // The upper bound is always true for a valid octet; 224 and above is rejected.
        if ((firstOctet == 127) || ((firstOctet > 223) && (firstOctet < 256))) {
            return false;
        } else {
            // A first octet of 0 is unicast only as 0.0.0.0.
            if (firstOctet == 0) {
                return isZeroHost(true);
            }
            return true;
        }
    }

    /**
     * @param zeroHostUnicast set to true if a "zero host" network is considered unicast.
     * @return did we have a network but a zero host?
     */
    private boolean isZeroHost(final boolean zeroHostUnicast) {
        // With false this always returns false, whatever the octets.
        if (zeroHostUnicast) {
            return secondOctet == 0 && thirdOctet == 0 && fourthOctet == 0;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public final int compareTo(final Object o) {
        // Non-IpAddress objects, including null, always sort before this one, which is not
        // symmetric with their own compareTo.
        if (!(o instanceof IpAddress)) {
            return 1;
        }

        final IpAddress other = (IpAddress) o;

        // Octets are 0 to 255, so each difference fits in an int without overflow.
        int result = firstOctet - other.firstOctet;
        result = (result == 0) ? secondOctet - other.secondOctet : result;
        result = (result == 0) ? thirdOctet - other.thirdOctet : result;
        result = (result == 0) ? fourthOctet - other.fourthOctet : result;

        return result;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(final Object other) {
        // Smart check.
        if (this == other) {
            return true;
        }
        if (!(other instanceof IpAddress)) {
            return false;
        }
        final IpAddress address = (IpAddress) other;

        if (firstOctet != address.firstOctet) {
            return false;
        }

        if (secondOctet != address.secondOctet) {
            return false;
        }

        if (thirdOctet != address.thirdOctet) {
            return false;
        }

        if (fourthOctet != address.fourthOctet) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // With octets below 256 the result stays well under the int range: at most about 24.6
        // million.
        final int prime = 29;
        int result = firstOctet;

        result = (prime * result) + secondOctet;
        result = (prime * result) + thirdOctet;
        result = (prime * result) + fourthOctet;

        return result;
    }

    /**
     * Parse out the dot string to get four octets.
     * One and only one of these methods should be used
     * to parse out the address, so as to have consistent
     * usage in the constructors.
     *
     * @param s the parseable IP address string; rejected
     * if the dot String is malformed or null.
     * @return the four octets that make up the IP address
     */
    private static int[] parseOctets(final String s) {
        if (s == null) {
            throw new NullPointerException("Dot string cannot be null!");
        }
        // Unfilled slots stay 0, but the count check below rejects strings with fewer than four
        // parts.
        final int[] octets = new int[4]; // initialized to 0, 0, 0, 0
        int i = 0;
        try {
            int offset = 0;
            do {
                final int next = s.indexOf('.', offset);
                if (next == -1) {
                    // Parts may carry a sign or be empty; an empty part throws
                    // NumberFormatException and becomes IllegalArgumentException.
                    octets[i] = Integer.parseInt(s.substring(offset, s.length()));
                    break; // done
                } else {
                    octets[i] = Integer.parseInt(s.substring(offset, next));
                    offset = next + 1;
                    // i counts dots seen; a fifth part stops the loop with i at 4, which the check
                    // below rejects.
                    i++;
                }
            } while (i < 4); // infinite loop control
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("Bad format found in dot string. " + s);
        }
        // Exactly three dots leave i at 3; "1.2.3" leaves 2 and "1.2.3.4.5" reaches 4. Range is
        // checked later in setOctets.
        if (i != 3) {
            throw new IllegalArgumentException("There must be four octets!");
        }
        return octets;
    }

    /**
     * Check each octet to be within values of 0 to 255.
     *
     * @param octets are the octets to test.
     * @return true if each octet is within bounds, else false
     */
    private static boolean isValidOctets(final int[] octets) {
        boolean valid = true; // when reach this point, at least 4 octets exist.
        for (int i = 0; i < octets.length; i++) {
            if (!((octets[i] >= 0) && (octets[i] <= 255))) {
                valid = false;
                break; // done
            }
        }

        return valid;
    }

    /**
     * @param byteArray the array of bytes representing IP address
     * @return the array of IP address. This will return the number in the range of 0-255.
     */
    private static int[] toIntOctets(final byte[] byteArray) {
        final int[] octets = new int[byteArray.length];
        for (int i = 0; i < octets.length; i++) {
            // Masking maps signed bytes to 0 to 255, e.g. -1 becomes 255.
            octets[i] = byteArray[i] & 0xFF; // a common way around signed byte values to make positive numbers.
        }
        return octets;
    }

    /**
     * @param testValue used for equivalence test.
     * @return true if octet is a valid contiguous netmask octet (leading bits on, the rest off)
     */
    private boolean isNetmaskOctet(final int testValue) {
        // Linear search over the nine valid octet values, from 0 up to 255.
        for (int i = 0; i < NETMASK_OCTETS.length; i++) {
            if (testValue == NETMASK_OCTETS[i]) {
                return true;
            }
        }
        return false;
    }

    // TODO - Sanity checks are not performed in the following methods (such as non-null inputs)

    /**
     * Test for whether two IPs are in the same network using a subnet mask.
     *
     * @param otherIp the other address to test if in the same network.
     * @param mask is the subnet that defines the network this address may or may not really be a part of.
     * @return true if the IPs are in the same network given the supplied mask.
     */
    public final boolean sameNetwork(final IpAddress otherIp, final IpAddress mask) {
        // Both sides are masked; neither address nor mask is null-checked, so null throws
        // NullPointerException.
        return bitwiseAnd(this, mask).equals(bitwiseAnd(otherIp, mask));
    }

    /**
     * @param otherIp the IP address to AND with
     * @return the bitwise AND of this IP address with another IpAddress
     */
    public final IpAddress bitwiseAnd(final IpAddress otherIp) {
        return bitwiseAnd(this, otherIp);
    }

    /**
     * This address is not to be all on bit bounds or all off.
     * @param mask is the network mask.
     * @return true when this address can be used to host an address within this address's network.
     */
    public final boolean isUsableWith(final IpAddress mask) {
        final IpAddress complement = mask.complement();
        return !(bitwiseAnd(this, complement).equals(IpAddress.ANY) || bitwiseOr(mask).equals(IpAddress.BROADCAST));
    }

    /**
     * @param otherIp IP address to bitwise OR with.
     * @return the bitwise OR of this IP address with another IpAddress
     */
    private IpAddress bitwiseOr(final IpAddress otherIp) {
        final byte[] ourBytes = toBytes();
        final byte[] ipBytes = otherIp.toBytes();
        final byte[] result = new byte[ourBytes.length];
        for (int i = 0; i < ourBytes.length; i++) {
            // OR on signed bytes keeps the same bit pattern, and the byte constructor masks back
            // to 0 to 255.
            result[i] = (byte) (ourBytes[i] | ipBytes[i]);
        }
        return new IpAddress(result);
    }

    /**
     * @return the bitwise complement of our IP address (the complement of 10.0.0.0 is 245.255.255.255)
     */
    private IpAddress complement() {
        final byte[] bytes = toBytes();
        final byte[] complement = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Bitwise NOT per byte, e.g. 10 becomes 245 and 0 becomes 255.
            complement[i] = (byte) (~bytes[i]);
        }
        return new IpAddress(complement);
    }

    /**
     * Merge with another IP address to form a new IP address.
     *
     * @param otherIp the other IP address to merge with.
     * @param mask selects the bits taken from the other address; the rest come from this address.
     * @return a new IP address that is a result of a merging this address with another address.
     */
    public final IpAddress mergeWith(final IpAddress otherIp, final IpAddress mask) {
        final IpAddress complement = mask.complement();
        final IpAddress thisMasked = bitwiseAnd(this, complement);
        final IpAddress otherMasked = bitwiseAnd(otherIp, mask);
        // Bits from the two halves never overlap, so OR combines them without conflict.
        return thisMasked.bitwiseOr(otherMasked);
    }

    /**
     * @param mask is the mask to apply.
     * @return this address masked, with the low bit set on.
     */
    public final IpAddress setLowBit(final IpAddress mask) {
        final IpAddress root = bitwiseAnd(this, mask);
        final IpAddress LOW_BIT = new IpAddress("0.0.0.1");
        return root.bitwiseOr(LOW_BIT);
    }

    /**
     * Keeps the bits of this address inside the mask and turns on all bits outside
     * the mask except the lowest bit.
     *
     * @param mask with the bits to keep.
     * @return the masked address with all other bits but the lowest one on.
     */
    public final IpAddress replaceLowBit(final IpAddress mask) {
        final IpAddress root = bitwiseAnd(this, mask);
        final IpAddress LOW_BIT = new IpAddress("255.255.255.254");
        final IpAddress not_mask = mask.complement();
        return root.bitwiseOr(bitwiseAnd(LOW_BIT, not_mask));
    }
}
