package wmt.common.app;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import unnamed.ApplianceConnection;
import unnamed.AttributeKeys;
import unnamed.ConnectionState;

/**
* This class contains the settings needed for the server connection:
* user name, domain, password digest, level and the security flags.
*/

public final class SecuritySettings
{
    /**
     * These flags are public, non-final and mutable; changing one at runtime changes every check
     * below.
     */
    public static int NONE = 0x0000;
    private static int FLAG_1 = 0x001;
    private static int FLAG_257 = 0x101;
    public static int FLAG_514 = 0x0202;
    public static int FLAG_1028 = 0x0402;
    public static int FLAG_2056 = 0x0808;
    public static int FLAG_4112 = 0x1010;
    public static int FLAG_8224 = 0x2020;
    /**
     * 0x001 | 0x202 gives 0x203.
     */
    public static int FLAG_515 = FLAG_1 | FLAG_514;
    public static int FLAG_1029 = FLAG_1 | FLAG_1028;
    /**
     * Yields 0x3F3F, but FLAG_1 on its own is not part of it.
     */
    public static int FLAG_ALL = FLAG_257 | FLAG_514 | FLAG_1028 | FLAG_2056 | FLAG_4112 | FLAG_8224;
    /**
     * Yields 0x3E3E, which excludes the low 0x001 bit.
     */
    public static int FLAG_BASE_MASK = FLAG_514 | FLAG_1028 | FLAG_2056 | FLAG_4112 | FLAG_8224;
    /**
     * The permission masks of the menu actions (ActionManager), in terms of the flags above.
     */
    public static int BITS_POLICY_ALL = FLAG_ALL, BITS_POLICY_BASE = FLAG_BASE_MASK,
            BITS_PRIVSET_ADMIN = FLAG_515 | FLAG_1029, BITS_PRIVSET_REMOTEOP = FLAG_515,
            BITS_PRIVSET_TERMINALOP_OR_ADMIN = FLAG_1029, BITS_PRIVSET_LOCAL = FLAG_2056,
            BITS_CONFIGURATION_ACCESS = FLAG_4112;
    /**
     * The flags of the context menu's owner and status items: either the remote operator or the
     * terminal operator flags.
     */
    public static int REQUIRED_FLAG = FLAG_515, ALTERNATE_FLAG = FLAG_1029;

    private String userName = null;
    private String domain = null;
    private byte[] passwordDigest = null;
    private byte[] passwordSalt = null;
    private int level = 0; //0, 1, or 2
    private boolean locked = false;
    /**
     * By default every flag is set, so the value is 0x3E3F.
     */
    private int flags = FLAG_1 | FLAG_514 | FLAG_1028 // Security flags
            | FLAG_2056 | FLAG_4112 | FLAG_8224;

    /**
     * Returns null if loading fails, so callers must handle null.
     */
    public static SecuritySettings loadSettings()
    {
        ApplianceConnection connectmgr;
        SecuritySettings secsettings;
        try
        {
            connectmgr = new ApplianceConnection();
            secsettings = connectmgr.getConnectionInfo();
        } catch (Exception e) { e.printStackTrace(); secsettings = null; }

        return secsettings;
    }

