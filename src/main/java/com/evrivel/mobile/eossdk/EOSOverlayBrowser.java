package com.evrivel.mobile.eossdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

// Represents a browser overlay instance within an EOSOverlay instance.
public final class EOSOverlayBrowser implements EOSOverlayWebViewClientDelegate {
    // This object contains identifying info about the specific browser
    // and it should not be modified.
    final public EOSOverlayId OverlayId;

    // The Android webview class wrapper
    private EOSOverlayWebView webView;

    // Loading bar, close button and darkened background shown with the webview
    private EOSOverlayLoadingBar loadingBar;
    private EOSOverlayClosedButton closeButton;
    private EOSOverlayBackground background;

    // True once the page has started and JavaScript can be evaluated.
    private boolean readyToEvaluate;

    /**
     * Scripts requested before the page starts. onPageStarted replays them in insertion order and
     * then clears the list.
     */
    private final ArrayList<EOSOverlayQueuedEvaluateJavascript> pendingEvaluations = new ArrayList<>();

    // The current display settings.
    private final AtomicReference<EOSOverlayWebviewDisplaySettings> displaySettings;

    // Whether the loaded page was requested visible; decides if the loading bar is shown.
    private boolean visible;

    public EOSOverlayBrowser(Activity inGameActivity, EOSOverlayId overlayId, String javascript, EOSOverlayWebviewDisplaySettings inDisplaySettings) {
        // Starts with default settings, so GetDisplaySettings has a value before the first
        // SetDisplaySettings.
        this.displaySettings = new AtomicReference<>(new EOSOverlayWebviewDisplaySettings());
        this.visible = false;

        // The script is queued, not loaded as a page.
        EOSLog.OverlayInternal.VeryVerbose(overlayId + " EOSOverlayBrowser() (Data), JavaScript: " + EOSLog.Redact(javascript));
        this.OverlayId = overlayId;

        // Queue the initial javascript so it runs once the page has started.
        pendingEvaluations.add(
                               new EOSOverlayQueuedEvaluateJavascript(0,
                                                                      false,
                                                                      javascript)
                               );

        // Root of the activity's view tree.
        ViewGroup mainView = (ViewGroup) inGameActivity.findViewById(android.R.id.content).getRootView();

        this.background = new EOSOverlayBackground(inGameActivity,
                                                   mainView);

        // Disable remote debugging of the web contents.
        WebView.setWebContentsDebuggingEnabled(false);

        // Setting up the WebView

        webView = new EOSOverlayWebView(inGameActivity, overlayId);
        // Page scripts call native code through the name "eosBridgeJs". Renaming it breaks those
        // calls.
        webView.addJavascriptInterface(new EOSOverlayJavascriptInterface(overlayId), "eosBridgeJs");
        // Appends the SDK user-agent token after the platform default, separated by one space.
        webView.getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(inGameActivity) + String.format(" %s", EOSSDK.EOSUserAgent));
        // Enable JavaScript at the WebView level.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient( new EOSOverlayWebChromeClient(overlayId));
        // Set additional overrides where needed of the android webviewclient.
        webView.setWebViewClient( new EOSOverlayWebViewClient(overlayId, this) );
        // Transparent background
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDomStorageEnabled(true);

        // Disable outline shadow, as that can take up screen real estate.
        webView.setOutlineProvider(null);

        // Hide the view and disable user input
        SetVisibility(webView, false);

        // Add the webView to the root view, filling it;
        // it stays hidden until made visible.
        mainView.addView(webView, new FrameLayout.LayoutParams(
                                                             FrameLayout.LayoutParams.MATCH_PARENT,
                                                             FrameLayout.LayoutParams.MATCH_PARENT));
        // Let the developer choose if they wish to use safe area
        if (inDisplaySettings != null) {
            // Without settings, or with bUseSafeArea false, no inset listener is installed and the
            // webview keeps filling the whole root view.
            if (inDisplaySettings.bUseSafeArea) {
                ViewCompat.setOnApplyWindowInsetsListener(webView, (view, windowInsets) -> applySafeAreaInsets(inGameActivity, view, windowInsets));
            }
        }

        webView.invalidate();

