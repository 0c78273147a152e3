/*
 * Pairs a display name with an interface index. The name is also the toString result, and equality
 * and hashing cover both fields.
 */
package unnamed;

/**
 * Network interfaces by index: 3 and 4 are the two shared Ethernet constants, and forIndex builds
 * any other index on demand.
 */
public final class NetworkInterfaceId {

    public static final NetworkInterfaceId ETH0 = new NetworkInterfaceId("eth0", 3);
    public static final NetworkInterfaceId ETH1 = new NetworkInterfaceId("eth1", 4);

    private String name;
    public final int index;

    private NetworkInterfaceId(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public final String getName() {
        return name;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Wraps the index in a Decimal; for example, ETH1 gives Decimal(4).
     */
    public final Decimal createSettings() {
        return new Decimal(index);
    }

    public final String toString() {
        return name;
    }

    /**
     * Indexes 5 to 140 get the names mlppp1 to mlppp136 (index minus 4). Any other index besides 3
     * and 4, such as 0 or 141, gets a name like "Index141 invalid!". These are new objects on
     * every call, so compare them with equals rather than ==.
     */
    public static final NetworkInterfaceId forIndex(int i) {
        if (i == NetworkInterfaceId.ETH0.index)
            return NetworkInterfaceId.ETH0;
        if (i == NetworkInterfaceId.ETH1.index)
            return NetworkInterfaceId.ETH1;
        if (i > 4 && i < 141)
            return new NetworkInterfaceId(new StringBuffer().append("mlppp").append(i-4).toString(), i);
        else
            return new NetworkInterfaceId(new StringBuffer().append("Index").append(i).append(" invalid!").toString(), i);
    }

    /**
     * For index 3 the first step gives 31 * 1 + 3 = 34, then 31 * 34 plus the name's hash, where a
     * null name counts as 0.
     */
    public final int hashCode() {
        int prime = 31;
        int result = 1;
        result = ((prime * result) + index);
        return 31 * result + (name == null ? 0 : name.hashCode());
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        NetworkInterfaceId other = (NetworkInterfaceId) o;
        if (index != other.index) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        }
        else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }
}
