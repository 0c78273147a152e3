package unnamed;

import portal.publishers.Converter;
import wmt.common.framework.ContextId;

/**
 * A converter for mapping text names to and from contexts.
 */
public class AddressConverter implements Converter {
   private final ContextId defaultAddress;

    public AddressConverter() {
        this(null);
    }

    /**
     * @param defaultAddress the address returned for a value that cannot be
     * parsed. If it is <code>null</code>, the parse exception is thrown.
     */
    public AddressConverter(ContextId defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String toName(ContextId e) { 
        return e.getName(); 
    }

    /**
     * With no default, an unparseable name throws IllegalArgumentException; with a default, the
     * default is returned.
     */
    public ContextId parse(String s) { 
        if (this.defaultAddress == null)
            return ContextId.forName(s);
        
        try {
            return ContextId.forName(s);
        } catch (IllegalArgumentException e) {
            return this.defaultAddress;
        }
    }

    public Object inverse(Object o) { 
        return toName((ContextId)o); 
    }

    public Object convert(Object s) { 
        // The input must be a String; inverse expects a ContextId.
        return parse((String)s); }
}
