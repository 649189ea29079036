/*
 * Routes calls on the Kawa procedures that policy_policy's constructor creates to the matching
 * methods of one form instance. Each ModuleMethod carries a selector number. The matchN methods
 * check the argument count, and for some selectors the argument types, then store the arguments in
 * the CallContext. The applyN methods switch on the same selectors to cast the stored arguments
 * and call the form. Selectors 18, 20 and 22 to 25 call static methods; every other handled
 * selector reads the form field, so that field must be set before any apply runs.
 */
package com.dorreren.English_Grammar_in_Odia;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class PolicyFrame extends ModuleBody {
  /**
   * The screen that every non-static selector calls into. policy_policy's constructor sets it
   * right after creating this frame, before it builds any ModuleMethod that points here.
   */
  policy_policy form;

  /**
   * Accepts zero-argument selectors 18 to 25 without checks: it records the method, sets pc to 0
   * (the argument count) and returns 0 to signal a match.
   */
  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
    case 18:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 19:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 20:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 21:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 22:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 23:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 24:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    case 25:
      callContext.proc = moduleMethod;
      callContext.pc = 0;
      return 0;
    // Any other selector is left to ModuleBody's default handling.
    default:
      return super.match0(moduleMethod, callContext);
    }
  }

  /**
   * One-argument selectors. Selectors 2, 5, 7 and 14 test the argument's type first. On a mismatch
   * they return a nonzero code before anything is stored, so apply1's cast for that selector only
   * meets values that already passed the test. The other selectors accept any object.
   */
  @Override
  public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
    switch (moduleMethod.selector) {
    case 1:
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 2:
      if (!(value1 instanceof Bundle)) return -786431;
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 3:
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    // Selector 5 is also handled in match2, because lookup-in-form-environment takes one or two
    // arguments, matching the two lookupInFormEnvironment overloads.
    case 5:
      if (!(value1 instanceof Symbol)) return -786431;
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 7:
      if (!(value1 instanceof Symbol)) return -786431;
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 12:
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 13:
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    case 14:
      if (!(value1 instanceof Throwable)) return -786431;
      callContext.value1 = value1;
      callContext.proc = moduleMethod;
      callContext.pc = 1;
      return 0;
    default:
      return super.match1(moduleMethod, value1, callContext);
    }
  }

  /**
   * Two-argument selectors. For 4, 5 and 8 the first argument must be a Symbol, and the second is
   * stored without a check. For 9, 11 and 17 both arguments are stored without checks.
   */
  @Override
  public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
    switch (moduleMethod.selector) {
    case 4:
      if (!(value1 instanceof Symbol)) return -786431;
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    case 5:
      if (!(value1 instanceof Symbol)) return -786431;
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    case 8:
      if (!(value1 instanceof Symbol)) return -786431;
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    case 9:
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    case 11:
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    case 17:
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.proc = moduleMethod;
      callContext.pc = 2;
      return 0;
    default:
      return super.match2(moduleMethod, value1, value2, callContext);
    }
  }

  /**
   * Four-argument selectors. For 15 and 16, each checked argument position returns its own
   * mismatch code. Selector 16 leaves the third argument unchecked because apply4 turns it into a
   * boolean by comparing it with Boolean.FALSE rather than by casting it.
   */
  @Override
  public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
    switch (moduleMethod.selector) {
    case 10:
      callContext.value1 = value1;
      callContext.value2 = value2;
      callContext.value3 = value3;
      callContext.value4 = value4;
      callContext.proc = moduleMethod;
      callContext.pc = 4;
      return 0;
    case 15:
      if (!(value1 instanceof Component)) return -786431;
      callContext.value1 = value1;
      if (!(value2 instanceof String)) return -786430;
      callContext.value2 = value2;
      if (!(value3 instanceof String)) return -786429;
      callContext.value3 = value3;
      if (!(value4 instanceof Object[])) return -786428;
      callContext.value4 = value4;
      callContext.proc = moduleMethod;
      callContext.pc = 4;
      return 0;
    case 16:
      if (!(value1 instanceof Component)) return -786431;
      callContext.value1 = value1;
      if (!(value2 instanceof String)) return -786430;
      callContext.value2 = value2;
      callContext.value3 = value3;
      if (!(value4 instanceof Object[])) return -786428;
      callContext.value4 = value4;
      callContext.proc = moduleMethod;
      callContext.pc = 4;
      return 0;
    default:
      return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
    }
  }

  /**
   * Zero-argument selectors. Selector 18 returns null, and 20 and 22 to 25 run the static property
   * setters. Selectors 19 and 21 act on form; because $define returns nothing, selector 19 answers
   * with Values.empty.
   */
  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
    case 18:
      return policy_policy.nullValue();
    case 19:
      form.$define();
      return Values.empty;
    case 20:
      return policy_policy.setInitialProperties();
    case 21:
      return form.backPressed();
    case 22:
      return policy_policy.setWebViewerHomeUrlForRepl();
    case 23:
      return policy_policy.setWebViewerHomeUrl();
    case 24:
      return policy_policy.setActivityActionForRepl();
    case 25:
      return policy_policy.setActivityAction();
    default:
      return super.apply0(moduleMethod);
    }
  }

  /**
   * Each cast is wrapped so that a ClassCastException becomes a WrongType naming the Scheme
   * procedure and the argument position. Form methods that return void answer Values.empty.
   */
  @Override
  public Object apply1(ModuleMethod moduleMethod, Object value1) throws Throwable {
    switch (moduleMethod.selector) {
    case 1:
      return form.getSimpleName(value1);

    case 2: {
      Bundle bundle;
      try {
        bundle = (Bundle) value1;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "onCreate", 1, value1);
      }
      form.onCreate(bundle); return Values.empty;
    }

    case 3:
      this.form.androidLogForm(value1); return Values.empty;

    case 5: {
      Symbol symbol;
      try {
        symbol = (Symbol) value1;
      } catch (ClassCastException ex) {
        throw new WrongType(ex, "lookup-in-form-environment", 1, value1);
      }
      return form.lookupInFormEnvironment(symbol);
    }

    case 7: {
      Symbol symbol;
      try {
        symbol = (Symbol) value1;
      } catch (ClassCastException ex) {
        throw new WrongType(ex, "is-bound-in-form-environment", 1, value1);
      }
      // The Java boolean is mapped to the shared Boolean.TRUE or Boolean.FALSE objects, which
      // Scheme code compares by identity.
      return form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    }

    case 12:
      this.form.addToFormDoAfterCreation(value1); return Values.empty;

    case 13:
      this.form.sendError(value1); return Values.empty;

    case 14:
      this.form.processException(value1); return Values.empty;

    }
    // Reached for selectors that have no one-argument case above.
    return super.apply1(moduleMethod, value1);
  }

  /**
   * Two-argument calls. Selectors 4, 5 and 8 cast the first argument to Symbol and pass the second
   * through unchanged.
   */
  @Override
  public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
    switch (moduleMethod.selector) {
    case 4: {
      Symbol symbol;
      try {
        symbol = (Symbol) value1;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "add-to-form-environment", 1, value1);
      }
      form.addToFormEnvironment(symbol, value2); return Values.empty;
    }

    case 5: {
      Symbol symbol;
      try {
        symbol = (Symbol) value1;
      } catch (ClassCastException ex) {
        throw new WrongType(ex, "lookup-in-form-environment", 1, value1);
      }
      return form.lookupInFormEnvironment(symbol, value2);
    }

    case 8: {
      Symbol symbol;
      try {
        symbol = (Symbol) value1;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "add-to-global-var-environment", 1, value1);
      }
      form.addToGlobalVarEnvironment(symbol, value2); return Values.empty;
    }

    case 9:
      this.form.addToEvents(value1, value2); return Values.empty;

    case 11:
      this.form.addToGlobalVars(value1, value2); return Values.empty;

    case 17:
      return this.form.lookupHandler(value1, value2);

    }
    return super.apply2(moduleMethod, value1, value2);
  }

  /**
   * Four-argument calls. Selector 10 passes the raw values to addToComponents, while 15 and 16
   * cast each argument in order and report the first one that fails by its position.
   */
  @Override
  public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
    switch (moduleMethod.selector) {
    case 10:
      this.form.addToComponents(value1, value2, value3, value4); return Values.empty;

    case 15: {
      Component component;
      try {
        component = (Component) value1;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchEvent", 1, value1);
      }
      String componentName;
      try {
        componentName = (String) value2;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchEvent", 2, value2);
      }
      String eventName;
      try {
        eventName = (String) value3;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchEvent", 3, value3);
      }
      Object[] args;
      try {
        args = (Object[]) value4;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchEvent", 4, value4);
      }
      return form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }

    case 16: {
      Component component;
      try {
        component = (Component) value1;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchGenericEvent", 1, value1);
      }
      String eventName;
      try {
        eventName = (String) value2;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchGenericEvent", 2, value2);
      }
      // Anything other than Boolean.FALSE counts as true, so null or a non-boolean third argument
      // gives notAlreadyHandled = true.
      boolean notAlreadyHandled = value3 != Boolean.FALSE;
      Object[] args;
      try {
        args = (Object[]) value4;
      } catch (ClassCastException classCastException) {
        throw new WrongType(classCastException, "dispatchGenericEvent", 4, value4);
      }
      form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
      return Values.empty;
    }

    }
    return super.apply4(moduleMethod, value1, value2, value3, value4);
  }
}
