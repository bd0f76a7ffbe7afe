/*
 * Gives the Robolectric tests a shared base: before each test it resets static state through
 * reflection, and it offers helpers that set up the environment, drive the activities and write
 * image and PDF fixtures under external storage. Subclasses either call startMain or build
 * activities themselves, then click views and use idle or waitFor so that posted or background
 * work finishes before they assert. The camera helper stores an image path in a system property,
 * and both the before-hook and the after-hook clear it.
 */
package com.pelletro.documentass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.Utils.FinalData_Utils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test on a fresh app: the statics that outlive an activity (EventBus's default bus,
 * the selection, the ad flags, the camera image) are reset before it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The running application cast to DocumentAssApplication; it is assigned anew in resetStatics,
     * so each test reads the instance Robolectric created for it.
     */
    protected DocumentAssApplication app;

    @Before
    public void resetStatics() throws Exception {
        app = (DocumentAssApplication) RuntimeEnvironment.getApplication();
        // Nulling EventBus's private defaultInstance makes the next EventBus.getDefault() build a
        // new bus, so subscribers registered by an earlier test's activities get no events.
        setStatic(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the roots of the first test's folders
        ((java.util.Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        // The selected record ids live in a static set; clearing it keeps one test's selection out
        // of the next test's assertions.
        FinalData_Utils.idlist.clear();
        // These are the ad flag values under which the reward view is shown;
        // rewardShowsOutsideHuaweiBuildsAndThanks changes both.
        ADSDK.nowCheckVersion = "";
        ADSDK.mIsGDT = false;
        System.clearProperty(RemoteView.CAMERA_IMAGE);
    }

    /**
     * Clears the property again after the test, because system properties are shared by the whole
     * JVM and would otherwise reach later test classes that do not extend this base.
     */
    @After
    public void clearCamera() {
        System.clearProperty(RemoteView.CAMERA_IMAGE);
    }

    /**
     * Reads a static field by name through reflection; getDeclaredField finds only fields declared
     * on cls itself and throws NoSuchFieldException for any other name.
     */
    private static Object getStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a static field the same way; resetStatics uses it to null the EventBus singleton.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void grant(String... permissions) {
        // Grants the runtime permissions through the application's Robolectric shadow, so
        // permission checks made by the activities pass.
        shadowOf(app).grantPermissions(permissions);
    }

    /** A browser that can open the address. */
    protected void browser(String url) {
        // Registers one ResolveInfo for an ACTION_VIEW intent with this address as its data, so a
        // package manager lookup for that intent finds a match while other addresses still find
        // none.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    protected MainActivity startMain() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and can be clicked.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void selectTab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Selecting the item fires the navigation listener; idling then runs whatever the tab
        // switch posted to the main looper.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work done on background threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds in all, and returns quietly
        // when time runs out, so the caller's next assert reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Every activity that the given one started, in order. */
    protected static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this loop drains the queue and
        // a later call finds it empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    /** A PNG of a QR code of the text, at the given path under external storage. */
    protected static File qrImage(String name, String text) throws Exception {
        // Builds a 300 by 300 pixel code with a margin of 2, then writes it out as a PNG.
        Bitmap bitmap = ScanUtil.buildBitmap(text, HmsScan.QRCODE_SCAN_TYPE, 300, 300,
                new HmsBuildBitmapOption.Creator().setBitmapMargin(2).create());
        return png(name, bitmap);
    }

    protected static File png(String name, Bitmap bitmap) throws Exception {
        // The name is resolved against the external storage root, so a name that contains folders
        // needs those folders to exist already.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A PDF of blank pages, under external storage. */
    protected static File pdf(String name, int pages) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // try-with-resources closes the document even when save throws; with pages set to 0 the
        // saved file has no pages.
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    protected static File blankImage(String name) throws Exception {
        // A 200 by 200 white bitmap; convertBitmapToReadsTheImage checks the width of 200 after
        // reading it back.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return png(name, bitmap);
    }

    protected static void camera(File image) {
        // Stores the absolute path under the RemoteView.CAMERA_IMAGE system property, which both
        // hooks clear.
        System.setProperty(RemoteView.CAMERA_IMAGE, image.getAbsolutePath());
    }
}
