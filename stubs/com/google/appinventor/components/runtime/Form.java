// Stand-in for the component runtime's Form: a screen, the container of its components.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.os.Bundle;
import android.widget.LinearLayout;
import gnu.mapping.Symbol;
import java.lang.reflect.InvocationTargetException;

public abstract class Form extends AppInventorCompatActivity implements Component, HandlesEventDispatching {
  /** The screen that was built last, the one showing. */
  public static Form activeForm;

  /** Holds the views of the screen's components, one under the other. */
  LinearLayout layout;

  public int accentColor;

  public boolean actionBarEnabled;

  public String appName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    activeForm = this;
    $define();
  }

  /** Creates the screen's components and applies its properties. */
  public abstract void $define();

  public abstract void addToFormEnvironment(Symbol symbol, Object object);

  public abstract Object lookupInFormEnvironment(Symbol symbol, Object objectDefault);

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return this;
  }

  /** The back key fires BackPressed; when no handler takes it, the screen closes as usual. */
  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) super.onBackPressed();
  }

  public void PermissionDenied(Component component, String eventName, String permission) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, eventName, permission);
  }

  /** Calls the component's Initialize, when it has one. */
  public void callInitialize(Object component) throws Throwable {
    try {
      component.getClass().getMethod("Initialize").invoke(component);
    } catch (NoSuchMethodException e) {
      // The component has nothing to initialize.
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  public void AccentColor(int color) {
    accentColor = color;
  }

  public void ActionBar(boolean enabled) {
    actionBarEnabled = enabled;
  }

  public void AppName(String name) {
    appName = name;
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    ActionBar bar = getActionBar();
    if (visible) {
      bar.show();
    } else {
      bar.hide();
    }
  }
}
