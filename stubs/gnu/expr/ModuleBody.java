// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures are matched and applied by selector.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
  /** Rejects a call that this module has no procedure for. */
  static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw unsupported(proc);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw unsupported(proc);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw unsupported(proc);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unsupported(proc);
  }

  /** Applies a procedure of variable arity. */
  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    throw unsupported(proc);
  }

  static UnsupportedOperationException unsupported(ModuleMethod proc) {
    return new UnsupportedOperationException("unsupported call of " + proc.name);
  }

  /** Restores the caller's consumer, then throws the body's error on, if there was one. */
  public static void runCleanup(CallContext ctx, Throwable error, Consumer saved) {
    // Unlike Kawa's runCleanup, this never runs the context until done when there is no error, and
    // it throws a checked error as is rather than wrapping it.
    ctx.consumer = saved;
    if (error != null) throw ModuleBody.<RuntimeException>rethrow(error);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
