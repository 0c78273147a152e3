/*
 * Declares an int that is set through setValue and read through getValue2.
 */
package unnamed;

public interface IntHolder {
    public void setValue(int i);
    
    public int getValue2();
}
