package unnamed;

/**
 * Output sink for report data.
 */
public interface ReportSink {
	// ///////////////////////////////////////////////
	// sink document operations
	// ///////////////////////////////////////////////
	void addRow(int rowId, int level, String groupIndex, String src, String startTime, String[] rack);
	void setValue  (String text, String group);
	// //////////////////////////////////////
	// paths
	// //////////////////////////////////////
	void setTypedValue(String group, String kind, String namespace);
	/**
	 * A traversal segment is registered here.
	 */
	void addListener(Segment traversal);
	/**get or create and return current position.
	 */
	TagWriter getNode(String eL, boolean create);
	void addField(String group, String elem, String fs, int padding);
	// //////////////////////////////////////
	// value operations
	// //////////////////////////////////////
	/**create item with given category and state.  
	 */
	PanelSource createItem(int category, String elemPath, 
			 String group, String eL, Object state);
	// //////////////////////////////////////
	// group operations
	// //////////////////////////////////////
	/**create a group node.
	 */
	CodeEmitter createGroup(int position, String beginTag, String endTag, String targetObjectPath, String[] xmlns);
	// //////////////////////////////////////
	// lifecycle
	// //////////////////////////////////////
	void clear();
}
