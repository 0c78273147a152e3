/*
 * SAX callback that turns an object-definition XML document into listener calls. Each object
 * element becomes an ObjectDef passed to objectDefined, and each alarm element becomes an
 * AlarmDescriptor passed to handleEvent. Value elements inside an enum set display names on the
 * matching enumeration registry. State carries across elements: the last built object receives
 * later depends names and seeds implicit ids, and the latest alarm_unit and module names tag the
 * alarms that follow. With ignoreEntries set, object and value elements are skipped, while all
 * other elements still apply.
 */
package syviza.definition;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.EnumRegistry;
import unnamed.ExceptionPrinter;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.EventOID;

final class DefinitionXmlHandler extends DefaultHandler 
{
    
    private final ObjectDefListener listener;
    private String alarmUnit;
    private String moduleName;
    /**
     * Last object successfully built; null until the first one, so a first object without an id
     * gets id 1.
     */
    private ObjectDef currentObject = null;
    private boolean ignoreEntries;
    private EnumRegistry currentEnum;
    private String enumName;
    public DefinitionXmlHandler (ObjectDefListener listener, boolean ignoreEntries) {
        super();
        this.ignoreEntries = ignoreEntries;
        this.listener = listener;
    }
    
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName , qName, attributes);
        
        if (qName.equals("objects")) {
            // The version attribute is forwarded as is, so the listener gets null when the
            // attribute is absent.
            listener.handleMessage(attributes.getValue("version"));
            return ;
        }
        else if (qName.equals("object")) {
            if (ignoreEntries)
                return;
            
            try {
                String temp;
                int id;
                // Without an id attribute the id follows the last built object, e.g. an object
                // after id 7 gets 8.
                if ((temp = attributes.getValue("id")) == null) {
                    if (currentObject == null)
                        id = 1;
                    else
                        id = currentObject.getObjectId() + 1;
                }
                else
                    id = Integer.parseInt(temp);
                String name = attributes.getValue("name");
                String type = attributes.getValue("type");
                // A missing type attribute throws NullPointerException here, which is caught
                // below, so the object is skipped.
                if (type.startsWith("ENUM_")) //$NON-NLS-1$
                    type = "INTEGER"; //$NON-NLS-1$ 
                Byte snmpType = SnmpTypeRegistry.getTypeCode(type);
                int objSize = 1;
                // Objects without a size attribute default to a size of 1.
                if ((temp = attributes.getValue("size")) != null) //$NON-NLS-1$
                    objSize = Integer.parseInt(temp);
                Boolean isArray = SnmpTypeRegistry.getObjectKind(attributes.getValue("dimension")); //$NON-NLS-1$
                final DomainType domainType = DomainType.fromCode(attributes.getValue("class")); //$NON-NLS-1$
                String writeableString = attributes.getValue("access"); //$NON-NLS-1$
                String permissionString = attributes.getValue("permissions"); //$NON-NLS-1$
                // Only an access value of RO, in any case, makes the object read-only; a missing
                // or different value leaves it writable.
                boolean writeable = true;
                if ("RO".equalsIgnoreCase(writeableString))
                    writeable = false;

                // If either lookup returns null, nothing is emitted and currentObject keeps the
                // previous object, so later implicit ids and depends names still refer to that
                // one.
                if (snmpType != null && isArray != null) {
                    currentObject = new ObjectDef(id, name, snmpType.byteValue(),
                            objSize, isArray.booleanValue(), domainType, writeable, permissionString);
                    listener.objectDefined(currentObject);                  
                }
            }
            catch (Exception exc) {
                // Any parse or lookup failure is printed and parsing continues with the next
                // element.
                ExceptionPrinter.printThrowable(exc);
            }
        }
        else if (qName.equals("enum")) {
            enumName = attributes.getValue("name");//$NON-NLS-1$
            String name = attributes.getValue("name");//$NON-NLS-1$
            
            // The registry key is the name with an ENUM_ prefix, e.g. name Mode looks up
            // ENUM_Mode; on null the following value elements are ignored.
            if ((currentEnum = EnumModeRegistry.getMode("ENUM_" + name)) == null)//$NON-NLS-1$
                System.err.println("Warning - can't find enumeration " + name);//$NON-NLS-1$
        }
        else if (qName.equals("value")) {
            if (ignoreEntries)
                return;
            
            if (currentEnum != null) {
                // Unlike object and alarm handling, a non-numeric encoding is not caught here, so
                // the exception leaves startElement.
                int encoding = Integer.parseInt(attributes.getValue("encoding"));//$NON-NLS-1$ 
                String displayName = attributes.getValue("display");//$NON-NLS-1$
                currentEnum.setDisplayName(enumName , encoding, displayName);
            }
        }
        else if (qName.equals("depends")) {//$NON-NLS-1$
            // A depends name is added to the most recently built object and is dropped if no
            // object has been built yet.
            if (currentObject != null)
                currentObject.getInstances().add(attributes.getValue("name"));//$NON-NLS-1$
        }
        else if (qName.equals("alarm_unit")) {//$NON-NLS-1$
            // Remembered for every later alarm until another alarm_unit element appears; it is
            // null before the first one.
            this.alarmUnit = attributes.getValue("name");//$NON-NLS-1$
        }
        else if (qName.equals("module"))//$NON-NLS-1$
            moduleName = attributes.getValue("name");//$NON-NLS-1$
        else if (qName.equals("alarm")) {//$NON-NLS-1$
            try {
                int index = Integer.parseInt(attributes.getValue("index"));//$NON-NLS-1$
                String severity = attributes.getValue("severity");//$NON-NLS-1$
                String oidString = attributes.getValue("oid");//$NON-NLS-1$
                String desc = attributes.getValue("name");//$NON-NLS-1$
                EventOID oidVal = new EventOID(parseOid(oidString));
                boolean hidden = false;
                String hiddenString = attributes.getValue("hidden");//$NON-NLS-1$
                // Only a hidden value of true, in any case, hides the alarm; the descriptor
                // receives the inverse, !hidden.
                if ( hiddenString != null && ("true".equalsIgnoreCase(hiddenString)))//$NON-NLS-1$
                    hidden = true;
                listener.handleEvent(alarmUnit, moduleName, 
                        new AlarmDescriptor(oidVal, desc, index, !hidden, AlarmSeverity.fromName(severity), null));
            }
            catch (Exception exc) {
                ExceptionPrinter.printThrowable(exc);
            }
        }
    }
    
    public final void endElement(String uri, String localName, String qName) {
        // Clearing the enum here makes value elements outside an enum do nothing.
        if (qName.equals("enum"))//$NON-NLS-1$
            currentEnum = null;
    }
    
    /**
     * Strips the fixed prefix when present and parses the remaining dot-separated parts, e.g. the
     * prefix followed by 5.3 gives [5, 3], while 7.1 without it gives [7, 1]; an empty part throws
     * NumberFormatException.
     */
    private static int[] parseOid(String string) {
        final String appPrefix = "1.3.6.1.4.1.2509.";//$NON-NLS-1$
        if (string.startsWith(appPrefix))
            string = string.substring(appPrefix.length());
        final String[] components = string.split("\\.");//$NON-NLS-1$
        final int[] intArray = new int[components.length];
        for (int i = 0; i < intArray.length; i++)
            intArray[i] = Integer.parseInt(components[i]);
        return intArray;
    }
    

}
