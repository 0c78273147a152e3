package unnamed;

/**
 * The AIS mode of a tributary; its entries are made by {@link TextFactory} from the names and codes
 * the device defines.
 */
public final class TribAisMode extends EncodedEnumeration
{
    public TribAisMode(String name, int code)
    {
        super(name, code);
    }
}
