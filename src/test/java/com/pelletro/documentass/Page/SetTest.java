/*
 * Robolectric tests for the settings tab of MainActivity and for the Set_main page. setPage()
 * starts the main screen and selects the settings tab, keeping the activity in a field. tapRow()
 * clicks a row of the settings list and returns the activity it started, or null when the row only
 * opened a dialog. The tests cover the four rows (feedback mail, market lookup, agreement page and
 * privacy page), the exit button, and the EventBus notice that opens Set_main.
 */
package com.pelletro.documentass.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.Enity.Custom_Enums;
import com.pelletro.documentass.MainActivity;
import com.pelletro.documentass.Page.Set_Page.Set_main;
import com.pelletro.documentass.R;
import com.pelletro.documentass.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class SetTest extends AppTestBase {
    /**
     * Set by setPage(); tapRow() and the assertions read it, so setPage() must run first in each
     * test.
     */
    private MainActivity activity;

    private MainActivity setPage() {
        activity = startMain();
        selectTab(activity, R.id.id_menu_set);
        return activity;
    }

    /** Taps the settings row and returns what it started. */
    private Intent tapRow(int position) {
        RecyclerView items = activity.findViewById(R.id.set_items);
        // getChildAt indexes attached row views; these match list positions here because all four
        // rows are attached, as the first test shows.
        items.getChildAt(position).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so repeated taps each return their
        // own intent, or null if nothing new was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsFourRowsWithIconsAndLabels() {
        RecyclerView items = setPage().findViewById(R.id.set_items);
        assertEquals(4, items.getChildCount());
        String[] labels = {"问题反馈", "检测更新", "服务协议", "隐私政策"};
        int[] icons = {R.drawable.set_feedback, R.drawable.set_update, R.drawable.set_proli, R.drawable.set_server};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) items.getChildAt(i).findViewById(R.id.Set_t1)).getText().toString());
            ImageView icon = items.getChildAt(i).findViewById(R.id.Set_img1);
            // getCreatedFromResId gives the drawable resource the icon was loaded from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void feedbackCopiesTheAddressAndStartsAMail() {
        // Brand and model are set before the page opens, and the mail subject and body checked
        // below must carry them.
        ShadowBuild.setBrand("Brandy");
        ShadowBuild.setModel("M1");
        setPage();
        // The feedback row starts nothing when tapped; it only shows a dialog whose message holds
        // the address.
        assertNull(tapRow(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("support@docs-vendor.example"));
        // Confirming copies the address, shows a toast and then starts a SENDTO mail intent, all
        // checked below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@docs-vendor.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱地址复制成功！", ShadowToast.getTextOfLatestToast());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@docs-vendor.example", mail.getDataString());
        assertEquals("《文档助手》Brandy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body includes the running Android release, so the expected text is built from
        // Build.VERSION.RELEASE rather than fixed.
        assertEquals("【手机品牌】M1\n【手机版本】: Android" + Build.VERSION.RELEASE + "\n【问题描述】：",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cancelledFeedbackDoesNothing() {
        setPage();
        tapRow(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling copies and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateOpensTheMarketByPackageOrByNameOnXiaomi() {
        setPage();
        // By default the market link looks the app up by package id; once ShadowBuild reports the
        // manufacturer set below, the same row searches by app name instead.
        assertEquals("market://details?id=com.pelletro.documentass", tapRow(1).getDataString());
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("market://search?q=文档助手", tapRow(1).getDataString());
    }

    @Test
    public void updateWithoutAMarketFails() {
        // With checkActivities(true), starting an intent that nothing resolves throws, so with no
        // market app the row ends in the failure toast.
        shadowOf(app).checkActivities(true);
        setPage();
        tapRow(1);
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPolicyOpenTheirPages() {
        setPage();
        Intent server = tapRow(2);
        // Both rows open WebViewActivity, passing a title and a url extra.
        assertEquals(WebViewActivity.class.getName(), server.getComponent().getClassName());
        assertEquals("《服务协议》", server.getStringExtra("title"));
        assertEquals("https://www.docs-vendor.example/download/documentass/server.html", server.getStringExtra("url"));
        Intent privacy = tapRow(3);
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        assertEquals("https://www.docs-vendor.example/download/documentass/private.html", privacy.getStringExtra("url"));

        // These two nowCheckVersion values switch the rows to the _alt pages; the static field is
        // set just before each tap.
        ADSDK.nowCheckVersion = "OOP3";
        assertEquals("https://www.docs-vendor.example/download/documentass/server_alt.html", tapRow(2).getStringExtra("url"));
        ADSDK.nowCheckVersion = "OV1";
        assertEquals("https://www.docs-vendor.example/download/documentass/private_alt.html", tapRow(3).getStringExtra("url"));
    }

    @Test
    public void exitFinishesEveryActivity() {
        setPage();
        // A second activity is started separately, so the test shows that exit finishes it as well
        // as the current one.
        Set_main other = org.robolectric.Robolectric.buildActivity(Set_main.class).setup().get();
        activity.findViewById(R.id.set_b1).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theSetNoticeOpensSetMainWhoseBackCloses() {
        setPage();
        // Posting Set_Notice.Set on the default bus makes the settings page start Set_main; idle()
        // runs before the started intent is read.
        EventBus.getDefault().post(Custom_Enums.Set_Notice.Set);
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Set_main.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started activity without launching it, so Set_main is built from
        // that intent by hand.
        Set_main page = org.robolectric.Robolectric.buildActivity(Set_main.class, intent).setup().get();
        ((ViewGroup) page.findViewById(R.id.set_turntable_titlebar)).getChildAt(0).performClick();
        // The first child of the title bar acts as back and finishes the page.
        assertTrue(page.isFinishing());
    }
}
