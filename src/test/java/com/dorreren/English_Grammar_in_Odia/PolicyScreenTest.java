/*
 * Drives the screen class policy_policy under Robolectric and checks how it works with the App
 * Inventor runtime. The tests cover the components and properties its definition sets up, and how
 * the back key and component events reach the handlers bound in its form environment. They also
 * check how exceptions become alert dialogs or reports to the blocks editor, and that its
 * procedure fields act like the methods they wrap. The last test checks what happens when the
 * companion runs the definition again on a live form. Each test builds a fresh screen with open(),
 * and handlers made by recorder append to the calls list, which tests read or clear.
 */
package com.dorreren.English_Grammar_in_Odia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreenTest {
  /**
   * The URL the screen's web viewer must have loaded, checked on first open and again after the
   * companion rebuild.
   */
  private static final String POLICY_URL = "https://policy-site.example/p/privacy-policy.html";

  /**
   * One entry per handler call: the recorder's label, then the handler's arguments, in call order.
   * JUnit makes a new test instance per test, so this list starts empty each time.
   */
  private final List<List<Object>> calls = new ArrayList<>();

  /** A handler that records the arguments of each call, headed by its label. */
  private Procedure recorder(String label) {
    return new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // The label goes in front, so recorder("any") called with (screen, false) adds [any,
        // screen, false]. Returning null gives the handler no result.
        List<Object> call = new ArrayList<>(Arrays.asList(args));
        call.add(0, label);
        calls.add(call);
        return null;
      }
    };
  }

  private static policy_policy open() {
    // setup() runs create, start, resume and visible, so onCreate has built the components before
    // any test looks at them.
    return Robolectric.buildActivity(policy_policy.class).setup().get();
  }

  private static Symbol symbol(String name) {
    // string->symbol interns the name, so a symbol made here is the same object as the one the
    // screen bound under that name, and lookups match.
    return misc.string$To$Symbol(name);
  }

  private static ViewGroup layoutOf(policy_policy screen) {
    // The first child of the platform's content frame is the view the screen set with
    // setContentView. Its children are the components' views in the order they were added.
    return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  private static void pressBack(policy_policy screen) {
    // Both a down and an up event are sent because the activity treats back as pressed only when
    // the key is released.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  private static AlertDialog latestAlert() {
    // Robolectric keeps only the most recently shown dialog, so each check reads the alert raised
    // just before it.
    return (AlertDialog) ShadowAlertDialog.getLatestDialog();
  }

  @Test
  public void openingTheScreenCreatesItsComponentsAndAppliesItsProperties() {
    policy_policy screen = open();

    assertEquals("policy_policy", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    assertEquals(0xFF3F51B5, screen.accentColor);
    assertTrue(screen.actionBarEnabled);
    assertEquals("Bhagavad_gita_in_odia", screen.appName);
    // current is the static handle to the running screen, and the form environment also binds the
    // screen under its own name.
    assertSame(screen, policy_policy.current);
    assertSame(screen, screen.lookupInFormEnvironment(symbol("policy_policy")));
    assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(symbol("Web_Viewer1")));
    assertSame(screen.Activity_Starter1, screen.lookupInFormEnvironment(symbol("Activity_Starter1")));
    // The web viewer is the layout's first child, and its last loaded URL shows that the URL
    // property reached the WebView.
    assertEquals(POLICY_URL, shadowOf((WebView) layoutOf(screen).getChildAt(0)).getLastLoadedUrl());
    assertEquals("android.intent.action.VIEW", screen.Activity_Starter1.action);
    // isBound is asserted first because the expected value is null, which on its own would not
    // show that the name is bound.
    assertTrue(screen.globalVarEnvironment.isBound(symbol("*the-null-value*")));
    assertNull(screen.globalVarEnvironment.get(symbol("*the-null-value*")));
  }

  @Test
  public void backKeyClosesTheScreenThroughItsHandler() {
    policy_policy screen = open();
    // The generic handler hears whether BackPressed's own handler took the event.
    screen.addToFormEnvironment(symbol("any$policy_policy$BackPressed"), recorder("any"));

    pressBack(screen);

    assertEquals(List.of(List.of("any", screen, false)), calls);
    // The generic handler heard false, so the screen's own handler took the event; the screen
    // finishing therefore comes from that handler and not from the default back action.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void componentEventsFollowTheDispatchRules() {
    policy_policy screen = open();
    WebViewer viewer = screen.Web_Viewer1;
    // A named handler is bound as component$event, and a generic one as any$ plus the component's
    // simple class name and the event.
    screen.addToFormEnvironment(symbol("Web_Viewer1$SomeEvent"), recorder("handler"));
    screen.addToFormEnvironment(symbol("any$WebViewer$SomeEvent"), recorder("any"));
    // Ghost is registered before Web_Viewer1, so it is offered the event first, and nothing is
    // bound under the name Ghost yet.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "SomeEvent");
    EventDispatcher.registerEventForDelegation(screen, "Web_Viewer1", "SomeEvent");

    // The result is true because Web_Viewer1's handler ran. The generic handler comes after it and
    // gets the component, notAlreadyHandled false, then the event's own arguments.
    assertTrue(EventDispatcher.dispatchEvent(viewer, "SomeEvent", "a", 1));
    assertEquals(List.of(List.of("handler", "a", 1), List.of("any", viewer, false, "a", 1)), calls);

    // Ghost carried nothing, so it was unregistered: a handler bound under it later is not offered the event.
    calls.clear();
    screen.addToFormEnvironment(symbol("Ghost"), viewer);
    screen.addToFormEnvironment(symbol("Ghost$SomeEvent"), recorder("ghost"));
    EventDispatcher.dispatchEvent(viewer, "SomeEvent", "b");
    assertEquals(List.of(List.of("handler", "b"), List.of("any", viewer, false, "b")), calls);

    // Naming Activity_Starter1, which has no SomeEvent handler and is not the component passed,
    // yields false.
    assertFalse(screen.dispatchEvent(viewer, "Activity_Starter1", "SomeEvent", new Object[0]));

    calls.clear();
    // A handler that throws PermissionException is turned into the screen's PermissionDenied
    // event, which carries the component, the event name and the needed permission.
    screen.addToFormEnvironment(symbol("Web_Viewer1$NeedsCamera"), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        throw new PermissionException("android.permission.CAMERA");
      }
    });
    screen.addToFormEnvironment(symbol("policy_policy$PermissionDenied"), recorder("denied"));
    // PermissionDenied must be registered for delegation under the screen's name, or raising it
    // would offer it to no handler.
    EventDispatcher.registerEventForDelegation(screen, "policy_policy", "PermissionDenied");
    // The original event still counts as unhandled: false comes back after the denial is reported.
    assertFalse(screen.dispatchEvent(viewer, "Web_Viewer1", "NeedsCamera", new Object[0]));
    assertEquals(List.of(List.of("denied", viewer, "NeedsCamera", "android.permission.CAMERA")), calls);

    screen.addToFormEnvironment(symbol("Web_Viewer1$Fails"), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        throw new IllegalStateException("handler failed");
      }
    });
    // Any other exception thrown by a handler is also caught, gives false, and has its message
    // shown in an alert.
    assertFalse(screen.dispatchEvent(viewer, "Web_Viewer1", "Fails", new Object[0]));
    assertEquals("handler failed", shadowOf(latestAlert()).getMessage().toString());
  }

  @Test
  public void runtimeErrorsAreShownAndSentToTheBlocksEditor() {
    policy_policy screen = open();

    // A YailRuntimeError's error type becomes the alert title, and its message becomes the body.
    screen.processException(new YailRuntimeError("message one", "Type One"));
    AlertDialog alert = latestAlert();
    assertEquals("Type One", shadowOf(alert).getTitle().toString());
    assertEquals("message one", shadowOf(alert).getMessage().toString());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // AlertDialog posts button clicks to the main looper, so the looper is idled before the check
    // that the End Application button finished the screen.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());

    // Any other exception gets the fixed title Runtime Error.
    screen.processException(new RuntimeException("message two"));
    assertEquals("Runtime Error", shadowOf(latestAlert()).getTitle().toString());

    // A null message is passed on as is, and RetValManager's log entries come back in the order
    // they were sent.
    screen.sendError("message three");
    screen.sendError(null);
    List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RetValManager");
    assertEquals("message three", sent.get(0).msg);
    assertNull(sent.get(1).msg);
  }

  @Test
  public void theScreensProceduresWorkAsSchemeProcedures() throws Throwable {
    policy_policy screen = open();
    Symbol name = symbol("someName");

    // Each *Proc field is a procedure value that wraps a screen method, so Scheme code can call
    // it; apply1 or apply2 chooses the number of arguments.
    screen.addToFormEnvironmentProc.apply2(name, "value");
    assertEquals("value", screen.lookupInFormEnvironmentProc.apply1(name));
    // Given a second argument, the lookup procedure returns it as the default for an unbound name.
    assertEquals("dflt", screen.lookupInFormEnvironmentProc.apply2(symbol("unbound"), "dflt"));
    // The procedures return the canonical Boolean.TRUE and Boolean.FALSE objects, hence
    // assertSame.
    assertSame(Boolean.TRUE, screen.isBoundInFormEnvironmentProc.apply1(name));
    assertSame(Boolean.FALSE, screen.isBoundInFormEnvironmentProc.apply1(symbol("unbound")));
    assertEquals("WebViewer", screen.getSimpleNameProc.apply1(screen.Web_Viewer1));
    assertSame(screen.backPressedProc, screen.lookupHandlerProc.apply2("policy_policy", "BackPressed"));
    // A name that is not a Symbol fails the argument check and comes out as WrongType naming
    // argument 1, not as a ClassCastException.
    WrongType wrongType = assertThrows(WrongType.class, () -> screen.lookupInFormEnvironmentProc.apply1("a string"));
    assertTrue(wrongType.getMessage().startsWith("Argument 1 "));
    // The joined name is interned, so the result is the very symbol that symbol("ab") gives.
    assertSame(symbol("ab"), policy_policy.symbolAppend(new Object[] {symbol("a"), symbol("b")}));

    screen.addToFormEnvironment(symbol("any$WebViewer$Ping"), recorder("any"));
    // The array's elements are spread after the component and the flag, so the generic handler
    // gets viewer, true, then p.
    screen.dispatchGenericEventProc.apply4(screen.Web_Viewer1, "Ping", Boolean.TRUE, new Object[] {"p"});
    assertEquals(List.of(List.of("any", screen.Web_Viewer1, true, "p")), calls);
    screen.processExceptionProc.apply1(new RuntimeException("x"));
    assertEquals("x", shadowOf(latestAlert()).getMessage().toString());
    // Dispatching BackPressed under the screen's own name runs its handler, which returns TRUE and
    // closes the screen.
    assertSame(Boolean.TRUE, screen.dispatchEventProc.apply4(screen, "policy_policy", "BackPressed", new Object[0]));
    assertTrue(screen.isFinishing());

    // Without setup() the activity exists but onCreate has not run. Calling onCreateProc with a
    // Bundle runs it, and that builds the components.
    policy_policy created = Robolectric.buildActivity(policy_policy.class).get();
    created.onCreateProc.apply1(new Bundle());
    assertNotNull(created.Web_Viewer1);
  }

  @Test
  public void theCompanionAppliesTheDefinitionToTheRunningForm() {
    policy_policy running = open();
    // The title is changed first so that the later check proves the definition applied it again to
    // the running form.
    running.setTitle("before");
    policy_policy definition = new policy_policy();
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      definition.run();
    } finally {
      // The flag is static, so finally resets it even if run() throws, keeping it out of later
      // tests.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    assertEquals("policy_policy", running.getTitle().toString());
    Object viewer = running.lookupInFormEnvironment(symbol("Web_Viewer1"));
    assertTrue(viewer instanceof WebViewer);
    // The environment now binds a new viewer, while the field still holds the one from the first
    // open.
    assertNotSame(running.Web_Viewer1, viewer);
    // The new viewer's view is added after the old one, so it is child 1, and its URL shows the
    // properties were set on the new instance.
    assertEquals(POLICY_URL, shadowOf((WebView) layoutOf(running).getChildAt(1)).getLastLoadedUrl());
    ActivityStarter starter = (ActivityStarter) running.lookupInFormEnvironment(symbol("Activity_Starter1"));
    assertNotSame(running.Activity_Starter1, starter);
    assertEquals("android.intent.action.VIEW", starter.action);
    // The running form's BackPressed binding is now the definition's procedure, and pressing back
    // shows that it still closes the running screen.
    assertSame(definition.backPressedProc, running.lookupInFormEnvironment(symbol("policy_policy$BackPressed")));

    pressBack(running);
    assertTrue(running.isFinishing());
  }
}
