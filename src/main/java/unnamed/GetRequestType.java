/*
 * Closed set of five request types, each pairing a label with a numeric code. The private
 * constructor prevents new instances, and equals is not overridden, so instances compare by
 * identity. The codes are not consecutive: 2, 5, 4, 6 and 8.
 */
package unnamed;

public final class GetRequestType {
    public static final GetRequestType GET = new GetRequestType("GGet", 2);
    public static final GetRequestType NGET = new GetRequestType("NGet", 5);
    public static final GetRequestType GET_NEXT = new GetRequestType("GGetNext", 4);
    public static final GetRequestType NGET_NEXT = new GetRequestType("NGetNext", 6);
    public static final GetRequestType GSET = new GetRequestType("GSet", 8);
    private final String label;
    private final int code;

    private GetRequestType(String string, int n) {
        this.label = string;
        this.code = n;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        // Prints the label followed by the code in brackets, so GET prints GGet [2].
        return new StringBuffer().append(this.label).append(" [").append(this.code).append("]").toString();
    }
}
