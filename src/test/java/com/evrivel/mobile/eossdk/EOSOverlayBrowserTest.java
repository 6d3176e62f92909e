/*
 * Robolectric tests of EOSOverlayBrowser as seen from the view tree and the engine record. Each
 * test builds a fresh activity, hands it to EOSSDK, and finds the overlay's views among the root's
 * children by class. They fix cookie replacement on load, which views a load shows, scripts
 * waiting for the page, the bridge round trip, display settings, safe-area margins, and how a
 * browser ends.
 */
package com.evrivel.mobile.eossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.CookieManager;

import engine.NativeEngine;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EOSOverlayBrowserTest {
    private static final String URL = "https://example.com/overlay";

    private Activity activity;
    private ViewGroup root;

    @Before
    public void setUp() {
        NativeEngine.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EOSSDK.SetActivity(activity);
        root = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
    }

    /**
     * Sets all four flags to one value: settings(true, z) is the full overlay, and settings(false,
     * z) a hidden one.
     */
    private static EOSOverlayWebviewDisplaySettings settings(boolean all, float zIndex) {
        EOSOverlayWebviewDisplaySettings settings = new EOSOverlayWebviewDisplaySettings();
        settings.bIsVisible = settings.bHasCloseButton = settings.bHasDarkenedBackground = settings.bUseSafeArea = all;
        settings.ZIndex = zIndex;
        return settings;
    }

    /**
     * First root child of the type, or null; with two browsers open, the first one added wins.
     */
    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Plays the webview's part of a page starting, which is what releases queued scripts, and
     * returns the shadow for inspection.
     */
    private ShadowWebView startPage() {
        EOSOverlayWebView webView = find(EOSOverlayWebView.class);
        webView.getWebViewClient().onPageStarted(webView, URL, null);
        return shadowOf(webView);
    }

    @Test
    public void loadURLReplacesCookiesLoadsAndShowsWhatIsAsked() {
        // An older cookie, expected to be gone after LoadURL: loading replaces the URL's cookies
        // rather than adding to them.
        CookieManager.getInstance().setCookie(URL, "old=1");
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null);
        // With null settings the webview starts INVISIBLE, while the other views start GONE.
        assertEquals(View.INVISIBLE, find(EOSOverlayWebView.class).getVisibility());
        browser.LoadURL(URL, new String[] {"a=1", "b=2"}, settings(true, 0));

        assertEquals(List.of("OnLoadURL(1, 2, true)"), NativeEngine.calls);
        // The cookies come back in the given order, joined by "; ".
        assertEquals("a=1; b=2", CookieManager.getInstance().getCookie(URL));
        assertEquals(URL, shadowOf(find(EOSOverlayWebView.class)).getLastLoadedUrl());
        for (View view : List.of(find(EOSOverlayWebView.class), find(EOSOverlayLoadingBar.class), find(EOSOverlayClosedButton.class), find(EOSOverlayBackground.class))) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        find(EOSOverlayWebView.class).getWebViewClient().onPageFinished(find(EOSOverlayWebView.class), URL);
        assertEquals(View.GONE, find(EOSOverlayLoadingBar.class).getVisibility());
    }

    @Test
    public void hiddenLoadShowsNoExtras() {
        // With every flag off, a load still reports true, but none of the extra views is shown.
        new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null).LoadURL(URL, new String[0], settings(false, 0));
        assertEquals(List.of("OnLoadURL(1, 2, true)"), NativeEngine.calls);
        assertEquals(View.GONE, find(EOSOverlayLoadingBar.class).getVisibility());
        assertEquals(View.GONE, find(EOSOverlayClosedButton.class).getVisibility());
        assertEquals(View.GONE, find(EOSOverlayBackground.class).getVisibility());
    }

    @Test
    public void scriptsWaitForThePageAndReportResultsOnlyWhenWanted() {
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "start()", null);
        // Both return true before the page starts, because the scripts are only queued.
        assertTrue(browser.EvaluateJS(5, true, "first()"));
        assertTrue(browser.EvaluateJS(6, false, "second()"));
        // Nothing has run before the page starts.
        assertNull(shadowOf(find(EOSOverlayWebView.class)).getLastEvaluatedJavascript());

        ShadowWebView webView = startPage();
        // The last script run is second(), so the queue runs in order after any start script.
        assertEquals("second()", webView.getLastEvaluatedJavascript());
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        browser.EvaluateJS(7, true, "third()");
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("3");
        // Only request 7 is reported: request 6 did not want a result, and request 5 got no answer
        // in this test.
        assertEquals(List.of("OnEvaluateJavascriptResult(1, 2, 7, 3)"), NativeEngine.calls);

        browser.EndWebview(false);
        // Once the browser has ended, EvaluateJS returns false instead of queuing.
        assertFalse(browser.EvaluateJS(8, true, "fourth()"));
    }

    @Test
    public void bridgeCallReachesTheEngineAndItsAnswerResolvesThePromise() {
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null);
        ShadowWebView webView = startPage();
        ((EOSOverlayJavascriptInterface) webView.getJavascriptInterface("eosBridgeJs")).invoke("{\"m\":1}", 7);
        assertTrue(browser.InvokeJavascriptCallback("[1]", 7, true));
        assertEquals(List.of("OnJavascriptBridgeCall(1, 2, {\"m\":1}, 7)"), NativeEngine.calls);
        // The reply becomes one script call carrying the callback id, the success flag, and the
        // arguments JSON inserted as given.
        assertEquals("window.__eos_detail__.resolveBridgePromise( {\"callbackId\":7,\"isSuccess\":true,\"arguments\":[1]})",
                     webView.getLastEvaluatedJavascript());
    }

    @Test
    public void displaySettingsSetVisibilityInputAndZ() {
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null);
        EOSOverlayWebView webView = find(EOSOverlayWebView.class);
        browser.SetDisplaySettings(settings(true, 2f));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(webView.isEnabled() && webView.isClickable());
        assertEquals(2f, webView.getZ(), 0);
        // The close button sits 0.1 above the webview's z: 2 gives 2.1.
        assertEquals(2.1f, find(EOSOverlayClosedButton.class).getZ(), 0.0001);

        EOSOverlayWebviewDisplaySettings hidden = settings(false, 1f);
        browser.SetDisplaySettings(hidden);
        // The settings class has no equals, so this compares identity: the browser keeps the very
        // object passed in.
        assertEquals(hidden, browser.GetDisplaySettings());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        // Hidden means INVISIBLE, not GONE, and the webview also stops taking input.
        assertFalse(webView.isEnabled() || webView.isClickable());
    }

    @Test
    public void safeAreaMarginsKeepRoomForTheNavigationBarInPortrait() {
        new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", settings(true, 0));
        EOSOverlayWebView webView = find(EOSOverlayWebView.class);
        // The platform's navigation bar height, looked up by resource name.
        int navigationBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();

        // Insets become margins side for side, except that the zero bottom becomes the navigation
        // bar height: (1, 24, 3, 0) gives (1, 24, 3, navigationBar).
        webView.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 24, 3, 0)).build());
        assertEquals(List.of(1, 24, 3, navigationBar), List.of(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
        // Here the bottom inset is larger than the navigation bar, and it is kept as the margin.
        webView.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 0, 0, navigationBar + 100)).build());
        assertEquals(navigationBar + 100, margins.bottomMargin);
    }

    @Test
    public void closeButtonEndsTheBrowserOnceAndACrashReportsCrashed() {
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null);
        int views = root.getChildCount();
        find(EOSOverlayClosedButton.class).performClick();
        // Four views leave the root: the webview, loading bar, close button and background.
        assertEquals(views - 4, root.getChildCount());
        assertFalse(browser.EndWebview(false));

        new EOSOverlayBrowser(activity, new EOSOverlayId(1, 3), "", null);
        // The first browser's views are gone, so find() now returns browser 1:3's webview.
        startPage();
        EOSOverlayWebView webView = find(EOSOverlayWebView.class);
        assertTrue(webView.getWebViewClient().onRenderProcessGone(webView, null));
        // Ending through the close button reports CLOSED and a render crash reports CRASHED, each
        // with its own browser's ids.
        assertEquals(List.of("OnBrowserStatusChange(1, 2, CLOSED)", "OnBrowserStatusChange(1, 3, CRASHED)"), NativeEngine.calls);
    }
}
