/*
 * A WebView that shows text as HTML. setText remembers the raw text for getText and loads it
 * wrapped in a bare html and body page, replacing whatever was shown before.
 */
package com.solvirel.android.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows a question's maths: the text (TeX inside math-tex spans, as
 * HrankerHelper.getMathText leaves it) is shown as a page of its own on each setText.
 */
public class HrankerMathView extends WebView {

    private String text;

    public HrankerMathView(Context context) {
        super(context);
    }

    public HrankerMathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // A null text loads an empty body while getText still returns null. With no base URL the
        // page loads as about:blank.
        loadDataWithBaseURL(null, "<html><body>" + (text == null ? "" : text) + "</body></html>",
                "text/html", "UTF-8", null);
    }
}
