/*
 * SAX error handler that discards warnings, errors and fatal errors, so this handler neither
 * reports them nor throws.
 */
package unnamed;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

final class SilentErrorHandler implements ErrorHandler {
    public final void warning(SAXParseException arg0) {
	// NOTHING
    }

    public final void fatalError(SAXParseException arg0) {
	// NOTHING
    }

    public final void error(SAXParseException arg0) {
	// NOTHING
    }

}
