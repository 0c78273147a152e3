/*
 * Plain text document whose every edit passes through a DecimalDocumentFilter.
 */
package unnamed;

import javax.swing.text.PlainDocument;

final class FilteredDocument extends PlainDocument {
	
	public FilteredDocument(IpAddressField field) {
		super();
		super.setDocumentFilter(new DecimalDocumentFilter());
	}
}
