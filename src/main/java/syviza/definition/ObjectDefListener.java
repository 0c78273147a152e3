package syviza.definition;

import wmt.common.framework.AlarmDescriptor;

/**
 * Told of each definition as the definition file is parsed.
 */
public interface ObjectDefListener {
    /** An object definition was read. */
    void objectDefined(ObjectDef definition);

    /** An alarm definition was read, within the given unit and module. */
    void handleEvent(String group, String name, AlarmDescriptor alarm);

    /** The file's version, or a parse event such as the end of the file. */
    void handleMessage(String message);
}
