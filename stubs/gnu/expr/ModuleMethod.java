// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, found by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
  /** The code matchN gives to reject argument n is this plus n. */
  private static final int WRONG_TYPE = -786432;

  final ModuleBody module;

  public final int selector;

  final Object name;

  /** The maximum argument count times 4096 plus the minimum; a negative maximum: any number. */
  final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    CallContext ctx = CallContext.getInstance();
    int code;
    switch (numArgs < 0 ? -1 : args.length) {
    case 0:
      code = module.match0(this, ctx);
      break;
    case 1:
      code = module.match1(this, args[0], ctx);
      break;
    case 2:
      code = module.match2(this, args[0], args[1], ctx);
      break;
    case 4:
      code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
      break;
    case -1:
      return module.applyN(this, args);
    // Three arguments, or more than four, fall to NO_MATCH and fail as a wrong count here, while
    // Kawa's ModuleMethod also matches three through match3.
    default:
      code = ModuleBody.NO_MATCH;
    }
    int argNo = code - WRONG_TYPE;
    if (argNo > 0 && argNo <= args.length) {
      throw new WrongType(new ClassCastException(), String.valueOf(name), argNo, args[argNo - 1]);
    }
    if (code != 0) throw new IllegalArgumentException("wrong number of arguments to " + name + ": " + args.length);
    switch (ctx.pc) {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, ctx.value1);
    case 2:
      return module.apply2(this, ctx.value1, ctx.value2);
    default:
      return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }
  }
}
