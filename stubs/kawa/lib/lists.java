// Stand-in for Kawa's kawa.lib.lists: Scheme's list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
  public static final Procedure car = new Accessor(0, true);

  public static final Procedure cdr = new Accessor(0, false);

  public static final Procedure cadr = new Accessor(1, true);

  public static final Procedure caddr = new Accessor(2, true);

  public static final Procedure cadddr = new Accessor(3, true);

  public static Pair cons(Object car, Object cdr) {
    return Pair.make(car, cdr);
  }

  public static LList reverse(Object list) {
    LList reversed = LList.Empty;
    for (; list != LList.Empty; list = ((Pair) list).getCdr()) reversed = cons(((Pair) list).getCar(), reversed);
    return reversed;
  }

  /** Takes the car, or the cdr, after skipping the given number of pairs. */
  private static final class Accessor extends Procedure {
    private final int skip;

    private final boolean takeCar;

    Accessor(int skip, boolean takeCar) {
      this.skip = skip;
      this.takeCar = takeCar;
    }

    @Override
    public Object applyN(Object[] args) {
      // A non-pair argument throws a plain ClassCastException in this stub, while Kawa reports a
      // WrongType.
      Pair pair = (Pair) args[0];
      for (int i = 0; i < skip; i++) pair = (Pair) pair.getCdr();
      return takeCar ? pair.getCar() : pair.getCdr();
    }
  }
}
