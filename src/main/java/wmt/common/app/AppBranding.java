package wmt.common.app;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import portal.diagnostics.ethernet.DppStatusPanel;

/**
 * Defines application branding values that determine branded look and feel.<p>
 * 
 * Allows the product to be branded and configured without requiring code changes.<p>
 * 
 * The application reads properties for branding from the {@code application.properties} file.
 * It looks for the branding properties file name to be used via the {@code ConfigurationFile} property.<p>
 * 
 * Like the properties file the configuration values are always accessed using the properties' names:<ul>
 * <li>{@code Product}.
 * <li>{@code Company}.
 * <li>{@code ApplicationName}.
 * <li>{@code ApplicationShortName}.
 * <li>{@code ShowXp4Mode}, optional, one of {@code true|false}.
 * <li>{@code SupportUrl}
 * </ul>
 */
public final class AppBranding
{
	/**
	 * Keep the branding configuration readily available via an accessor.
	 */
	private static AppBranding instance;
	
	/**
	 * @return the instance holding the branding values, created on first use
	 */
	private static AppBranding getInstance()
	{
		// Lazy creation without locking; two threads calling at the same time can each build an
		// instance.
		if (instance == null)
			instance = new AppBranding();
		return instance;
	}
	
	/** List of {@link PropertySource}s for this Branding */
	private final List settings = new ArrayList();
	
	private final StringProperty product = createSetting("Product", "Eclipse");
	private final StringProperty company = createSetting("Company", "Acme Microwave");
	private final StringProperty appName = createSetting("ApplicationName", "Acme Microwave Portal");
	private final StringProperty appShortName = createSetting("ApplicationShortName", "Portal");
	/**
	 * Not built by createSetting, so the initializer block below registers it by hand.
	 */
	private final BooleanProperty showXp4Mode = new BooleanProperty("ShowXp4Mode", true);
	
	{
		settings.add(showXp4Mode);
	}
	
	private final StringProperty licenseFile = createSetting("LicenseFile", "license_acmemicrowave.html");
	private final StringProperty startupImage = createSetting("StartupScreenImage", "splash_acmemicrowave.png");
	private final StringProperty appIcon = createSetting("ApplicationIcon", "icon_acmemicrowave.gif");
	private final StringProperty supportFile = createSetting("CustomerSupportFile", "customer_support_acmemicrowave.xml");
	private final StringProperty aboutCopyright = createSetting("CopyrightAbout", "© 2007-2009 Acme Microwave Systems, Inc.");
	private final StringProperty startupCopyright = createSetting("CopyrightStartup", "© 2007-2009 Acme Microwave Systems, Inc.");
	private final StringProperty executable = createSetting("Executable", "Eclipse Portal");
	private final StringProperty helpSetKey = createSetting("HelpSetKey", "/com/acmemicrowave/help");
	private final StringProperty help2SetKey = createSetting("Help2SetKey", "/com/acmemicrowave/help2");
	private final StringProperty supportUrl = createSetting("SupportUrl", "http://www.support.northwind.example");

	/** Loads the branding configuration, falling back to the defaults. */
	private AppBranding()
	{
		// Both failure paths fall back to branding_default.properties; if that is missing as well,
		// the field defaults stay.
		Properties applicationProperties = DppStatusPanel.loadProperties("application.properties");
		if (applicationProperties == null)
		{
			System.err.println("Failed to load application properties file: application.properties" + " - " + "Reverting to default configuration.");
			loadDefaults();
			return;
		}
		
		String configurationFile = applicationProperties.getProperty("ConfigurationFile");
		// The file name comes from ConfigurationFile and is loaded relative to this class.
		Properties brandingProperties = DppStatusPanel.loadProperties(configurationFile, this.getClass());
		if (brandingProperties == null)
		{
			System.err.println("Failed to load configuration file: " + configurationFile + " - " + "Reverting to default configuration.");
			loadDefaults();
			return;
		}
		
		// Runs after every field initializer, so all settings are already in the list.
		applyProperties(brandingProperties);
	}
	
	public static final String getProduct()
	{
		return getInstance().product.getValue();
	}
	
	public static final String getCompany()
	{
		return getInstance().company.getValue();
	}
	
	public static final String getApplicationName()
	{
		return getInstance().appName.getValue();
	}
	
	public static final String getApplicationShortName()
	{
		return getInstance().appShortName.getValue();
	}
	
	public static boolean isShowXp4Mode()
	{
		return getInstance().showXp4Mode.getValue();
	}
	
	public static String getLicenseFile()
	{
		return getInstance().licenseFile.getValue();
	}
	
	public static String getApplicationIcon()
	{
		return getInstance().appIcon.getValue();
	}
	
	public static String getStartupScreenImage()
	{
		return getInstance().startupImage.getValue();
	}
	
	public static String getCustomerSupportFile()
	{
		return getInstance().supportFile.getValue();
	}
	
	public static String getCopyrightAbout()
	{
		return getInstance().aboutCopyright.getValue();
	}
	
	public static String getCopyrightStartup()
	{
		return getInstance().startupCopyright.getValue();
	}
	
	/**
	 * @return the comma-separated executable names, trimmed
	 */
	public static String[] getExecutables()
	{
		// A value "a, b" yields "a" and "b"; empty tokens are dropped, so "a,,b" yields two names.
		StringTokenizer tokenizer = new StringTokenizer(getInstance().executable.getValue(), ",");
		List executables = new ArrayList();
		while (tokenizer.hasMoreTokens())
		{
			executables.add(tokenizer.nextToken().trim());
		}
		
		return (String[]) executables.toArray(new String[executables.size()]);
	}
	
	public static String getHelpSetKey()
	{
		return getInstance().helpSetKey.getValue();
	}
	
	public static String getHelp2SetKey()
	{
		return getInstance().help2SetKey.getValue();
	}
	
	public static String getSupportUrl()
	{
		return getInstance().supportUrl.getValue();
	}
	
	public static String getSupportStylesheet()
	{
		// Fixed name, not read from the branding properties.
		return "customer_support.xsl";
	}
	
	/**
	 * Apply the default configuration.<p>
	 * 
	 * Called when no config files could be found.
	 */
	private void loadDefaults()
	{
		Properties properties = DppStatusPanel.loadProperties("branding_default.properties", getClass());
		if (properties == null)
		{
			System.err.println("Failed to load default configuration file: branding_default.properties");
			return;
		}
		
		applyProperties(properties);
	}

	/**
	 * Create a simple property source, add it to the setting list, return it.     
	 * 
	 * @param name the property name
	 * @param value the default value
	 * @return a new setting
	 */
	private StringProperty createSetting(String name, String value)
	{
		// Must run from a field initializer declared after settings, or the list is still null.
		StringProperty setting = new StringProperty(name, value);
		settings.add(setting);
		
		return setting;
	}
		
	/**
	 * Apply property values.
	 * 
	 * @param properties
	 */
	private void applyProperties(Properties properties)
	{
		// Only checked when assertions are enabled.
		assert properties != null;
		for (int index = 0; index < settings.size(); index++)
		{
			PropertySource setting = (PropertySource) settings.get(index);
			setting.load(properties);
		}
	}
}
