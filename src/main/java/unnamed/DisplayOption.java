/*
 * Defines four display options with indices 0 to 3. Each holds a localized label, an icon and a
 * localized description. It also builds a registry for the type from a localized title and a
 * descriptor factory. Everything is created in the static initializer in declaration order, so the
 * registry exists only after all four options.
 */
package unnamed;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

public final class DisplayOption extends EncodedEnumeration {
    public static final DisplayOption firstOption;
    public static final DisplayOption secondOption;
    public static final DisplayOption thirdOption;
    public static final DisplayOption fourthOption;
    public static final EnumRegistry defaultOption;
    private String description;
    private static Class componentClass;

    protected DisplayOption(String label, int index, IconLoader icon, String description1) {
        // The icon is fetched here, so every option's icon loads when the class is first
        // initialized.
        super(label, index, icon.getIcon());
        this.description = description1;
    }

    public final String getDescription() {
        return this.description;
    }

    static  {
        LocalizedString firstLabel;
        String[] noArgs;
        noArgs = new String[0];
        // Each label and description is formatted with an empty argument array.
        firstOption = new DisplayOption((firstLabel = AttributeKeys.FIRST_OPTION_LABEL).format(false, noArgs), 0, ActionIcons.FIRST_OPTION_ICON, (AttributeKeys.FIRST_OPTION_DESCRIPTION).format(false, noArgs));
        LocalizedString secondLabel;
        noArgs = new String[0];
        secondOption = new DisplayOption((secondLabel = AttributeKeys.SECOND_OPTION_LABEL).format(false, noArgs), 1, ActionIcons.SECOND_OPTION_ICON, (AttributeKeys.SECOND_OPTION_DESCRIPTION).format(false, noArgs));
        LocalizedString thirdLabel;
        noArgs = new String[0];
        thirdOption = new DisplayOption((thirdLabel = AttributeKeys.THIRD_OPTION_LABEL).format(false, noArgs), 2, ActionIcons.THIRD_OPTION_ICON, (AttributeKeys.THIRD_OPTION_DESCRIPTION).format(false, noArgs));
        LocalizedString fourthLabel;
        noArgs = new String[0];
        fourthOption = new DisplayOption((fourthLabel = AttributeKeys.FOURTH_OPTION_LABEL).format(false, noArgs), 3, ActionIcons.FOURTH_OPTION_ICON, (AttributeKeys.FOURTH_OPTION_DESCRIPTION).format(false, noArgs));
        LocalizedString registryLabel;
        noArgs = new String[0];
        String registryText = (registryLabel = AttributeKeys.DISPLAY_OPTION_LABEL).format(false, noArgs);
        Class componentClass1 = DisplayOption.componentClass;
        if (componentClass1 == null) {
            // The component type of a DisplayOption array is DisplayOption.class itself. It is
            // cached in componentClass.
            componentClass1 = new DisplayOption[0].getClass().getComponentType();
            componentClass = componentClass1;
        }
        // The registry's element type comes from the class found above.
        defaultOption = new EnumRegistry(registryText, componentClass1, new DisplayOptionDescriptorFactory());
    }
}
