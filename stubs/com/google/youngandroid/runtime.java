// Stand-in for the YAIL runtime: what a compiled screen calls to set properties, add components and close.
package com.google.youngandroid;

import android.app.Activity;
import com.google.appinventor.components.runtime.Form;
import gnu.expr.ModuleBody;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
  public static final runtime $instance = new runtime();

  /** Not FALSE while the companion runs a screen's definition on the running form. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /** The running form, whose environment holds the components by name. */
  public static Object $Stthis$Mnform$St;

  /** close-screen: ends the running form. */
  public static final Procedure close$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      ((Activity) $Stthis$Mnform$St).finish();
      // Finishes the form directly, where the YAIL runtime's close-screen calls
      // Form.finishActivity.
      return Values.empty;
    }
  };

  /** The runtime's definitions are its static fields, made when the class loads. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.activeForm;
  }

  public static void initRuntime() {
    setThisForm();
  }

  /** Sets a component's property through the setter of that name, after coercing the value to its type. */
  public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
    Object component = ((Form) $Stthis$Mnform$St).lookupInFormEnvironment((Symbol) componentName, null);
    return ((Procedure) GetNamedPart.getNamedPart.apply2(component, propertyName)).apply1(coerce(value, type));
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
  }

  /** Creates a component in the named container of the running form, binds it by name, and sets its properties. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk) throws Throwable {
    Form form = (Form) $Stthis$Mnform$St;
    Object container = form.lookupInFormEnvironment((Symbol) containerName, null);
    form.addToFormEnvironment((Symbol) name, Invoke.make.apply2(type, container));
    return initThunk == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(initThunk);
  }

  /** Applies a primitive to its arguments, each coerced to its type. */
  public static Object callYailPrimitive(Object proc, Object args, Object argTypes, Object name) throws Throwable {
    Object[] values = ((LList) args).toArray();
    Object[] types = ((LList) argTypes).toArray();
    for (int i = 0; i < values.length; i++) values[i] = coerce(values[i], types[i]);
    return ((Procedure) proc).applyN(values);
  }

  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
    case "number":
      // Text that is not a number throws NumberFormatException here, and a non-Boolean fails the
      // cast; the YAIL runtime reports such values as not coercible instead.
      return value instanceof Number ? value : Double.valueOf(value.toString());
    case "boolean":
      return (Boolean) value;
    case "text":
      return String.valueOf(value);
    default:
      return value;
    }
  }
}
