/*
 * A fixed set of four user roles, each with a name and a level from 1 to 4. fromName maps a name
 * back to its role by exact match.
 */
package unnamed;

public final class UserRole {
  public static final UserRole ADMIN = new UserRole("admin", 1);
  public static final UserRole ENGINEER = new UserRole("engineer", 2);
  public static final UserRole OPERATOR = new UserRole("operator", 3);
  public static final UserRole VENDOR = new UserRole("stratex", 4);

  public int getLevel() { return level; }

  public String toString() { return roleName; }

  private UserRole(String name, int level) {
    this.roleName = name;
    this.level = level;
  }

  public static UserRole fromName(String name) {
    // Names are compared case-sensitively. An unknown name returns null, and a null name throws
    // NullPointerException.
    if (name.equals(ADMIN.toString())) {
      return ADMIN;
    }
    else if (name.equals(ENGINEER.toString())) {
      return ENGINEER;
    }
    else if (name.equals(OPERATOR.toString())) {
      return OPERATOR;
    }
    else if (name.equals(VENDOR.toString())) {
      return VENDOR;
    }
    else {
      return null;
    }
  }

  private final String roleName;
  private final int level;
}
