// Stand-in for the component runtime's WebViewer: a web view in its screen.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

public class WebViewer implements Component {
  private final Form container;

  private final WebView webView;

  public WebViewer(Form container) {
    this.container = container;
    webView = new WebView(container);
    container.layout.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public void HomeUrl(String url) {
    // Only loads the URL here; the real WebViewer also keeps it for GoHome.
    webView.loadUrl(url);
  }
}
