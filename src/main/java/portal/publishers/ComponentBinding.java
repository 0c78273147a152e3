package portal.publishers;

/**
 * Annotation binding a member to a MIB column; {@link TableOwner} reads it, so it is kept at run time.
 */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface ComponentBinding {


  syviza.definition.MibColumn value();
}
