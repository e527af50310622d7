/*
 * Contract for toggling whether URL loading is overridden and for disabling JavaScript.
 */
package com.solladex.yuntu.uiview.webView;

public interface IMWebConfig {

    public boolean shouldOverrideUrlLoading();

    public void setShouldOverrideUrlLoading(boolean shouldOverrideUrlLoading);

    public void forbidJavascript();
}
