/*
 * Runs as a program: main drives JUnit on its one test and exits with 0 only when it passed. The
 * test visits the Java side in a fixed order: billing, cloud save, review, the download alarm, and
 * then one overlay browser through loading, scripts, bridge, display settings and ending. After
 * each step show() idles the main looper and prints the engine calls that are new since the last
 * step, then the root's views. The printed counter keeps each step's output to its own calls.
 */
package com.IxbeLor.TinyForgeTycoon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.evrivel.mobile.eossdk.EOSOverlayBrowser;
import com.evrivel.mobile.eossdk.EOSOverlayClosedButton;
import com.evrivel.mobile.eossdk.EOSOverlayId;
import com.evrivel.mobile.eossdk.EOSOverlayJavascriptInterface;
import com.evrivel.mobile.eossdk.EOSOverlayWebView;
import com.evrivel.mobile.eossdk.EOSOverlayWebviewDisplaySettings;
import com.evrivel.mobile.eossdk.EOSSDK;

import engine.NativeEngine;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the engine's part, on a Robolectric device. It hands an activity to the Java side,
 * calls each job once and prints what the engine receives, with the log.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    public static void main(String[] args) {
        // runClasses honors the class's RobolectricTestRunner, so the test gets the same emulated
        // Android environment as the unit tests.
        Result result = JUnitCore.runClasses(EngineExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits 1 when any test failed, after printing each failure's stack trace.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Index of the first engine call not yet printed. It only grows, since nothing here clears
     * NativeEngine.calls.
     */
    private int printed;
    /**
     * The window's top view; the overlay's views are found among its children.
     */
    private ViewGroup root;

    @Test
    public void run() {
        // Sends the platform log to standard output, so log lines interleave with the printed
        // results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();

        job("billing connects");
        BillingManager billing = BillingManager.getInstance();
        // Connection success reaches the engine only when show() idles the looper.
        billing.initBilling(activity);
        show();
        job("prices");
        billing.queryAllProductPrices(Arrays.asList("gold_small", "gold_large", "season_pass"));
        show();
        job("purchase (unpaid)");
        billing.startPurchase("gold_small");
        show();
        job("consume");
        billing.consumePurchase("a-token-never-sold");
        show();

        job("cloud save");
        GooglePlaySnapshotsManager.saveSnapshot(activity, "level=3".getBytes(StandardCharsets.UTF_8), "slot1", "Level 3");
        show();
        job("cloud load");
        GooglePlaySnapshotsManager.loadSnapshot(activity, "slot1");
        show();
        job("review (no store app on this device)");
        // No store package is installed here, so the review request fails, as
        // CloudSaveAndReviewTest shows with code -1.
        InAppReviewManager.launchReviewFlow(activity);
        show();

        job("download alarm");
        Application app = activity.getApplication();
        // Adds shared storage for the receiver to look in. No OBB file exists there, so the
        // receiver starts the downloader.
        ShadowEnvironment.addExternalDir("storage");
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent started = shadowOf(app).getNextStartedService();
        System.out.println("  service started: " + started.getComponent().getClassName());
        // Runs the started service from its own intent; as AlarmReceiverTest shows, it stops
        // itself.
        Robolectric.buildService(OBBDownloaderService.class, started).create().startCommand(0, 1);
        show();

        job("overlay opens and loads");
        EOSSDK.SetActivity(activity);
        EOSOverlayWebviewDisplaySettings settings = new EOSOverlayWebviewDisplaySettings();
        settings.bIsVisible = true;
        settings.bHasCloseButton = true;
        settings.bHasDarkenedBackground = true;
        settings.bUseSafeArea = true;
        settings.ZIndex = 1f;
        // The constructor adds the overlay's views to the root, so find() can reach the webview
        // from here on.
        EOSOverlayBrowser browser = new EOSOverlayBrowser(activity, new EOSOverlayId(1, 1), "window.started = true;", settings);
        // Cookies are set before the URL loads, and OnLoadURL reports the outcome. With every flag
        // on, the loading bar, close button and background show.
        browser.LoadURL("https://example.com/overlay", new String[] {"session=abc", "lang=en"}, settings);
        show();

        job("overlay runs JavaScript");
        EOSOverlayWebView webView = find(EOSOverlayWebView.class);
        // Queued, not run, because the page has not started yet.
        browser.EvaluateJS(5, true, "document.title");
        // The webview's part: the page starts, then each script gives its result.
        webView.getWebViewClient().onPageStarted(webView, "https://example.com/overlay", null);
        System.out.println("  page started, ran: " + shadowOf((WebView) webView).getLastEvaluatedJavascript());
        // Answers request 5 through the callback the webview kept; the result reaches the engine
        // as OnEvaluateJavascriptResult.
        shadowOf((WebView) webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Overlay\"");
        // Page finish hides the loading bar.
        webView.getWebViewClient().onPageFinished(webView, "https://example.com/overlay");
        show();

        job("page and native bridge");
        ((EOSOverlayJavascriptInterface) shadowOf((WebView) webView).getJavascriptInterface("eosBridgeJs")).invoke("{\"method\":\"getUser\"}", 7);
        // The engine's answer for id 7. It runs in the page as a resolveBridgePromise script,
        // printed next.
        browser.InvokeJavascriptCallback("[\"player1\"]", 7, true);
        System.out.println("  page runs: " + shadowOf((WebView) webView).getLastEvaluatedJavascript());
        show();

        job("overlay display settings");
        // The same settings object is changed and passed again; only the z differs.
        settings.ZIndex = 2f;
        browser.SetDisplaySettings(settings);
        // A 24-pixel top bar. With bUseSafeArea on, the top margin becomes 24, and the zero bottom
        // inset becomes the navigation bar height.
        webView.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 0)).build());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        System.out.println("  GetDisplaySettings: " + browser.GetDisplaySettings());
        System.out.println("  safe area margins: top " + margins.topMargin + ", bottom " + margins.bottomMargin);
        show();

        job("overlay ends (close button, then a render-process crash)");
        // The close button ends the browser with CLOSED, and a second EndWebview then returns
        // false.
        find(EOSOverlayClosedButton.class).performClick();
        System.out.println("  EndWebview again: " + browser.EndWebview(false));
        // A second browser, 1:2, with no settings. The first browser's views are gone, so find()
        // returns this one's webview.
        new EOSOverlayBrowser(activity, new EOSOverlayId(1, 2), "", null);
        webView = find(EOSOverlayWebView.class);
        // The render process is lost, which reports CRASHED for browser 1:2.
        webView.getWebViewClient().onRenderProcessGone(webView, null);
        show();
    }

    private void job(String name) {
        System.out.println("== " + name);
    }

    // Idles the main thread, then prints what reached the engine since the last job, and the views
    // in the activity's root.
    private void show() {
        shadowOf(getMainLooper()).idle();
        // Prints only the calls added since the previous show, moving printed forward.
        for (; printed < NativeEngine.calls.size(); printed++) {
            System.out.println("  engine <- " + NativeEngine.calls.get(printed));
        }
        // Starts at 1, so the root's first child is never listed.
        for (int i = 1; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            System.out.println("  view " + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden") + ", z " + view.getZ());
        }
    }

    /**
     * The first root child of the given class, or null. With two browsers open, the one added
     * first is returned.
     */
    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }
}
