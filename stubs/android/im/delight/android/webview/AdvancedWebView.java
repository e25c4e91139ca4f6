/*
 * Stand-in for im.delight.android.webview.AdvancedWebView (the library is not served here): the
 * app only places it in a layout and uses it as the WebView it extends.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
