package portal.publishers;

/**
 * Annotation binding a member to a MIB column.
 */
public @interface ComponentBinding {


  syviza.definition.MibColumn value();
}
