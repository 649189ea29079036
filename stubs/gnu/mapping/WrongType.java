// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procName, int number, Object value) {
    super("Argument " + number + " to " + procName + " has wrong type: " + value, cause);
  }
}