    /**
     * Each call draws a new random 16-byte salt, so equal passwords produce different digests.
     */
    public final void setPassword(char[] password)
    {
        try
        {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            passwordDigest = derivePasswordDigest(password, salt);
            // The salt is stored only after derivation succeeds, so digest and salt always change
            // together.
            passwordSalt = salt;
        }
        catch (GeneralSecurityException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
    }

    private static byte[] derivePasswordDigest(char[] password, byte[] salt)
        throws GeneralSecurityException
    {
        // PBKDF2 with 10000 iterations yields a 256-bit key.
        PBEKeySpec spec = new PBEKeySpec(password, salt, 10000, 256);
        try
        {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        }
        finally
        {
            // Clears the spec's internal copy of the password; the caller's array is left
            // untouched.
            spec.clearPassword();
        }
    }

    /**
     * Compares in constant time through MessageDigest.isEqual.
     */
    public final boolean checkPassword(char[] password)
    {
        boolean result = false;
        try
        {
            // Before any setPassword call the salt is null, so the check fails without derivation.
            if(passwordSalt == null)
                return false;
            byte[] digest = derivePasswordDigest(password, passwordSalt);
            result = MessageDigest.isEqual(passwordDigest, digest);
        }
        catch (GeneralSecurityException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
        return result;
    }

    public final boolean hasUserName()
    {
        if(userName != null)
            return true;
        else
            return false;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final int getLevel()
    {
        return level;
    }

    public final ConnectionState getLevelInfo()
    {
        return ConnectionState.fromCode(level);
    }

    public final String getLevelName()
    {
        switch(level)
        {
            case 1:
                return AttributeKeys.levelOne.toText(false, new String[0]);

            case 2:
                return AttributeKeys.levelTwo.toText(false, new String[0]);

            case 0:
                return AttributeKeys.levelNone.toText(false, new String[0]);
        }
        // Levels outside 0 to 2 have no name and return null.
        return null;
    }

    public final void setUserName(String userName)
    {
        this.userName = userName;
    }

    public final String getUserName()
    {
        return userName;
    }

    public final void setFlags(String newflags)
    {
        // Parses a decimal string; non-numeric text throws NumberFormatException.
        flags = Integer.parseInt(newflags);
    }

    /**
     * Sets the domain value for the session settings
     * @param domain    String value representing the domain string
     */
    public final void setDomain(String domain)
    {
        this.domain = domain;
    }

    /**
     * Parse the flags and return user friendly settings.
     * @return  String - the human readable form of the security
     *          flag settings.
     */
    public final String describeFlags()
    {
        String permission = "[";

        // Single-level settings show only the single-level label, and the remaining flags are not
        // listed.
        if(isSingleLevel())
        {
            permission = permission + AttributeKeys.singleLevelFlag.toText(false, new String[0]);
        } else
        {
            if(hasAllBaseFlags())
                permission = permission + AttributeKeys.baseFlags.toText(false, new String[0]);

            if(hasFlag4112Set())
            {
	            // Adds a separator only when something has been written already; "[" alone means
	            // nothing yet.
	            if(!permission.equals("["))
		            permission = permission + ", ";
                permission = permission +  AttributeKeys.encryptionFlag.toText(false, new String[0]);
            }

            if(hasFlag8224Set())
            {
                if(!permission.equals("["))
                    permission = permission + ", ";
                permission = permission + "Crypto";
            }
        }

        permission = permission + "]";
        return permission;
    }

    /**
     * Return the domain value for the session settings
     * @return  String value of the domain name
     */
    public final String getDomain()
    {
        return domain;
    }

    //Check for the presence of the base Flag 0x1
    public final boolean hasFlag1()
    {
        if((flags & FLAG_1) != 0)
            return true;
        else
            return false;
    }

    //Check for the presence of the base Flag 0x0202
    public final boolean hasFlag514()
    {
        if((flags & FLAG_514) != 0)
            return true;
        else
            return false;
    }

    //Check for the presence of the base Flag 0x0402
    public final boolean hasFlag1028()
    {
        if((flags & FLAG_1028) != 0)
            return true;
        else
            return false;
    }

    //Check for the presence of the base Flag 0x0808
    public final boolean hasFlag2056()
    {
        if((flags & FLAG_2056) != 0)
            return true;
        else
            return false;
    }

    //Check for the presence of the Flag 0x1010
    public final boolean hasFlag4112Set()
    {
        if((flags & FLAG_4112) != 0)
            return true;
        else
            return false;
    }

    //Check for the presence of the Flag 0x2020
    public final boolean hasFlag8224Set()
    {
        if((flags & FLAG_8224) != 0)
            return true;
        else
            return false;
    }

    //check for the presence of single level security
    public final boolean isSingleLevel()
    {
        // Requires an exact match, so 0x101 or 0x001 with any other bit set is not single-level.
        if(flags == FLAG_257 || flags == FLAG_1)
            return true;
        else
            return false;
    }

    /**
     * Checks that all the base flags are set.
     */
    public final boolean hasAllBaseFlags()
    {
        // Because each mask overlaps others, every test passes as soon as any of its bits is set.
        if(((flags & FLAG_1) != 0) && ((flags & FLAG_514) != 0) && ((flags & FLAG_1028) != 0) && ((flags & FLAG_2056) != 0))
            return true;
        else
            return false;
    }

    //Generic check for existence of the flag
    public final boolean hasFlag(int flag)
    {
        // True if any bit of flag is present, not all of them.
        if((flags & flag) != 0)
            return true;
        else
            return false;
    }

    /**
     * Check the domain of the current session is the default
     * @return boolean value if the domain is default
     */
    public final boolean isDomainDefault()
    {
        // Throws NullPointerException if no domain has been set.
        return domain.equals(AttributeKeys.defaultDomain.toText( false, new String[]{} ));
    }

    /**
     * Check the domain of the current session is local as in no domain
     * @return boolean value if the domain is listed as local
     */
    public final boolean isLocalDomain()
    {
        return domain.equals("local");
    }

    //Static method flag 4112 check
    public static boolean isFlag4112( int intflag )
    {
        if((intflag & FLAG_4112) != 0)
            return true;
        else
            return false;
    }

    //Static method flag 8224 check
    public static boolean isFlag8224( int intflag )
    {
        if((intflag & FLAG_8224) != 0)
            return true;
        else
            return false;
    }

    /**
     * Administrator access excludes the other options; otherwise the chosen masks are combined.
     * With baseAccess and withFlag4112 this gives 0x1A1B.
     */
    public static int computeFlags( final boolean systemAdmin,
                                    final boolean baseAccess,
                                    final boolean withFlag4112,
                                    final boolean withFlag8224 )
    {
        int retval = 0x00;

        if ( systemAdmin ) {
            retval += FLAG_257;
        } else {
            if ( baseAccess ) {
                // The masks overlap, so they are combined with OR: 0x001|0x202|0x402|0x808
                // gives 0xA0B.
                retval |= FLAG_1 | FLAG_514 | FLAG_1028 | FLAG_2056;
            }
            if ( withFlag4112 ) {
                retval += FLAG_4112;
            }
            if ( withFlag8224 ) {
                retval += FLAG_8224;
            }
        }
        return retval;
    }



    /**
     * Static method checking whether the permission is exactly the 0x101 flag setting
     * @param permission                Int value with the permission flags
     * @return Boolean                  Return the status of the flag check
     */
    public static boolean isFlagAll( int permission )
    {
        // Despite its name, this is true only for exactly 0x101, not for FLAG_ALL.
        if(permission == FLAG_257)
            return true;
        else
            return false;
    }

    /**
     * Static method for verifying that all the base security flags are on
     */
    public static boolean isAllBaseFlags( int permission )
    {
        if((( permission & FLAG_1 ) != 0) &&
            ((permission & FLAG_514) != 0) &&
            ((permission & FLAG_1028) != 0) &&
            ((permission & FLAG_2056) != 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Marks this security settings object as locked.
     */
    public final void lock() {
        locked = true;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * An advanced user is the system administrator (single-level flags); without a user name every
     * check passes, as in matchesAnyFlag.
     */
    public final boolean isAdvancedUser() {
        return !hasUserName() || isSingleLevel();
    }

     /**
     * Checks whether any of the given permissions overlaps the flags.
     * Always true when no user name is set or no permissions are given.
     */
    public final boolean matchesAnyFlag(int... permissions)
    {
        // With no user name, or no permissions given, the check always passes.
        if(!hasUserName() || permissions.length==0)
            return true;
        for (int permission : permissions) {
            if((permission & flags)!=0) {    
                return true;
            }
        }
        return false;
    }
}
