/*
 * Host record keyed by its name: equality and hash code use only the name, so entries that differ
 * only in description or comment count as equal in sets and maps. The address stays null until
 * resolve looks the name up through a shared AddressResolver. copyFrom takes over another entry's
 * description and comment but keeps this entry's name.
 */
package wmt.common.app;

import java.net.InetAddress;

import unnamed.Preconditions;

public final class HostEntry {
    private final String name;
    private String description;
    private String comment;
    private InetAddress address;

    public HostEntry(final String s, final String description, final String comment) {
        Preconditions.requireNonNull(s);
        this.name = s;
        this.description = description;
        this.comment = comment;
    }

    public final void resolve(final AddressResolver addressResolver) {
        this.address = addressResolver.getAddress(this.name);
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        // A null description reads as an empty string here, while hasDescription still tells null
        // apart from an empty text.
        if (this.description == null) {
            return "";
        }
        return this.description;
    }

    public final InetAddress getAddress() {
        return this.address;
    }

    public final String toString() {
        return this.name + " " + this.description;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        return (this.name != null) ? this.name.equals(((HostEntry)o).name) : (((HostEntry)o).name == null);
    }

    public final int hashCode() {
        if (this.name != null) {
            return this.name.hashCode();
        }
        return 0;
    }

    public final void copyFrom(final HostEntry hostEntry) {
        this.description = hostEntry.getDescription();
        // Copies through getDescription, so a null description arrives as an empty string, and a
        // null comment also becomes empty; after a copy, hasDescription is always true.
        this.comment = ((hostEntry.comment == null) ? "" : hostEntry.comment);
    }

    public final boolean hasDescription() {
        return this.description != null;
    }
}
