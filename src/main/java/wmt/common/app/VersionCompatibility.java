package wmt.common.app;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Simple utility class that checks if the auto-version element and
 * all the child foundation elements it contains have version strings
 * included in the VERSIONS supported version list.
 *
 * Throws AutoVersionException if none of the foundation elements match
 * one of the versions in the supported version list.
 */
public final class VersionCompatibility {

    /**
     * Sorted so the error message lists the supported versions in a stable ascending order.
     */
    private static final SortedSet VERSIONS = setupVersions();

    /**
     * Initialize the supported versions list.
     * Add new supported versions here.
     */
    private static SortedSet setupVersions() {
        // Only one version is supported at present; the set grows by adding entries here.
        final SortedSet theVersions = new TreeSet();
        theVersions.add( TagValue.ONE );
        return theVersions;
    }

    /**
     * Given the XML element containing the compatibility blocks, checks if the
     * "foundation" attribute or any of the <foundation> child tags names a
     * version in the supported list.
     */
    public static void checkCompatibility( final Element top )
    throws AutoVersionException {

        // A set, so a version named both by the attribute and by a child tag counts once.
        final SortedSet foundVersions = new TreeSet();

        // A missing attribute gives an empty string from getAttribute, which reaches
        // TagValue.parse rather than being skipped by the null check.
        addFoundationVersion( top.getAttribute( "foundation" ), foundVersions );
        // Only direct children are scanned; foundation tags nested deeper are ignored.
        collectFoundations( top, foundVersions );

        // One supported version is enough; unknown or unparsable versions alongside it do not
        // cause a failure.
        if ( !hasSupportedVersion( foundVersions ) ) {
            // With the single entry in VERSIONS this is just that one version's text, with no
            // separator.
            final String supportedVersions = joinVersions( VERSIONS );
            throw new AutoVersionException(
                AppBranding.getApplicationShortName()
                + " cannot connect to "
                + AppBranding.getProduct()
                + " because the software in\n"
                + "use does not support Auto-version " + supportedVersions + ".\n"
                +"Please contact your " + AppBranding.getCompany() + " Technical Help Desk.");
        }
    }

    private static String joinVersions( final SortedSet versions ) {

        // Produces "a, b, c"; an empty set gives an empty string.
        final StringBuffer buf = new StringBuffer();
        for ( final Iterator i = versions.iterator(); i.hasNext(); ) {
            if ( buf.length() > 0 ) {
                buf.append( ", " );
            }
            buf.append( i.next().toString() );
        }
        return buf.toString();
    }

    private static boolean hasSupportedVersion( final Set versions ) {

        for ( final Iterator i = versions.iterator(); i.hasNext(); ) {
            if ( VERSIONS.contains( i.next() ) )
                return true;
        }
        return false;
    }

    /**
     * Versions that TagValue.parse rejects by returning null are dropped without any error.
     */
    private static void addFoundationVersion( final String versionString, final Set foundations ) {
        if ( versionString != null ) {
            final TagValue version = TagValue.parse( versionString );
            if ( version != null ) {
                foundations.add( version );
            }
        }
    }

    /**
     * Child text and comment nodes are skipped, because only Element nodes can name a version.
     */
    private static void collectFoundations( final Element top, final Set foundations ) {

        final NodeList childNodes = top.getChildNodes();
        for( int nodeIdx = 0; nodeIdx < childNodes.getLength(); ++nodeIdx ) {
            final Node childNode = childNodes.item( nodeIdx );
            if ( childNode instanceof Element ) {
                final Element childElement = (Element)childNode;
                if ( "foundation".equals( childElement.getTagName() ) ) {
                    addFoundationVersion( childElement.getAttribute( "name" ), foundations );
                }
            }
        }
    }
}
