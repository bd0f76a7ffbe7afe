/*
 * Robolectric test for WebViewActivity: it shows the intent's title in the title bar, loads the
 * intent's url, keeps followed links inside its own WebView, shows a loading dialog until a page
 * finishes, and closes from the back item of the bar.
 */
package com.pelletro.documentass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void showsThePageKeepsLinksInsideAndBackCloses() {
        Intent intent = new Intent(app, WebViewActivity.class);
        intent.putExtra("title", "《服务协议》");
        intent.putExtra("url", "https://www.docs-vendor.example/download/documentass/server.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup bar = activity.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", ((TextView) bar.getChildAt(1)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://www.docs-vendor.example/download/documentass/server.html", shadowOf(web).getLastLoadedUrl());

        // The loading dialog is the newest dialog and stays up until a page finishes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A true result means the client took the link itself, and the last loaded url shows it
        // was loaded in this same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.docs-vendor.example/next"));
        assertEquals("https://www.docs-vendor.example/next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.docs-vendor.example/next");
        assertFalse(loading.isShowing());

        // Child 0 of the title bar is the back control; tapping it finishes the activity.
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