        this.loadingBar = new EOSOverlayLoadingBar(inGameActivity,
                                                   mainView);
        // Keeps the loading bar above the webview that was just added.
        this.loadingBar.bringToFront();
        try {
            // If this fails, closeButton stays null. Every later use checks for null.
            this.closeButton = new EOSOverlayClosedButton(inGameActivity,
                                                          mainView,
                                                          this);

        } catch (Exception exception) {
            EOSLog.Overlay.Error(overlayId + " EOSOverlayBrowser close button error " + exception);
        }
    }

    // Returns true if we were able to successfully end the webview,
    // false otherwise.
    public boolean EndWebview(boolean bCrashed) {
        // A second call returns false and reports no status again.
        if (webView == null) {
            EOSLog.Overlay.Warning(OverlayId + " EOSOverlayBrowser.EndWebview, WebView already removed");
            return false;
        }
        // loadingBar and background are nulled only here, so they are still set when the webview
        // is.
        loadingBar.destroy();
        loadingBar = null;

        // Close the close button.
        if (closeButton != null) {
            closeButton.destroy();
            closeButton = null;
        }
        //Remove any of our backgrounds.
        background.destroy();
        background = null;

        webView.destroy();
        webView = null;

        EOSLog.Overlay.Log(OverlayId + " EOSOverlayBrowser.EndWebview, bCrashed:" + bCrashed);
        // Status is reported only after all views are torn down. CRASHED comes only from
        // onRenderProcessGone.
        EOSOverlay.OnBrowserStatusChange(OverlayId.InstanceId, OverlayId.BrowserId, bCrashed ? EOSOverlay.BrowserStatus.CRASHED : EOSOverlay.BrowserStatus.CLOSED);

        return true;
    }

    private void onEvaluateJavascriptCompleted(long requestId, boolean wantsResult, String result) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.EvaluateJS (Completed)" + ", RequestId: " + requestId + ", bWantsResult: " + wantsResult + ", EvalOutput: " + EOSLog.Redact(result));
        // The result goes to native code only when the caller asked for it.
        if (wantsResult) {
            EOSOverlay.OnEvaluateJavascriptResult(OverlayId.InstanceId, OverlayId.BrowserId, requestId, result);
        }
    }

    /**
     * Returns false only once the webview is gone. A queued script also returns true, though it
     * has not run yet.
     */
    public boolean EvaluateJS(long requestId, boolean wantsResult, String javascript) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.EvaluateJS" + ", RequestId: " + requestId + ", bWantsResult: " + wantsResult + ", bReadyToEvaluateJavascript: " + this.readyToEvaluate + ", Javascript: " + EOSLog.Redact(javascript));
        if (webView == null) {
            EOSLog.Overlay.Warning(OverlayId + " EOSOverlayBrowser.EvaluateJS, No Browser" + ", RequestId: " + requestId + ", bWantsResult: " + wantsResult);
            return false;
        }

        // queue if Javascript isn't ready, it will be queued until it's able to run
        if (!this.readyToEvaluate) {
                // Queued scripts run later in the order they were added.
                pendingEvaluations.add(
                                       new EOSOverlayQueuedEvaluateJavascript(requestId,
                                                                              wantsResult,
                                                                              javascript)
                                       );
                return true;
        }

        webView.evaluateJavascript(javascript,
                                   result -> onEvaluateJavascriptCompleted(requestId, wantsResult, result));

        return true;
    }

    public EOSOverlayWebviewDisplaySettings GetDisplaySettings() {
        // Whatever SetDisplaySettings stored is returned, even before it is applied on the UI
        // thread.
        return this.displaySettings.get();
    }

    // Calls a javascript callback with the given id
    public boolean InvokeJavascriptCallback(String argumentsString, long callbackId, boolean bIsSuccess) {
        boolean bResult = false;

        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.InvokeJavascriptCallback" + ", CallbackId: " + callbackId + ", IsSuccess: " + bIsSuccess + ", ArgumentsString: " + EOSLog.Redact(argumentsString));
        if (webView == null) {
            EOSLog.Overlay.Warning(OverlayId + " EOSOverlayBrowser.InvokeJavascriptCallback (No WebView)" + ", CallbackId: " + callbackId);
            return bResult;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("callbackId", callbackId);
            json.put("isSuccess", bIsSuccess);

            StringBuilder jsonString = new StringBuilder();
            // Builds e.g. window.__eos_detail__.resolveBridgePromise(
            // {"callbackId":7,"isSuccess":true,"arguments":[1]}) for callbackId 7, true and
            // argumentsString "[1]".
            jsonString.append("window.__eos_detail__.resolveBridgePromise(");
            jsonString.append(" ");
            // remove trailing '}' so we can append the arguments string
            jsonString.append(json);
            // Drops the closing brace of the serialized object so "arguments" can go inside it.
            jsonString.deleteCharAt(jsonString.length() - 1);
            // argumentsString is pasted verbatim, so it must already be a valid JavaScript value.
            jsonString.append(",\"arguments\":").append(argumentsString).append("}");
            // close the call
            jsonString.append(")");

            // Runs with request id -1 and without a result. Before the page starts it is only
            // queued.
            bResult = EvaluateJS(-1, false, jsonString.toString());
        }
        catch (JSONException e)
        {
            EOSLog.Overlay.Error(OverlayId + " EOSOverlayBrowser.InvokeJavascriptCallback, JSONObject error: " + EOSLog.Redact(e.toString()));
            e.printStackTrace();
        }
        return bResult;
    }

    public void LoadURL(final String url,
                         final String[] cookies,
                         final EOSOverlayWebviewDisplaySettings defaultSettings) {
        EOSLog.Overlay.Log(OverlayId + " EOSOverlayBrowser.LoadURL");
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.LoadURL (Data), URL: " + EOSLog.Redact(url) + ", Cookies: " + EOSLog.Redact(Arrays.toString(cookies)));

        // All existing cookies are cleared before the new ones are set. The URL loads only after
        // both steps succeed.
        EOSCookies.RemoveAllCookies(
                               (Boolean b) -> onAllCookiesRemoved(url, cookies, defaultSettings, b));
    }

    private void onAllCookiesRemoved(final String url,
                         final String[] cookies,
                         final EOSOverlayWebviewDisplaySettings defaultSettings,
                                     Boolean bRemoveCookiesSuccess) {
        // A failure at either cookie step reports OnLoadURL false and the URL is never loaded.
        if (!bRemoveCookiesSuccess) {
            EOSLog.Overlay.Error(OverlayId + " EOSOverlayBrowser.LoadURL, RemoveAllCookies failed");
            EOSOverlay.OnLoadURL(OverlayId.InstanceId, OverlayId.BrowserId,
                                                              false);
            return;
        }
        // Push the cookies here.
        EOSCookies.SetCookies(url,
                               Arrays.asList(cookies),
                               (Boolean b) -> loadUrlAfterCookiesSet(defaultSettings, url, b));
    }
    private void loadUrlAfterCookiesSet(final EOSOverlayWebviewDisplaySettings defaultSettings, final String url, Boolean bCookiesSuccess) {
            if (!bCookiesSuccess) {
                EOSLog.Overlay.Error(OverlayId + " EOSOverlayBrowser.LoadURL, SetCookies failed");
                EOSOverlay.OnLoadURL(OverlayId.InstanceId, OverlayId.BrowserId, false);
                return;
            }

            // The webview may have been ended while the cookie callbacks were pending.
            if (webView == null) {
                EOSLog.Overlay.Error(OverlayId + " EOSOverlayBrowser.LoadURL, WebView no longer exists");
                EOSOverlay.OnLoadURL(OverlayId.InstanceId, OverlayId.BrowserId, false);
                return;
            }

            // Apply the requested display settings.
            this.SetDisplaySettings(defaultSettings);

            // defaultSettings must not be null. Only this flag decides whether the loading bar is
            // shown.
            visible = defaultSettings.bIsVisible;

            EOSLog.OverlayInternal.Log(OverlayId + " EOSOverlayBrowser.LoadURL, OnLoadURL");
            // Success is reported before loadUrl runs. It means the cookies were set, not that the
            // page loaded.
            EOSOverlay.OnLoadURL(OverlayId.InstanceId, OverlayId.BrowserId, true);

            // Load the provided url
            webView.loadUrl(url);

            if (loadingBar != null) {
                if (visible) {
                    loadingBar.showLoadingBar();
                }
            }
            if (closeButton != null) {
                if (this.GetDisplaySettings().bHasCloseButton) {
                    closeButton.showCloseButton();
                }
            }
            if (background != null) {
                if (this.GetDisplaySettings().bHasDarkenedBackground) {
                    background.showBackground();
                }
            }
    }

    /**
     * Runs on every finished page, so the bar is hidden even if it was never shown.
     */
    @Override
    public void onPageFinished() {
        // The webpage finished loading, disable the loading bar.
        if (loadingBar != null)
            loadingBar.hideLoadingBar();
    }

    @Override
    public void onPageStarted() {
        // Once the page has started, run the queued Javascript.
        if (!readyToEvaluate) {
            // Set before the replay so the EvaluateJS calls run at once. Otherwise they would
            // requeue into the list being iterated. Only the first page start replays.
            readyToEvaluate = true;
            for (EOSOverlayQueuedEvaluateJavascript queuedJavascript : pendingEvaluations) {
                EvaluateJS(queuedJavascript.requestId, queuedJavascript.wantsResult, queuedJavascript.javascript);
            }
            pendingEvaluations.clear();
        }
    }

    /**
     * If the webview has already ended, EndWebview only logs and returns false.
     */
    @Override
    public void onRenderProcessGone() {
        // If the render process crashes, we cannot continue to display the webview.
        // Close the webview and report that it crashed.
        EndWebview(true);
    }

    // Pass true if you intend for the view to be visible to the user
    public void SetVisibility(View view, boolean visibility)
    {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.SetVisibility:" + visibility);
        if (visibility) {
            view.setVisibility(View.VISIBLE);
            // When it is visible, enable user input
            view.setClickable(true);
            view.setFocusable(true);
            view.setEnabled(true);
            view.setFocusableInTouchMode(true);
        } else {
            // Need to keep the view rendering without displaying it to the screen.
            view.setVisibility(View.INVISIBLE);
            // A hidden view also takes no clicks, focus or touch input.
            view.setClickable(false);
            view.setFocusable(false);
            view.setEnabled(false);
            view.setFocusableInTouchMode(false);
        }
    }

    public void SetDisplaySettings(final EOSOverlayWebviewDisplaySettings inDisplaySettings) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayBrowser.SetDisplaySettings: " + inDisplaySettings);
        // Stored before being applied, so readers see the new settings ahead of the UI change.
        this.displaySettings.set(inDisplaySettings);

        // Apply the settings (visibility, stacking order, etc) on the UI thread.
        FutureTask<Boolean> applySettingsTask = new FutureTask<Boolean>(
                                                                        () -> applyDisplaySettings(inDisplaySettings));

        // The task's Boolean result is never read.
        EOSSDK.GetActivity().runOnUiThread(applySettingsTask);

    }

    private int getNavigationBarHeight(Context context, int orientation) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name. Portrait and landscape use different names.
        // Returns 0 when the lookup finds nothing.
        int resourceId = resources.getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private WindowInsetsCompat applySafeAreaInsets(
                                                     Activity inActivity,
                                                     View view,
                                                     WindowInsetsCompat windowInsets
                                                     ) {
        Insets safeInsets = windowInsets.getSystemWindowInsets();

        ViewGroup.MarginLayoutParams mlp =
            (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // Use the safe insets as margins; in portrait, keep room for the navigation bar.
        int orientation = inActivity.getResources().getConfiguration().orientation;
        int extraBottomMargin = 0;

        mlp.topMargin = safeInsets.top;
        mlp.bottomMargin = safeInsets.bottom;
        mlp.leftMargin = safeInsets.left;
        mlp.rightMargin = safeInsets.right;

        // In portrait the bottom margin is at least the navigation bar height. With inset 0 and
        // bar 126 px it becomes 126. With inset 150 it stays 150.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            extraBottomMargin = getNavigationBarHeight(inActivity, orientation);
            mlp.bottomMargin = Math.max(mlp.bottomMargin, extraBottomMargin);
        }

        view.setLayoutParams(mlp);
        return windowInsets;
    }

    private Boolean applyDisplaySettings(EOSOverlayWebviewDisplaySettings inDisplaySettings) {
        if(webView == null) {
            EOSLog.Overlay.Warning(OverlayId + " EOSOverlayBrowser.SetDisplaySettings (No WebView)");
            return false;
        }
        // Visibility is applied first, and input is enabled or disabled with it.
        SetVisibility(webView, inDisplaySettings.bIsVisible);

        if (inDisplaySettings.bIsVisible) {
            // Raised only when visible, with the close button raised after the webview so it stays
            // above it.
            webView.bringToFront();
            if (closeButton != null) {
                closeButton.bringToFront();
            }
        }
        // Set the stacking order of all our elements.
        ViewCompat.setZ(webView, inDisplaySettings.ZIndex);

        if (closeButton != null) {
            // The close button sits 0.1 above the webview, e.g. ZIndex 2.0 gives 2.1.
            ViewCompat.setZ(closeButton, inDisplaySettings.ZIndex + 0.1f);
        }
        // The webview's own result becomes the result of this settings task.
        return webView.SetDisplaySettings(inDisplaySettings);
    }
}
