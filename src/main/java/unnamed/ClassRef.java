package unnamed;

/**
 * A class named by a type descriptor ("Ljava/lang/String;", "[I", "I"), as class files write it.
 */
public final class ClassRef {
    private final String descriptor;

    private ClassRef(String descriptor) {
        this.descriptor = descriptor;
    }

    /** The class of a type descriptor. */
    public static ClassRef forDescriptor(String descriptor) {
        return new ClassRef(descriptor);
    }

    /** Same as {@link #forDescriptor}. */
    public static ClassRef parse(String descriptor) {
        return forDescriptor(descriptor);
    }

    public final String getDescriptor() {
        return descriptor;
    }

    /** The class name Class.forName takes: "java.lang.String", "[I", "int". */
    public final String getClassName() {
        if (descriptor.startsWith("L") && descriptor.endsWith(";")) {
            return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        }
        if (descriptor.startsWith("[")) {
            return descriptor.replace('/', '.');
        }
        switch (descriptor.charAt(0)) {
        case 'Z':
            return "boolean";
        case 'B':
            return "byte";
        case 'C':
            return "char";
        case 'S':
            return "short";
        case 'I':
            return "int";
        case 'J':
            return "long";
        case 'F':
            return "float";
        case 'D':
            return "double";
        case 'V':
            return "void";
        default:
            return descriptor.replace('/', '.');
        }
    }

    /** Same as {@link #getClassName}. */
    public final String getName() {
        return getClassName();
    }

    public final boolean equals(Object other) {
        return other instanceof ClassRef && descriptor.equals(((ClassRef) other).descriptor);
    }

    public final int hashCode() {
        return descriptor.hashCode();
    }
}
