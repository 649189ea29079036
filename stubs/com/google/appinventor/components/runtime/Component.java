// Stand-in for the component runtime's Component: a part of a screen that fires events.
package com.google.appinventor.components.runtime;

public interface Component {
  /** The screen whose handlers this component's events go to. */
  HandlesEventDispatching getDispatchDelegate();
}
