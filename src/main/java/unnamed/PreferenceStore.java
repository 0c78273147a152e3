/*
 * Keeps named preference entries for each module type under a Preferences root: every module gets
 * a child node named from its code and label, each entry is a child of that node, and the module
 * node's "default" key holds the name of the default entry. A ValueLoader turns an entry node into
 * a PreferencesWritable, and a PreferencesWritable writes itself back into a node. Saving,
 * removing or dropping an entry inverts the shared changedFlag, and bind builds publishers over
 * the bound module publisher, changedFlag and initialFlag. Static methods write the whole
 * application preference tree to an XML file and read such a file back, with transferSettings
 * driving both from a file chooser.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import portal.publishers.FlagPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Subscription;
import portal.ui.widgets.StatusLabelUpdater;
import wmt.common.app.AppPreferences;
import wmt.common.framework.ModuleType;

public final class PreferenceStore {
	private final Preferences root;
	private final ValueLoader converter;
	/**
	 * Static and shared by every store; its Boolean is inverted on each change so subscribers
	 * always see a new value, and each constructor resets it to false.
	 */
	static final FlagPublisher changedFlag = new FlagPublisher();
	private Publisher defaultValuesPublisher;
	private OperationExpression userValuesPublisher;
	Publisher source;
	/**
	 * Starts true and is passed as an operand to both expressions that bind creates.
	 */
	public static final FlagPublisher initialFlag = new FlagPublisher(IncrementOperation.toBoolean(true));

	public PreferenceStore(Preferences root, ValueLoader converter) {
		changedFlag.initialize(IncrementOperation.toBoolean(false));
		this.root = root;
		this.converter = converter;
	}

	/**
	 * Returns the stored entry when its node exists and has keys; otherwise, including for a
	 * missing name, it falls back to a value built from the module alone.
	 */
	public final PreferencesWritable load(ModuleType module, String name) {
		syncPreferences();
		Preferences preferences = nodeFor(module);
		try {
			try {
				// Preferences reads the path "" as the node itself, so without the empty-name
				// check the module node, which holds the "default" key, would be loaded as an
				// entry.
				if (preferences.nodeExists(name) && !"".equals(name)) {
					Preferences node = preferences.node(name);
					if (node.keys().length != 0) return (PreferencesWritable) converter.loadFrom(node);
					else {
						// Drop an empty entry
						node.removeNode();
						preferences.flush();
						// Inverting the flag: if it currently holds false, true is published, so
						// listeners learn that an entry was dropped.
						changedFlag.publish(IncrementOperation.toBoolean(!((Boolean) changedFlag.current()).booleanValue()));
					}
				}
			} catch (IllegalArgumentException e) {
				// Drop an entry that could not be read
				preferences.node(name).removeNode();
				// Flushing right away keeps a dropped unreadable entry from coming back on the
				// next sync.
				preferences.flush();
				changedFlag.publish(IncrementOperation.toBoolean(!((Boolean) changedFlag.current()).booleanValue()));
			}
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}

		// Reached for the empty name, a missing or dropped entry, or after a backing store error.
		return (PreferencesWritable) converter.loadFrom(module);
	}

	/**
	 * Pulls in changes that other JVMs stored; a failure is only printed, and the cached state is
	 * used.
	 */
	final void syncPreferences() {
		try {
			root.sync();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches the module's cached name table first, in sorted key order (an empty TreeMap when
	 * the module has none), then every stored name; returns the first name whose value equals
	 * newValue, else defaultValue.
	 */
	public final String findKeyForValue(ModuleType module, PreferencesWritable newValue, Map nameLookupMap, String defaultValue) {
		SortedMap nameTable = (SortedMap) SetUtils.getOrDefault(nameLookupMap, module, new TreeMap());
		Iterator nameIterator = nameTable.keySet().iterator();
		while (nameIterator.hasNext()) {
			String name = (String) nameIterator.next();
			PreferencesWritable thisValue = (PreferencesWritable) nameTable.get(name);
			if (thisValue.equals(newValue)) return name;
		}
		Iterator prefsIterator = listNames(module).iterator();
		while (prefsIterator.hasNext()) {
			String name = (String) prefsIterator.next();
			// Loading here can also remove empty or unreadable entries and flip changedFlag.
			PreferencesWritable thisValue = load(module, name);
			if (thisValue.equals(newValue)) return name;
		}
		return defaultValue;
	}

	/**
	 * With the empty name stored, getDefaultName returns "" and load falls back to the
	 * module-level value.
	 */
	public final void resetDefault(ModuleType module) {
		Preferences preferences = nodeFor(module);
		preferences.put("default", "");
	}

	/**
	 * The name is recorded before saving; the flush inside save writes both, as flushing the root
	 * covers its descendants.
	 */
	public final void setDefault(ModuleType module, String name, PreferencesWritable preferences) {
		Preferences root = nodeFor(module);
		root.put("default", name);
		save(module, name, preferences);
	}

	public final PreferencesWritable loadDefault(ModuleType racModule) {
		// The default name is always read from the RAC module's node, while the entry is then
		// loaded under the module passed in.
		String defaultName = getDefaultName(ModuleType.RAC);
		return load(racModule, defaultName);
	}

	public final void save(ModuleType module, String name, PreferencesWritable preferences) {
		Preferences root = nodeFor(module);
		try {
			if (root.nodeExists(name)) {
				Preferences prefs = root.node(name);
				// Clearing first means keys missing from the new value do not survive from an
				// older entry.
				prefs.clear(); // clear preferences for this name
			}
			Preferences prefs = root.node(name);
			preferences.save(prefs);
			changedFlag.publish(IncrementOperation.toBoolean(!((Boolean) changedFlag.current()).booleanValue()));
			this.root.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike delete, this inverts changedFlag and does not flush; delete flushes but leaves the
	 * flag alone.
	 */
	public final void remove(ModuleType module, String name) {
		Preferences root = nodeFor(module);
		try {
			if (root.nodeExists(name)) {
				Preferences prefs = root.node(name);
				prefs.removeNode(); // delete preferences for this name
			}
			changedFlag.publish(IncrementOperation.toBoolean(!((Boolean) changedFlag.current()).booleanValue()));
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	private Preferences nodeFor(ModuleType module) {
		// For example, a module with code 7 and label X maps to the child node "7-X".
		String id = module.getCode() + "-" + module.getLabel();
		return root.node(id);
	}

	public final String getDefaultName(ModuleType module) {
		// Returns "" when no default has been set or after resetDefault.
		return nodeFor(module).get("default", "");
	}

	public final List listNames(ModuleType module) {
		List list = listAllNames(module);
		// Drops the blank placeholder that listAllNames puts first.
		list.remove("");
		return list;
	}

	public final List listAllNames(ModuleType module) {
		List result = new ArrayList();
		// The blank name leads the list; on a backing store failure the list holds only this blank
		// entry.
		result.add("");
		try {
			syncPreferences();	// synchronize with other JVMs
			result.addAll(Arrays.asList(nodeFor(module).childrenNames()));
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void delete(ModuleType module, String name) {
		try {
			Preferences prefs = nodeFor(module).node(name);
			prefs.removeNode();
			root.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must be called before the getters below, which return null until then.
	 */
	public final void bind(Publisher source) {
		this.source = source;
		new Subscription(new DefaultNameOperation(this, source));
		userValuesPublisher = new OperationExpression(new NonEmptyEntryCollector(this, source), source, changedFlag, initialFlag);
		defaultValuesPublisher = new OperationExpression(new DefaultConfigurationEvaluator(this), source, changedFlag, initialFlag);
	}

	public final Publisher getDefaultPublisher() {
		return defaultValuesPublisher;
	}

	public final Publisher getUserPublisher() {
		return userValuesPublisher;
	}

	public final Publisher getPublisher() {
		return source;
	}

	/**
	 * The values the user saved for the module type given to {@link #bind}, read again when an
	 * entry is saved or removed.
	 */
	public final Publisher getSelection() {
		// Each call builds a new expression over source and changedFlag only; every evaluation
		// loads all stored names for the current module, so it also syncs and may drop broken
		// entries.
		return new OperationExpression(new portal.publishers.ExpressionFunction() {
			public Object evaluate(Publisher[] operands) {
				ModuleType module = (ModuleType) source.getValue();
				List values = new ArrayList();
				for (Iterator i = listNames(module).iterator(); i.hasNext();) {
					values.add(load(module, (String) i.next()));
				}
				return values;
			}
		}, source, changedFlag);
	}

	/**
	 * Writes a settings element holding one node element per child of the application root,
	 * recursively; every error is only printed, and the writer is closed in all cases.
	 */
	public static void exportSettings(File file) {
		BufferedWriter bw = null;
		try {
			Preferences pref = AppPreferences.root();
			// The writer's charset and the declared output encoding must stay the same, or the
			// file would declare one encoding and hold another.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1"));
			StreamResult streamResult = new StreamResult(bw);
			SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			TransformerHandler hd = tf.newTransformerHandler();
			Transformer serializer = hd.getTransformer();
			// The writer encodes in the declared encoding; other characters become references.
			serializer.setOutputProperty(OutputKeys.ENCODING,"ISO-8859-1");
			serializer.setOutputProperty(OutputKeys.INDENT,"yes");
			hd.setResult(streamResult);
			hd.startDocument();
			AttributesImpl attributes = new AttributesImpl();
			hd.startElement("", "", "settings", attributes);
			String[] nodes = pref.childrenNames();
			for (int i = 0; i < nodes.length; i++) {
				// Only children of the root are written; keys held directly on the root node
				// itself are not exported.
				writeNode(hd, pref.node(nodes[i]));
			}
			hd.endElement("", "", "settings");
			hd.endDocument();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			StatusLabelUpdater.closeQuietly(bw);
		}
	}

	/**
	 * Emits, for a node "x" with key k=v, an element node with name "x", holding an empty element
	 * attribute with name "k" and value "v", followed by the child nodes.
	 */
	private static void writeNode(TransformerHandler hd, Preferences pref) throws BackingStoreException, SAXException {

		AttributesImpl attributes = new AttributesImpl();
		attributes.addAttribute("", "", "name", "", pref.name());
		hd.startElement("", "", "node", attributes);
		String[] keys = pref.keys();
		for (int i = 0; i < keys.length; i++) {
			// The one AttributesImpl is reused, so each key's pair, and first the node's name,
			// must be cleared before the next element.
			attributes.clear();
			String key = keys[i];
			attributes.addAttribute("", "", "name", "", key);
			attributes.addAttribute("", "", "value", "", pref.get(key,""));
			hd.startElement("", "", "attribute", attributes);
			hd.endElement("", "", "attribute");
		}
		String[] nodes = pref.childrenNames();
		for (int i = 0; i < nodes.length; i++) {
			writeNode(hd, pref.node(nodes[i]));
		}
		hd.endElement("", "", "node");
		pref.flush();
	}

	/**
	 * File > Export / Import custom settings: asks for an XML file, then writes the settings to it
	 * or reads them from it; a file that cannot be read is shown as an error.
	 */
	public static void transferSettings(java.awt.Component owner, boolean importing) {
		javax.swing.JFileChooser chooser = FileUtils.createFileChooser(new FileFormat("xml"));
		if ((importing ? chooser.showOpenDialog(owner) : chooser.showSaveDialog(owner)) != javax.swing.JFileChooser.APPROVE_OPTION) {
			return;
		}
		// An export gets an xml extension forced onto the chosen file; an import uses the file as
		// chosen.
		File file = importing ? chooser.getSelectedFile() : FileUtils.withExtension(chooser.getSelectedFile(), "xml");
		FileUtils.saveLastDirectory(file);
		if (!importing) {
			if (FileUtils.confirmOverwrite(file)) {
				exportSettings(file);
			}
			return;
		}
		try {
			importSettings(file);
		} catch (IOException e) {
			// The message is wrapped at 60 characters so a long parser message fits the dialog.
			String message = StringUtils.wrap(new StringBuffer().append(AttributeKeys.IMPORT_CUSTOM_SETTINGS.format(false)).append('\n').append(e.getMessage()).toString(), 60);
			javax.swing.JOptionPane.showMessageDialog(owner, message, AttributeKeys.EXPORT_ERROR_TITLE.format(false), javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Parses the file, then feeds each child of the document element to readNode against the
	 * application root; any Throwable becomes an IOException prefixed with the file path.
	 */
	public static void importSettings(File file) throws IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A parser that does not know one of these features throws here, and that is reported
			// through the same IOException.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new SilentErrorHandler());
			Document document = builder.parse(fis);
			HashMap map = new HashMap();
			// The document element is the settings element; nodes before it are skipped.
			Node node = document.getDocumentElement();	// The settings element
			NodeList nodes = node.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node child = nodes.item(i);
				// The document element's own name is not checked; text and comment children are
				// skipped inside readNode.
				readNode(child, AppPreferences.root());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// The caller shows it (transferSettings); a file that is no settings file was only logged.
			throw new IOException(file.getPath() + ": " + e.getMessage());
		} finally {
			StatusLabelUpdater.closeQuietly(fis);
		}
	}

	/**
	 * Elements without a name are ignored; "node" opens or creates a child node and recurses into
	 * it, "attribute" stores name to value, and other elements are skipped.
	 */
	private static void readNode(Node node, Preferences prefs) {
		if (node.getNodeType() != Node.ELEMENT_NODE) return;
		Node namedItem = node.getAttributes().getNamedItem("name");
		if (namedItem == null) return;
		if (node.getNodeName().equals("node")) {
			Preferences child = prefs.node(namedItem.getNodeValue());
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				node = children.item(i);
				readNode(node, child);
			}
		} else {
			if (node.getNodeName().equals("attribute")) {
				Node value = node.getAttributes().getNamedItem("value");
				if (value == null) return;
				// Put overwrites an existing key and keeps keys absent from the file, so an import
				// merges into the current settings.
				prefs.put(namedItem.getNodeValue(), value.getNodeValue());
			}
		}
	}
}
