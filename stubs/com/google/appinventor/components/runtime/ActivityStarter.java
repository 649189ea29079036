// Stand-in for the component runtime's ActivityStarter: a non-visible component that keeps the intent to start.
package com.google.appinventor.components.runtime;

public class ActivityStarter implements Component {
  private final Form container;

  /** The action of the intent that this starter starts. */
  public String action;

  public ActivityStarter(Form container) {
    this.container = container;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public void Action(String action) {
    this.action = action;
  }
}
