/*
 * Robolectric tests for the scan tab of MainActivity. The tab holds two camera pages, normal and
 * super mode, in a TabLayout, and the tests cover the camera permission dialog, reading QR codes
 * from the camera or the gallery, the flash buttons, the scan-mode menu, and the release of the
 * pages when the screen is destroyed. scanPage() opens the tab, and superMode() grants the camera
 * and selects the second tab. Tests build a code image with qrImage(), pass it to camera() and
 * call frame(), which advances the main looper one second; started() then lists the intents the
 * activity launched.
 */
package com.pelletro.documentass.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.MainActivity;
import com.pelletro.documentass.Page.Scan_Page.Result01;
import com.pelletro.documentass.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SuperScanTest extends AppTestBase {

    private MainActivity scanPage() {
        MainActivity activity = startMain();
        selectTab(activity, R.id.id_menu_super_sacn);
        return activity;
    }

    private MainActivity superMode() {
        // Granting before the tab opens attaches the camera without the permission dialog, as the
        // first test shows.
        grant(Manifest.permission.CAMERA);
        MainActivity activity = scanPage();
        TabLayout tabs = activity.findViewById(R.id.fra1_tab_layout);
        // Tab 1 is super mode and tab 0 normal mode, matching the labels asserted in the first
        // test.
        tabs.getTabAt(1).select();
        idle();
        return activity;
    }

    /** The camera's next frame. */
    private static void frame() {
        // Moves the main looper clock forward one second and runs the work scheduled within it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void confirm(boolean sure) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void cameraIsAttachedAtOnceWhenGranted() {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = scanPage();
        TabLayout tabs = activity.findViewById(R.id.fra1_tab_layout);
        assertEquals("普通模式", tabs.getTabAt(0).getText().toString());
        assertEquals("超级模式", tabs.getTabAt(1).getText().toString());
        // With permission already held, rim2 gets exactly one child as soon as the tab opens.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.rim2)).getChildCount());
    }

    @Test
    public void withoutCameraTheDialogAsksAndGrantingAttachesIt() {
        MainActivity activity = scanPage();
        FrameLayout rim = activity.findViewById(R.id.rim2);
        // Without permission nothing is attached and a dialog asks first; the grant comes before
        // the positive answer, and the camera appears only after that answer.
        assertEquals(0, rim.getChildCount());
        grant(Manifest.permission.CAMERA);
        confirm(true);
        assertEquals(1, rim.getChildCount());
    }

    @Test
    public void withoutCameraCancellingWarns() {
        MainActivity activity = scanPage();
        confirm(false);
        // Declining shows a warning toast and leaves rim2 empty.
        assertEquals("没有权限无法正常使用此功能", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.rim2)).getChildCount());
    }

    @Test
    public void normalModeOpensOneResultPerCode() throws Exception {
        grant(Manifest.permission.CAMERA);
        camera(qrImage("code.png", "hello 文档"));
        MainActivity activity = scanPage();
        // the camera keeps seeing the code: a second frame comes within the first second
        frame();
        // There must be exactly one Result01 intent, carrying the decoded text, non-ASCII
        // characters included, and the normal-mode label.
        List<Intent> intents = started(activity);
        assertEquals(1, intents.size());
        assertEquals(Result01.class.getName(), intents.get(0).getComponent().getClassName());
        assertEquals("hello 文档", intents.get(0).getStringExtra("scanresult"));
        assertEquals("普通模式", intents.get(0).getStringExtra("mode"));
    }

    @Test
    public void superModeStoresAnAddressAndOpensTheBrowser() throws Exception {
        browser("https://example.org/a?b=1");
        MainActivity activity = superMode();
        camera(qrImage("url.png", "https://example.org/a?b=1"));
        frame();

        List<Intent> intents = started(activity);
        assertEquals(1, intents.size());
        assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
        assertEquals("https://example.org/a?b=1", intents.get(0).getDataString());
        // In super mode an http address is opened with ACTION_VIEW and also stored as a record
        // with the browser title prefix, the super-mode label and the chu_http drawable id as a
        // string.
        List<HisData> records = app.queryAll(HisData.class);
        assertEquals(1, records.size());
        assertTrue(records.get(0).getTitle().startsWith("跳转浏览器"));
        assertEquals("超级模式", records.get(0).getMode());
        assertEquals(String.valueOf(R.drawable.chu_http), records.get(0).getData02());
    }

    @Test
    public void superModeSavesAWeChatCodeAndStartsWeChat() throws Exception {
        // A launcher activity is registered for the package, so that with checkActivities(true)
        // the launch resolves instead of throwing.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        shadowOf(app).checkActivities(true);
        MainActivity activity = superMode();
        camera(qrImage("wechat.png", "https://u.wechat.com/abc"));
        frame();
        // A chat-app address asks before acting; confirming stores a record whose path names a
        // file on disk and launches that package.
        confirm(true);

        HisData record = app.queryAll(HisData.class).get(0);
        assertTrue(record.getTitle().startsWith("跳转微信"));
        assertEquals(String.valueOf(R.drawable.chu_chat), record.getData02());
        assertTrue(new java.io.File(record.getPath()).isFile());
        Intent wechat = started(activity).get(0);
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void superModeWithoutWeChatWarns() throws Exception {
        // No launcher is registered here, so with activity checks on the launch cannot resolve and
        // the warning toast appears instead.
        shadowOf(app).checkActivities(true);
        superMode();
        camera(qrImage("wechat.png", "https://u.wechat.com/abc"));
        frame();
        confirm(true);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void superModeTellsWifi() throws Exception {
        MainActivity activity = superMode();
        // A WIFI: payload only shows a toast and starts no activity.
        camera(qrImage("wifi.png", "WIFI:S:home;T:WPA;P:secret;;"));
        frame();
        assertEquals("wifi", ShadowToast.getTextOfLatestToast());
        assertTrue(started(activity).isEmpty());
    }

    @Test
    public void superModeOpensPlainText() throws Exception {
        MainActivity activity = superMode();
        camera(qrImage("text.png", "plain words"));
        frame();
        // Plain text goes to Result01 with the super-mode label.
        Intent intent = started(activity).get(0);
        assertEquals(Result01.class.getName(), intent.getComponent().getClassName());
        assertEquals("plain words", intent.getStringExtra("scanresult"));
        assertEquals("超级模式", intent.getStringExtra("mode"));
    }

    private void pickFirst() {
        // Picks the first entry of the newest list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    @Test
    public void galleryScanGoesOnAsACameraFrame() throws Exception {
        // Camera plus both storage grants let the gallery button go straight to the chooser dialog
        // without asking for storage access.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qrImage("picked.png", "from the gallery");
        MainActivity activity = scanPage();
        activity.findViewById(R.id.img_btn).performClick();
        pickFirst();
        // A picked image is handled like a camera frame, so its text opens Result01 with the mode
        // of the page it was picked from.
        Intent intent = started(activity).get(0);
        assertEquals("from the gallery", intent.getStringExtra("scanresult"));
        assertEquals("普通模式", intent.getStringExtra("mode"));
    }

    @Test
    public void galleryImageWithoutCodeIsNotRecognised() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        blankImage("blank.png");
        MainActivity activity = superMode();
        activity.findViewById(R.id.super_img_btn).performClick();
        pickFirst();
        // An image without a code gives a toast and starts nothing.
        assertEquals("图片识别不了！", ShadowToast.getTextOfLatestToast());
        assertTrue(started(activity).isEmpty());
    }

    @Test
    public void galleryOnAHuaweiBuildNeedsOnlyReadAccess() throws Exception {
        // With this nowCheckVersion value, read access alone opens the file chooser; with the
        // empty value set below, the same grants lead to the storage-permission question instead.
        com.pelletro.documentass.AD.ADSDK.nowCheckVersion = "HW1";
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = scanPage();
        activity.findViewById(R.id.img_btn).performClick();
        assertEquals("选择文件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        com.pelletro.documentass.AD.ADSDK.nowCheckVersion = "";
        activity.findViewById(R.id.img_btn).performClick();
        assertEquals("是否打开存储访问权限？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void flashSwitchesTheLightAndItsIcon() {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = scanPage();
        // The flash buttons of both pages are checked; each click swaps the icon between the on
        // and off drawables from mylibrary.
        for (int id : new int[]{R.id.flush_btn, R.id.super_flush_btn}) {
            ImageView button = activity.findViewById(id);
            button.performClick();
            assertEquals(com.pelletro.mylibrary.R.drawable.flashlight_on, shadowOf(button.getDrawable()).getCreatedFromResId());
            button.performClick();
            assertEquals(com.pelletro.mylibrary.R.drawable.flashlight_off, shadowOf(button.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void scanPagesComeBackWhenTheScreenIsRecreated() {
        grant(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        selectTab(controller.get(), R.id.id_menu_super_sacn);
        // recreate() destroys and rebuilds the activity; the flash button still responds
        // afterwards, so the scan pages are restored on the new instance.
        controller.recreate();
        ImageView flash = controller.get().findViewById(R.id.flush_btn);
        flash.performClick();
        assertEquals(com.pelletro.mylibrary.R.drawable.flashlight_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingTheScanScreenReleasesItsPagesAndAReopenedOneStartsInNormalMode() throws Exception {
        grant(Manifest.permission.CAMERA);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        selectTab(first.get(), R.id.id_menu_super_sacn);
        ((TabLayout) first.get().findViewById(R.id.fra1_tab_layout)).getTabAt(1).select();
        // The main activity's fragment at index 1 is taken as the scan tab, and its child
        // fragments as the pages; the list is captured before destroy so the pages can still be
        // checked afterwards.
        List<Fragment> pages = first.get().getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments();
        first.pause().stop().destroy();
        // After destroy no subscriber for HashMap events is left on the bus, so the pages
        // unregistered.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(HashMap.class));
        for (Fragment page : pages) {
            // Each page's private Timer field time is read by reflection; Timer.schedule throws
            // IllegalStateException once the timer is cancelled, which shows that destroy
            // cancelled it.
            Field time = page.getClass().getDeclaredField("time");
            time.setAccessible(true);
            assertThrows(IllegalStateException.class, () -> ((Timer) time.get(page)).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1000));
        }

        // A fresh main screen then reads the code in normal mode, even though the destroyed one
        // had switched to super mode.
        camera(qrImage("text.png", "plain words"));
        MainActivity activity = scanPage();
        frame();
        assertEquals("普通模式", started(activity).get(0).getStringExtra("mode"));
    }

    @Test
    public void scanModeMenuPutsTheChoiceOnTheButton() {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = scanPage();
        Button style = activity.findViewById(R.id.superscan_style);
        style.performClick();
        // The popup offers five modes with icons, and picking index 2 writes its title onto the
        // button.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(5, menu.size());
        assertEquals("文件合成模式", menu.getItem(2).getTitle().toString());
        assertNotNull(menu.getItem(0).getIcon());
        // Calling the listener through the shadow acts as picking that row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(2));
        assertEquals("文件合成模式", style.getText().toString());
    }
}
