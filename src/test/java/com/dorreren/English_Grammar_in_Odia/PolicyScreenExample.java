/*
 * Builds policy_policy through Robolectric's full create-to-visible lifecycle and prints what the
 * screen shows and holds, without asserting anything. It prints the title and the URL last loaded
 * by the first view in the content layout. It then finds the public fields by reflection and
 * prints each instance field of a Component type with the simple class name of its value.
 */
package com.dorreren.English_Grammar_in_Odia;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example: the host's part only. It opens the screen and prints what the screen shows and holds. */
@RunWith(RobolectricTestRunner.class)
public class PolicyScreenExample {
  @Test
  public void openTheScreen() throws IllegalAccessException {
    policy_policy screen = Robolectric.buildActivity(policy_policy.class).setup().get();

    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("title: " + screen.getTitle());
    System.out.println("web viewer loaded: " + shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
    for (Field field : policy_policy.class.getFields()) {
      // Static fields are skipped because field.get would read the class's value, not this
      // screen's.
      if (!Modifier.isStatic(field.getModifiers()) && Component.class.isAssignableFrom(field.getType())) {
        System.out.println("component " + field.getName() + ": " + field.get(screen).getClass().getSimpleName());
      }
    }
  }
}
