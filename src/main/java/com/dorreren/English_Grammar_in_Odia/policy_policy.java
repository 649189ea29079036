/*
 * Defines one App Inventor screen holding a WebViewer and an ActivityStarter. run(CallContext)
 * resets the screen's environments and pending lists, then, depending on runtime's REPL flag,
 * either applies properties and adds components at once or queues the events, components and
 * property thunks. $define runs run(), registers the queued events, forces the after-creation
 * thunks, creates each queued component into its field and formEnvironment, evaluates the global
 * variable thunks, runs the component init thunks, and calls callInitialize. The constructor
 * builds ModuleMethods on a PolicyFrame so that Scheme code can reach these methods. Event
 * dispatch finds handlers by symbol in formEnvironment.
 */
package com.dorreren.English_Grammar_in_Odia;

import android.os.Bundle;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class policy_policy extends Form implements Runnable {
  /**
   * Symbol of the screen's own name. It is the key under which $define binds the form in
   * formEnvironment, and it is the container name queued for both components.
   */
  static final SimpleSymbol FORM_SYMBOL;

  static final SimpleSymbol GET_MESSAGE;

  static final SimpleSymbol THE_NULL_VALUE;

  static final SimpleSymbol ACCENT_COLOR;

  static final IntNum ACCENT_COLOR_VALUE;

  static final SimpleSymbol NUMBER_TYPE;

  static final SimpleSymbol ACTION_BAR;

  static final SimpleSymbol BOOLEAN_TYPE;

  static final SimpleSymbol APP_NAME;

  static final SimpleSymbol TEXT_TYPE;

  static final SimpleSymbol TITLE;

  static final SimpleSymbol TITLE_VISIBLE;

  /**
   * Key under which backPressedProc is bound. dispatchEvent finds it only when lookupHandler
   * builds this same symbol for the screen's BackPressed event.
   */
  static final SimpleSymbol BACK_PRESSED_HANDLER;

  static final SimpleSymbol BACK_PRESSED;

  /**
   * Same class name as WEB_VIEWER_CLASS. This one goes to addComponentWithinRepl, while the other
   * is queued through addToComponents.
   */
  static final FString WEB_VIEWER_CLASS_FOR_REPL;

  static final SimpleSymbol WEB_VIEWER_1;

  static final SimpleSymbol HOME_URL;

  static final FString WEB_VIEWER_CLASS;

  static final FString ACTIVITY_STARTER_CLASS_FOR_REPL;

  static final SimpleSymbol ACTIVITY_STARTER_1;

  static final SimpleSymbol ACTION;

  static final FString ACTIVITY_STARTER_CLASS;

  static final SimpleSymbol GET_SIMPLE_NAME;

  static final SimpleSymbol ANDROID_LOG_FORM;

  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;

  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;

  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;

  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;

  static final SimpleSymbol ADD_TO_EVENTS;

  static final SimpleSymbol ADD_TO_COMPONENTS;

  static final SimpleSymbol ADD_TO_GLOBAL_VARS;

  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;

  static final SimpleSymbol SEND_ERROR;

  static final SimpleSymbol DISPATCH_EVENT;

  static final SimpleSymbol DISPATCH_GENERIC_EVENT;

  static final SimpleSymbol LOOKUP_HANDLER;

  /**
   * Zero-argument procedures created in the constructor. They are static, so each new instance
   * replaces the ones built by an earlier instance.
   */
  static ModuleMethod nullValueThunk = null;

  static ModuleMethod setInitialPropertiesThunk = null;

  static ModuleMethod webViewerInitForRepl = null;

  static ModuleMethod webViewerInit = null;

  static ModuleMethod activityStarterInitForRepl = null;

  static ModuleMethod activityStarterInit = null;

  /**
   * Cleared at the start of run(CallContext) and set to this by $define once run() has returned.
   */
  public static policy_policy current;

  public WebViewer Web_Viewer1;

  public ActivityStarter Activity_Starter1;

  public Boolean debugForm;

  /**
   * Holds the form, its components and its event handlers by symbol. It is created fresh by
   * run(CallContext), so anything bound before then is lost.
   */
  public Environment formEnvironment;

  public Environment globalVarEnvironment;

  public Symbol formNameSymbol;

  /**
   * The four pending lists grow by consing at the front, so they hold entries newest first.
   * $define reverses the component, global-variable and after-creation lists before use, but walks
   * eventsToRegister newest first.
   */
  public LList eventsToRegister;

  public LList componentsToCreate;

  public LList globalVarsToCreate;

  public LList formDoAfterCreation;

  public final ModuleMethod getSimpleNameProc;

  public final ModuleMethod onCreateProc;

  public final ModuleMethod androidLogFormProc;

  public final ModuleMethod addToFormEnvironmentProc;

  public final ModuleMethod lookupInFormEnvironmentProc;

  public final ModuleMethod isBoundInFormEnvironmentProc;

  public final ModuleMethod addToGlobalVarEnvironmentProc;

  public final ModuleMethod addToEventsProc;

  public final ModuleMethod addToComponentsProc;

  public final ModuleMethod addToGlobalVarsProc;

  public final ModuleMethod addToFormDoAfterCreationProc;

  public final ModuleMethod sendErrorProc;

  public final ModuleMethod processExceptionProc;

  public final ModuleMethod dispatchEventProc;

  public final ModuleMethod dispatchGenericEventProc;

  public final ModuleMethod lookupHandlerProc;

  public final ModuleMethod defineProc;

  public final ModuleMethod backPressedProc;

  /**
   * Body of setInitialPropertiesThunk. Outside the REPL, run(CallContext) wraps it in a Promise
   * that $define forces. It makes the same five property settings as run's REPL branch and returns
   * the result of the last one.
   */
  static Object setInitialProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME, "Bhagavad_gita_in_odia", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "policy_policy", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
  }

  /**
   * Used through webViewerInitForRepl, which is handed to addComponentWithinRepl.
   */
  static Object setWebViewerHomeUrlForRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_1, HOME_URL, "https://policy-site.example/p/privacy-policy.html", TEXT_TYPE);
  }

  /**
   * Used through webViewerInit, the init thunk queued with Web_Viewer1. $define calls it only
   * after every component exists.
   */
  static Object setWebViewerHomeUrl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_1, HOME_URL, "https://policy-site.example/p/privacy-policy.html", TEXT_TYPE);
  }

  /**
   * Used through activityStarterInitForRepl in the REPL branch of run.
   */
  static Object setActivityActionForRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER_1, ACTION, "android.intent.action.VIEW", TEXT_TYPE);
  }

  /**
   * Used through activityStarterInit, the init thunk queued with Activity_Starter1 and called by
   * $define after creation.
   */
  static Object setActivityAction() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER_1, ACTION, "android.intent.action.VIEW", TEXT_TYPE);
  }

  /**
   * Supplies the class part of the any$ handler name in dispatchGenericEvent; for example, a
   * WebViewer instance gives WebViewer. A null argument throws NullPointerException.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  /**
   * Initialize the Screen
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Placed before super.onCreate so that the classic-mode setting is already in effect while
    // Form's own onCreate runs.
    AppInventorCompatActivity.setClassicModeFromYail(true);

    super.onCreate(savedInstanceState);
  }

  public void androidLogForm(Object message) {
    // Logging is disabled.
  }

  /**
   * Binds the symbol, replacing any earlier binding. The formatted message is passed to
   * androidLogForm, which ignores it. Requires formEnvironment to exist, which run(CallContext)
   * ensures.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, formEnvironment, object));
    formEnvironment.put(symbol, object);
  }

  /**
   * Returns objectDefault when the symbol is unbound. For example, looking up an unbound any$
   * symbol with the default Boolean.FALSE returns Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object objectDefault) {
    // Only consults the environment when it exists.
    boolean bound = formEnvironment != null && formEnvironment.isBound(symbol);
    if (!bound) {
      return objectDefault;
    }
    return formEnvironment.get(symbol);
  }

  /**
   * Boolean.FALSE is the not-found marker that callers such as dispatchGenericEvent test for. A
   * symbol actually bound to FALSE therefore looks the same as an unbound one.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Requires formEnvironment to be non-null.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return formEnvironment.isBound(symbol);
  }

  /**
   * Same pattern as addToFormEnvironment, but into globalVarEnvironment, which $define fills from
   * the queued variable thunks.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, globalVarEnvironment, object));
    globalVarEnvironment.put(symbol, object);
  }

  /**
   * Queues a (componentName . eventName) pair. $define reads it back with car and cdr and
   * registers each pair with EventDispatcher.
   */
  public void addToEvents(Object componentName, Object eventName) {
    eventsToRegister = lists.cons(lists.cons(componentName, eventName), eventsToRegister);
  }

  /**
   * Queues the four-element list (container, type, name, init thunk). $define reads these elements
   * back with car, cadr, caddr and cadddr respectively.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), componentsToCreate);
  }

  /**
   * Queues the two-element list (var, valThunk). $define calls the thunk and binds its result
   * under var.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    globalVarsToCreate = lists.cons(LList.list2(var, valThunk), globalVarsToCreate);
  }

  /**
   * The thunks queued here are forced by $define before any component is created.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }

  /**
   * A null argument is passed on as a null message rather than as the text "null".
   */
  public void sendError(Object messageObject) {
    String message = messageObject == null ? null : messageObject.toString();
    RetValManager.sendError(message);
  }

  /**
   * Calls getMessage through Kawa's named-part lookup, so any object with that method works. A
   * YailRuntimeError supplies its own error type as the name, other exceptions are named "Runtime
   * Error", and everything is shown through RuntimeErrorAlert. Any Throwable raised here is
   * rethrown unchecked.
   */
  public void processException(Object exception) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
      String buttonText = "End Application";
      String errorName;
      if (exception instanceof YailRuntimeError) {
        errorName = ((YailRuntimeError) exception).getErrorType();
      } else {
        errorName = "Runtime Error";
      }
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), errorName, buttonText);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Delivers an event only when componentName is bound in formEnvironment to this very component
   * object. A different object under that name returns false and leaves delegation as it is, while
   * an unbound name unregisters delegation for that component and event. Returns true only when
   * the handler ran without throwing.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    Symbol componentSymbol = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(componentSymbol)) {
      Object registeredComponent = lookupInFormEnvironment(componentSymbol);
      if (registeredComponent == component) {
        Object handler = lookupHandler(componentName, eventName);
        boolean handled = true;
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
        } catch (PermissionException e) {
          e.printStackTrace();
          // A PermissionException from the screen's own PermissionNeeded event is reported through
          // processException. Any other PermissionException is passed to PermissionDenied together
          // with the permission it names.
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(e);
          } else {
            PermissionDenied(component, eventName, e.getPermissionNeeded());
          }
          handled = false;
        } catch (Throwable ex) {
          androidLogForm(ex.getMessage());
          ex.printStackTrace();
          processException(ex);
          handled = false;
        }
        return handled;
      }
      return false;
    }
    EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    return false;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Builds the name from the component's class and the event. For example, a WebViewer with
    // event PageLoaded gives the symbol any$WebViewer$PageLoaded. Unlike dispatchEvent, the
    // handler receives the component itself.
    Symbol symbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName));
    Object handler = lookupInFormEnvironment(symbol);
    if (handler != Boolean.FALSE) {
      try {
        // The handler's arguments are the component, then notAlreadyHandled as a Boolean, then the
        // event's own arguments in order.
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(e);
        } else {
          PermissionDenied(component, eventName, e.getPermissionNeeded());
        }
      } catch (Throwable ex) {
        androidLogForm(ex.getMessage());
        ex.printStackTrace();
        processException(ex);
      }
    }
  }

  /**
   * Null names pass through as null to makeFullEventName. Returns Boolean.FALSE when no handler is
   * bound under the resulting symbol.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String componentNameString = componentName == null ? null : componentName.toString();
    String eventNameString = eventName != null ? eventName.toString() : null;
    String fullName = EventDispatcher.makeFullEventName(componentNameString, eventNameString);
    Symbol fullEventName = misc.string$To$Symbol(fullName);
    return lookupInFormEnvironment(fullEventName);
  }

  /**
   * Builds the screen in a fixed order: run the body, bind the form, register events, force the
   * after-creation thunks, create components, define globals, run the init thunks, then call
   * callInitialize. Each later step depends on the bindings and fields that the earlier steps
   * made.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception escaping run() is reported through processException, and $define continues
        // with whatever state run() left.
        run();
      } catch (Exception ex) {
        String error = ex.getMessage();
        androidLogForm(error);
        processException(ex);
      }
      // The form is bound only after run(), because run(CallContext) replaces formEnvironment with
      // a new environment.
      current = this;
      addToFormEnvironment(FORM_SYMBOL, this);
      Pair pair;
      // Walks the event list newest first. A tail that is not a Pair raises WrongType.
      for (Object rest = eventsToRegister; rest != LList.Empty; rest = pair.getCdr()) {
        try {
          pair = (Pair) rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = pair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try {
        // The list is reversed once and reused by the three component loops below, so creation,
        // init thunks and callInitialize all follow the order in which components were queued.
        LList components = lists.reverse(componentsToCreate);
        // Because this is queued last, *the-null-value* becomes the final global after reversal,
        // bound to what nullValueThunk returns, which is null.
        addToGlobalVars(THE_NULL_VALUE, nullValueThunk);
        Pair afterCreationPair;
        // Forced before any component exists, so the queued setInitialProperties promise sets the
        // form's properties before Web_Viewer1 and Activity_Starter1 are made.
        for (Object rest = lists.reverse(formDoAfterCreation); rest != LList.Empty; rest = afterCreationPair.getCdr()) {
          try {
            afterCreationPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          misc.force(afterCreationPair.getCar());
        }
        // Create every component and bind it to its field and name.
        Pair createPair;
        for (Object rest = components; rest != LList.Empty; rest = createPair.getCdr()) {
          try {
            createPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container must already be bound. Both components here name FORM_SYMBOL, which was
          // bound to this before the event loop.
          Object container = lookupInFormEnvironment(containerSymbol);
          // Constructs the component type with the container object as its argument.
          Object componentObject = Invoke.make.apply2(componentType, container);
          // Stores the new object in the field named by the symbol. For example, Web_Viewer1 fills
          // the Web_Viewer1 field that run(CallContext) set to null.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        Pair varPair;
        for (Object rest = lists.reverse(globalVarsToCreate); rest != LList.Empty; rest = varPair.getCdr()) {
          try {
            varPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varVal = varPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each value thunk is called only now, after every component exists and is bound.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair initPair;
        for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
          try {
            initPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // Boolean.FALSE means the component has no init thunk. For the two components here, the
          // thunks are webViewerInit and activityStarterInit.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
          try {
            initializePair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // Reads each component back from its field by name and passes it to callInitialize,
          // after every init thunk has run.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError error) {
        processException(error);
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Resets all per-screen state, then configures the screen in one of two ways chosen by runtime's
   * REPL flag. Values from the REPL branch go to context's consumer.
   */
  public final void run(CallContext context) throws Throwable {
    Consumer result = context.consumer;

    runtime.$instance.run();

    debugForm = Boolean.FALSE;

    // The environments are named from the screen symbol: policy_policy and
    // policy_policy-global-vars.
    formEnvironment = Environment.make(misc.symbol$To$String(FORM_SYMBOL));

    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_SYMBOL), "-global-vars");
    globalVarEnvironment = Environment.make(globalVarsName.toString());

    current = null;

    formNameSymbol = FORM_SYMBOL;

    eventsToRegister = LList.Empty;

    componentsToCreate = LList.Empty;

    globalVarsToCreate = LList.Empty;

    formDoAfterCreation = LList.Empty;

    runtime.$instance.run();

    // Form properties: applied at once in the REPL, otherwise after creation.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, ACTION_BAR, Boolean.TRUE, BOOLEAN_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME, "Bhagavad_gita_in_odia", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE, "policy_policy", TEXT_TYPE);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE), result);
    } else {
      addToFormDoAfterCreation(new Promise(setInitialPropertiesThunk));
    }

    // BackPressed handler
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL, the handler binding and the event registration go straight to runtime's
      // current form; otherwise they are queued for $define.
      runtime.addToCurrentFormEnvironment(BACK_PRESSED_HANDLER, backPressedProc);
    } else {
      addToFormEnvironment(BACK_PRESSED_HANDLER, backPressedProc);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "policy_policy", "BackPressed");
    } else {
      addToEvents(FORM_SYMBOL, BACK_PRESSED);
    }

    // Cleared here and filled by $define through SlotSet once the component has been created.
    Web_Viewer1 = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, WEB_VIEWER_CLASS_FOR_REPL, WEB_VIEWER_1, webViewerInitForRepl), result);
    } else {
      addToComponents(FORM_SYMBOL, WEB_VIEWER_CLASS, WEB_VIEWER_1, webViewerInit);
    }

    Activity_Starter1 = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, ACTIVITY_STARTER_CLASS_FOR_REPL, ACTIVITY_STARTER_1, activityStarterInitForRepl), result);
    } else {
      addToComponents(FORM_SYMBOL, ACTIVITY_STARTER_CLASS, ACTIVITY_STARTER_1, activityStarterInit);
    }

    // Runs after every queuing call in this method, whichever branch was taken.
    runtime.initRuntime();
  }

  /**
   * Throws any Throwable unchanged, checked or not, by casting it to an inferred type parameter.
   * Callers write throw rethrow(ex) only so that Java sees the statement ending there.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    throw (T) ex;
  }

  /**
   * Joins the names of symbols into one symbol; for example, symbols a and bc give abc. Names are
   * consed in reverse and then reversed in place, which keeps the argument order. A non-Symbol
   * argument raises WrongType.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList symbols = LList.makeList(argsArray, 0);
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object str = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) str;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, str);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Body of nullValueThunk, which supplies the value of *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * The handler bound under BACK_PRESSED_HANDLER. It makes this the current form, then calls the
   * close-screen primitive with no arguments.
   */
  public Object backPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
  }

  /**
   * Registers this module, then builds one PolicyFrame shared by every procedure. Each selector
   * number must match the case that PolicyFrame's match and apply methods use for it. Procedures
   * named null are anonymous thunks.
   */
  public policy_policy() {
    ModuleInfo.register(this);
    PolicyFrame frame = new PolicyFrame();
    frame.form = this;
    this.lookupHandlerProc = new ModuleMethod(frame, 17, LOOKUP_HANDLER, 8194);
    this.dispatchGenericEventProc = new ModuleMethod(frame, 16, DISPATCH_GENERIC_EVENT, 16388);
    this.dispatchEventProc = new ModuleMethod(frame, 15, DISPATCH_EVENT, 16388);
    this.processExceptionProc = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.sendErrorProc = new ModuleMethod(frame, 13, SEND_ERROR, 4097);
    this.addToFormDoAfterCreationProc = new ModuleMethod(frame, 12, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.addToGlobalVarsProc = new ModuleMethod(frame, 11, ADD_TO_GLOBAL_VARS, 8194);
    this.addToComponentsProc = new ModuleMethod(frame, 10, ADD_TO_COMPONENTS, 16388);
    this.addToEventsProc = new ModuleMethod(frame, 9, ADD_TO_EVENTS, 8194);
    this.addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 8, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.isBoundInFormEnvironmentProc = new ModuleMethod(frame, 7, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.lookupInFormEnvironmentProc = new ModuleMethod(frame, 5, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.addToFormEnvironmentProc = new ModuleMethod(frame, 4, ADD_TO_FORM_ENVIRONMENT, 8194);
    this.androidLogFormProc = new ModuleMethod(frame, 3, ANDROID_LOG_FORM, 4097);
    this.onCreateProc = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.getSimpleNameProc = new ModuleMethod(frame, 1, GET_SIMPLE_NAME, 4097);
    nullValueThunk = new ModuleMethod(frame, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime6821458242164905915.scm:622");
    this.defineProc = new ModuleMethod(frame, 19, "$define", 0);
    setInitialPropertiesThunk = new ModuleMethod(frame, 20, null, 0);
    this.backPressedProc = new ModuleMethod(frame, 21, BACK_PRESSED_HANDLER, 0);
    webViewerInitForRepl = new ModuleMethod(frame, 22, null, 0);
    webViewerInit = new ModuleMethod(frame, 23, null, 0);
    activityStarterInitForRepl = new ModuleMethod(frame, 24, null, 0);
    activityStarterInit = new ModuleMethod(frame, 25, null, 0);
  }

  static {
    // Creates every symbol and constant once per class load. Any failure is rethrown unchecked
    // from class initialisation.
    try {
      FORM_SYMBOL = (SimpleSymbol)(new SimpleSymbol("policy_policy").readResolve());
      GET_MESSAGE = (SimpleSymbol)(new SimpleSymbol("getMessage").readResolve());
      THE_NULL_VALUE = (SimpleSymbol)(new SimpleSymbol("*the-null-value*").readResolve());
      ACCENT_COLOR = (SimpleSymbol)(new SimpleSymbol("AccentColor").readResolve());
      ACCENT_COLOR_VALUE = IntNum.make(new int[] {0xFF3F51B5, 0});
      NUMBER_TYPE = (SimpleSymbol)(new SimpleSymbol("number").readResolve());
      ACTION_BAR = (SimpleSymbol)(new SimpleSymbol("ActionBar").readResolve());
      BOOLEAN_TYPE = (SimpleSymbol)(new SimpleSymbol("boolean").readResolve());
      APP_NAME = (SimpleSymbol)(new SimpleSymbol("AppName").readResolve());
      TEXT_TYPE = (SimpleSymbol)(new SimpleSymbol("text").readResolve());
      TITLE = (SimpleSymbol)(new SimpleSymbol("Title").readResolve());
      TITLE_VISIBLE = (SimpleSymbol)(new SimpleSymbol("TitleVisible").readResolve());
      BACK_PRESSED_HANDLER = (SimpleSymbol)(new SimpleSymbol("policy_policy$BackPressed").readResolve());
      BACK_PRESSED = (SimpleSymbol)(new SimpleSymbol("BackPressed").readResolve());
      WEB_VIEWER_CLASS_FOR_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
      WEB_VIEWER_1 = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1").readResolve());
      HOME_URL = (SimpleSymbol)(new SimpleSymbol("HomeUrl").readResolve());
      WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
      ACTIVITY_STARTER_CLASS_FOR_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      ACTIVITY_STARTER_1 = (SimpleSymbol)(new SimpleSymbol("Activity_Starter1").readResolve());
      ACTION = (SimpleSymbol)(new SimpleSymbol("Action").readResolve());
      ACTIVITY_STARTER_CLASS = new FString("com.google.appinventor.components.runtime.ActivityStarter");
      GET_SIMPLE_NAME = (SimpleSymbol)(new SimpleSymbol("get-simple-name").readResolve());
      ANDROID_LOG_FORM = (SimpleSymbol)(new SimpleSymbol("android-log-form").readResolve());
      ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment").readResolve());
      LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment").readResolve());
      IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment").readResolve());
      ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment").readResolve());
      ADD_TO_EVENTS = (SimpleSymbol)(new SimpleSymbol("add-to-events").readResolve());
      ADD_TO_COMPONENTS = (SimpleSymbol)(new SimpleSymbol("add-to-components").readResolve());
      ADD_TO_GLOBAL_VARS = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars").readResolve());
      ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation").readResolve());
      SEND_ERROR = (SimpleSymbol)(new SimpleSymbol("send-error").readResolve());
      DISPATCH_EVENT = (SimpleSymbol)(new SimpleSymbol("dispatchEvent").readResolve());
      DISPATCH_GENERIC_EVENT = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent").readResolve());
      LOOKUP_HANDLER = (SimpleSymbol)(new SimpleSymbol("lookup-handler").readResolve());
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * The Runnable entry that $define calls. It swaps the call context's consumer for VoidConsumer,
   * so values written by run(CallContext) are discarded. It then passes the original consumer and
   * any caught error to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext context = CallContext.getInstance();
    Consumer result = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable ex) {
      error = ex;
    }
    ModuleBody.runCleanup(context, error, result);
  }
}
