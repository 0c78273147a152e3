/*
 * Defines five localized categories with codes 1 to 5, built once in the static block from
 * AttributeKeys texts. Only code 1 is kept in a field, as DEFAULT, and fromCode looks up any code
 * through EncodedEnumeration using the Category class.
 */
package unnamed;

public final class Category extends EncodedEnumeration {

    public static final Category DEFAULT;
    private static Class enumType;

    static {
        LocalizedString text1 = AttributeKeys.CATEGORY_1;
        String[] args1 = new String[0];
        LocalizedString text2 = text1;
        DEFAULT = new Category(text1.getText(false, args1), 1);
        LocalizedString text3 = AttributeKeys.CATEGORY_2;
        String[] args2 = new String[0];
        LocalizedString text4 = text3;
        new Category(text3.getText(false, args2), 2);
        LocalizedString thirdName = AttributeKeys.CATEGORY_3;
        String[] args3 = new String[0];
        LocalizedString text5 = thirdName;
        new Category(thirdName.getText(false, args3), 3);
        LocalizedString fourthName = AttributeKeys.CATEGORY_4;
        String[] args4 = new String[0];
        LocalizedString text6 = fourthName;
        new Category(fourthName.getText(false, args4), 4);
        LocalizedString text7 = AttributeKeys.CATEGORY_5;
        String[] args5 = new String[0];
        LocalizedString text8 = text7;
        new Category(text7.getText(false, args5), 5);
    }

    private Category(String s, int i) {
        super(s, i);
    }

    /**
     * The Category class object is taken from an empty array's component type on the first call
     * and cached in enumType, so later lookups skip that step. A code with no entry gets whatever
     * getEnumerationEntry returns for it.
     */
    public static Category fromCode(int i) {
        Class type = enumType;
        if (type == null) {
            type = new Category[0].getClass().getComponentType();
            enumType = type;
        }
        return (Category)EncodedEnumeration.getEnumerationEntry(type, i);
    }
}
