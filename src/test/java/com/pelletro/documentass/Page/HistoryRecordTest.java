/*
 * Exercises the history page of MainActivity against records stored in the application's database.
 * It covers the three-column list, the dismissible tip, the mode drawer and search filters, and
 * selection through long press, select-all and delete. It also covers adding documents and PDF
 * pages through the arc menu, and how a tapped row opens each kind of record. Records are inserted
 * before startMain so the page reads them when it is built. The list is measured and laid out at
 * 1080 by 1920 before its children are read. Dialogs are answered through ShadowAlertDialog, and
 * the looper is idled so posted work finishes before the asserts.
 */
package com.pelletro.documentass.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.Enity.BitmapEnity;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.MainActivity;
import com.pelletro.documentass.Page.Scan_Page.IMG;
import com.pelletro.documentass.Page.Scan_Page.Result01;
import com.pelletro.documentass.Page.Scan_Page.Result02;
import com.pelletro.documentass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

public class HistoryRecordTest extends AppTestBase {

    /**
     * Inserts a record through the application and returns it; the icon resource id is stored as
     * text in data02, and tests read the returned object's id after insertion.
     */
    private HisData record(String title, String mode, int icon, String data01, String path) {
        HisData data = new HisData();
        data.setTitle(title);
        data.setMode(mode);
        data.setData02(String.valueOf(icon));
        data.setData01(data01);
        data.setPath(path);
        app.insertData(data);
        return data;
    }

    private static RecyclerView list(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.his_record_recyle01);
        // An exact measure and a layout at 1080 by 1920 make the RecyclerView bind the rows for
        // that area; every call lays it out again, so the rows reflect changes made since the last
        // call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the title of each bound row in child order, so only rows that fit in the laid-out area
     * are returned.
     */
    private static List<String> titles(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_name)).getText().toString());
        }
        return titles;
    }

    private static View row(MainActivity activity, int position) {
        return list(activity).getChildAt(position);
    }

    private static void confirm(boolean sure) {
        // Clicks the positive or the negative button of the most recent alert dialog, then idles
        // so the button's handler and its posted work run.
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Clicks child part of the title bar with the given id; the tests use child 0 to open the mode
     * drawer and child 2 to open the search bar.
     */
    private static void tapTitleBar(MainActivity activity, int id, int part) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(part).performClick();
        // the drawer slides while it is drawn
        View root = activity.getWindow().getDecorView();
        // The canvas has the decor view's size, so each draw covers the whole window.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 30 steps of 50 ms advance the clock by 1.5 s in total, with a draw after each step, and
        // drawer.isDrawerOpen is checked afterwards.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    @Test
    public void listShowsThreeARowWithIconAndTitle() {
        record("a scan", "普通模式", R.drawable.chu_text, "x", null);
        record("a site", "超级模式", R.drawable.chu_http, "https://example.org", null);
        MainActivity activity = startMain();
        RecyclerView list = list(activity);
        // Three columns per row; with two records, child 1 is the site row, whose icon must come
        // from chu_http.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(List.of("a scan", "a site"), titles(activity));
        ImageView icon = row(activity, 1).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_avatar);
        assertEquals(R.drawable.chu_http, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tipShowsUntilUnderstoodAndStaysHidden() {
        MainActivity activity = startMain();
        TextView tips = activity.findViewById(R.id.home_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Clicking the tip hides it, and a new MainActivity keeps it hidden, so the dismissal is
        // stored outside the first activity.
        tips.performClick();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, startMain().findViewById(R.id.home_tips).getVisibility());
    }

    @Test
    public void modeDrawerFiltersAndKeepsTheChoice() {
        record("a scan", "普通模式", R.drawable.chu_text, "x", null);
        record("a site", "超级模式", R.drawable.chu_http, "https://example.org", null);
        MainActivity activity = startMain();
        tapTitleBar(activity, R.id.his_record_titlebar, 0);
        DrawerLayout drawer = activity.findViewById(R.id.his_record_drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView modes = activity.findViewById(R.id.his_record_mode);
        // measure(0, 0) passes UNSPECIFIED specs; laying out 2000 pixels high lets the mode list
        // bind enough rows for child 2 to exist.
        modes.measure(0, 0);
        modes.layout(0, 0, 500, 2000);
        // Choosing the third mode leaves only the 超级模式 record and stores "2" under Choose_Mode.
        modes.getChildAt(2).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog02_t1).performClick();
        idle();
        assertEquals(List.of("a site"), titles(activity));
        assertEquals("2", app.getStringData("Choose_Mode"));

        // A fresh activity reads the stored choice: the list stays filtered, the chosen mode row
        // is red and the first row is black.
        MainActivity again = startMain();
        assertEquals(List.of("a site"), titles(again));
        tapTitleBar(again, R.id.his_record_titlebar, 0);
        RecyclerView modes2 = again.findViewById(R.id.his_record_mode);
        modes2.measure(0, 0);
        modes2.layout(0, 0, 500, 2000);
        TextView chosen = modes2.getChildAt(2).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog02_t1);
        assertEquals(Color.RED, chosen.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) modes2.getChildAt(0).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog02_t1)).getCurrentTextColor());
    }

    @Test
    public void searchFiltersMarksAndClears() {
        record("report one", "其它", R.drawable.chu_txt, null, "/a");
        record("photo", "其它", R.drawable.chu_txt, null, "/b");
        MainActivity activity = startMain();
        // Child 2 opens the search bar, whose child 0 is the text field and child 1 clears it.
        tapTitleBar(activity, R.id.his_record_titlebar, 2);
        ViewGroup search = activity.findViewById(R.id.his_record_search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        ((EditText) search.getChildAt(0)).setText("rep");
        assertEquals(List.of("report one"), titles(activity));
        CharSequence marked = ((TextView) row(activity, 0).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_name)).getText();
        ForegroundColorSpan red = ((Spanned) marked).getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("rep", marked.subSequence(((Spanned) marked).getSpanStart(red), ((Spanned) marked).getSpanEnd(red)).toString());
        // Clearing the search brings back both rows in insertion order.
        search.getChildAt(1).performClick();
        assertEquals(List.of("report one", "photo"), titles(activity));
    }

    /**
     * Long-pressing the first row enters selection mode; laying out again lets the rows rebind
     * after the mode change, before the next click.
     */
    private static void longPress(MainActivity activity) {
        row(activity, 0).performLongClick();
        list(activity);
    }

    @Test
    public void searchedRowsOpenAndSelectTheirOwnRecord() {
        record("one", "普通模式", R.drawable.chu_text, "x", null);
        HisData two = record("two", "普通模式", R.drawable.chu_text, "y", null);
        MainActivity activity = startMain();
        tapTitleBar(activity, R.id.his_record_titlebar, 2);
        ((EditText) ((ViewGroup) activity.findViewById(R.id.his_record_search_view)).getChildAt(0)).setText("two");
        // With the filter applied, row 0 is record two, and its click must send that record's id
        // under hisdata_item, so filtered positions must map to the right record.
        row(activity, 0).performClick();
        assertEquals(two.getId().longValue(), shadowOf(activity).getNextStartedActivity().getLongExtra("hisdata_item", 0));
        longPress(activity);
        // In selection mode the same click adds two's id to idlist instead of opening the record.
        row(activity, 0).performClick();
        assertEquals(java.util.Set.of(two.getId()), com.pelletro.documentass.Utils.FinalData_Utils.idlist);
    }

    @Test
    public void aCheckedRowStaysSelectedWhenScrolledAway() {
        // Sixty records overflow the screen; ten scrolls of 400 px, 4000 px in all, push the first
        // row out so its view can be reused for another record, yet idlist must still hold only
        // the first id.
        HisData first = record("r0", "其它", R.drawable.chu_txt, null, "/0");
        for (int i = 1; i < 60; i++) {
            record("r" + i, "其它", R.drawable.chu_txt, null, "/" + i);
        }
        MainActivity activity = startMain();
        longPress(activity);
        row(activity, 0).performClick();
        RecyclerView list = list(activity);
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 400);
        }
        assertEquals(java.util.Set.of(first.getId()), com.pelletro.documentass.Utils.FinalData_Utils.idlist);
    }

    @Test
    public void selectAllTogglesEveryRow() {
        record("one", "其它", R.drawable.chu_txt, null, "/a");
        record("two", "其它", R.drawable.chu_txt, null, "/b");
        MainActivity activity = startMain();
        longPress(activity);
        Button all = activity.findViewById(R.id.his_record_all);
        // Selection mode shows both the select-all button and the delete button.
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.his_record_delete).getVisibility());
        // The first click checks every row and relabels the button "取消全选"; the second click
        // unchecks them and restores "全选".
        all.performClick();
        list(activity);
        assertEquals("取消全选", all.getText().toString());
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) row(activity, i).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_check01)).isChecked());
        }
        all.performClick();
        list(activity);
        assertEquals("全选", all.getText().toString());
        assertFalse(((CheckBox) row(activity, 1).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_check01)).isChecked());
    }

    @Test
    public void confirmedDeleteRemovesRecordsImagesAndFiles() throws Exception {
        HisData pages = record("a.pdf转图片", "pdf转图片", R.drawable.topng, null, "/a.pdf");
        record("keep", "其它", R.drawable.chu_txt, null, "/b");
        File image = blankImage("page.png");
        BitmapEnity page = new BitmapEnity();
        // The page image belongs to the pdf record through a BitmapEnity whose hisid is that
        // record's id.
        page.setHisid(pages.getId());
        page.setData01(image.getAbsolutePath());
        app.insertData(page);
        MainActivity activity = startMain();
        longPress(activity);
        // Row 0 is the pdf record; deleting it must remove its BitmapEnity rows and the image
        // file, keep the other record, and leave selection mode.
        row(activity, 0).performClick();
        activity.findViewById(R.id.his_record_delete).performClick();
        confirm(true);
        assertEquals(List.of("keep"), titles(activity));
        assertTrue(app.queryAll(BitmapEnity.class).isEmpty());
        assertFalse(image.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.his_record_all).getVisibility());
    }

    @Test
    public void cancelledDeleteKeepsRecordsAndClearsSelection() {
        record("one", "其它", R.drawable.chu_txt, null, "/a");
        MainActivity activity = startMain();
        longPress(activity);
        row(activity, 0).performClick();
        activity.findViewById(R.id.his_record_delete).performClick();
        // Cancelling keeps the record but still clears idlist and unchecks the row.
        confirm(false);
        assertEquals(1, app.queryAll(HisData.class).size());
        assertTrue(com.pelletro.documentass.Utils.FinalData_Utils.idlist.isEmpty());
        assertFalse(((CheckBox) row(activity, 0).findViewById(com.pelletro.mylibrary.R.id.recyle_dialog01_check01)).isChecked());
    }

    @Test
    public void backLeavesSelection() {
        record("one", "其它", R.drawable.chu_txt, null, "/a");
        MainActivity activity = startMain();
        longPress(activity);
        // Back in selection mode only leaves that mode; the activity does not finish.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.his_record_all).getVisibility());
        assertFalse(activity.isFinishing());
    }

    private static void arcItem(MainActivity activity, int index) {
        ViewGroup menu = activity.findViewById(R.id.his_record_add);
        // The last child is the toggle that opens the menu; the tests then use item 0 to add a
        // document and item 1 to convert a PDF to images.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(index).performClick();
        idle();
    }

    /**
     * Writes plain text under external storage, so a file's content need not match its extension.
     */
    private static File file(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    private static void pick(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matches entries by their exact text; if no entry matches, the loop ends and an
            // AssertionError is thrown.
            if (items.getItemAtPosition(i).toString().equals(name)) {
                shadowOf(dialog).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void addingADocumentStoresItOnceByItsType() throws Exception {
        // Permissions are granted before the activity starts, so its storage checks pass.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("notes.txt", "text");
        file("paper.pdf", "%PDF");
        file("letter.docx", "word");
        MainActivity activity = startMain();
        for (String name : new String[]{"notes.txt", "paper.pdf", "letter.docx"}) {
            arcItem(activity, 0);
            pick(name);
        }
        List<HisData> records = app.queryAll(HisData.class);
        assertEquals(3, records.size());
        // All three files are stored, in insertion order; the first has mode 其它, and each type
        // gets its own icon id in data02: chu_txt, chu_pdf and chu_word.
        assertEquals("其它", records.get(0).getMode());
        assertEquals(String.valueOf(R.drawable.chu_txt), records.get(0).getData02());
        assertEquals(String.valueOf(R.drawable.chu_pdf), records.get(1).getData02());
        assertEquals(String.valueOf(R.drawable.chu_word), records.get(2).getData02());
        assertEquals(List.of("notes.txt", "paper.pdf", "letter.docx"), titles(activity));

        // Adding notes.txt a second time is refused with a toast and no fourth record is stored.
        arcItem(activity, 0);
        pick("notes.txt");
        assertEquals("已经加载过这个文件了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.queryAll(HisData.class).size());
    }

    @Test
    public void pdfToImagesStoresPagesAndOpensThem() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdf("two.pdf", 2);
        MainActivity activity = startMain();
        arcItem(activity, 1);
        pick("two.pdf");
        // The conversion runs off the main thread, so waitFor polls until IMG has been requested;
        // peekNextStartedActivity leaves the intent queued for started to read afterwards.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        HisData record = app.Query_Mode("pdf转图片").get(0);
        // The title is the file name followed by 转图片, and there is one BitmapEnity per page, two
        // here, each pointing to a file that exists; IMG receives the record's id as imgpathid.
        assertEquals("two.pdf转图片", record.getTitle());
        List<BitmapEnity> pages = app.queryAll(BitmapEnity.class);
        assertEquals(2, pages.size());
        assertTrue(new File(pages.get(1).getData01()).isFile());
        Intent intent = started(activity).get(0);
        assertEquals(IMG.class.getName(), intent.getComponent().getClassName());
        assertEquals(record.getId().longValue(), intent.getLongExtra("imgpathid", 0));
    }

    @Test
    public void pdfPagesOpenEvenWhenThePageIsLeftDuringConversion() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdf("six.pdf", 6);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        arcItem(controller.get(), 1);
        pick("six.pdf");
        // The activity is paused, stopped and destroyed while the pages are still being converted,
        // yet the IMG start must still be recorded on that activity's shadow.
        controller.pause().stop().destroy();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(IMG.class.getName(), started(controller.get()).get(0).getComponent().getClassName());
    }

    @Test
    public void aPdfWithoutPagesLeavesNoRecord() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file("broken.pdf", "not a pdf");
        MainActivity activity = startMain();
        arcItem(activity, 1);
        pick("broken.pdf");
        // A file that only has a .pdf name yields no pages; waitFor returns once no HisData is
        // stored, and no activity may have been started.
        waitFor(() -> app.queryAll(HisData.class).isEmpty());
        assertTrue(app.queryAll(HisData.class).isEmpty());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void openingARecordFollowsItsType() throws Exception {
        // Four kinds of record in list order: a 普通模式 scan, a 超级模式 address, a 超级模式 record with a
        // code image path, and a pdf-to-image record.
        HisData scan = record("scan", "普通模式", R.drawable.chu_text, "x", null);
        record("site", "超级模式", R.drawable.chu_http, "https://example.org/", null);
        File code = new File(app.getFilesDir(), "wx.png");
        record("wechat", "超级模式", R.drawable.chu_chat, "https://u.wechat.com/a", code.getAbsolutePath());
        HisData pages = record("p.pdf转图片", "pdf转图片", R.drawable.topng, null, "/p.pdf");
        browser("https://example.org/");
        MainActivity activity = startMain();

        row(activity, 0).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Result01.class.getName(), result.getComponent().getClassName());
        assertEquals(scan.getId().longValue(), result.getLongExtra("hisdata_item", 0));

        row(activity, 1).performClick();
        // The address record opens the registered browser with the address as the intent's data.
        assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

        row(activity, 2).performClick();
        // The third record starts a fixed component of another app, after the code image has been
        // written to the record's path and a media-scan broadcast has been sent.
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(code.isFile());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

        row(activity, 3).performClick();
        Intent img = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMG.class.getName(), img.getComponent().getClassName());
        assertEquals(pages.getId().longValue(), img.getLongExtra("imgpathid", 0));
    }

    @Test
    public void aDocumentOpensInTheAppOrInAnother() throws Exception {
        File txt = file("doc.txt", "text");
        record("doc.txt", "其它", R.drawable.chu_txt, null, txt.getAbsolutePath());
        record("doc.docx", "其它", R.drawable.chu_word, null, "/doc.docx");
        MainActivity activity = startMain();
        row(activity, 0).performClick();
        // A document row first asks through a dialog; confirming opens Result02 with the type in
        // other_mode and the path in other_path.
        confirm(true);
        Intent inApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Result02.class.getName(), inApp.getComponent().getClassName());
        assertEquals("txt", inApp.getStringExtra("other_mode"));
        assertEquals(txt.getAbsolutePath(), inApp.getStringExtra("other_path"));

        row(activity, 1).performClick();
        confirm(true);
        assertEquals("word", shadowOf(activity).getNextStartedActivity().getStringExtra("other_mode"));

        row(activity, 0).performClick();
        // Declining hands the file to another app through ACTION_VIEW with a content URI and its
        // MIME type; this intent is started from the application, so it is read from the app's
        // shadow.
        confirm(false);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void rewardShowsOutsideHuaweiBuildsAndThanks() {
        MainActivity activity = startMain();
        View reward = activity.findViewById(R.id.his_reward);
        // With the reset ad flags the reward view shows and a click thanks the user with a toast;
        // a fresh activity hides it when nowCheckVersion is "HW2" or when mIsGDT is true.
        assertEquals(View.VISIBLE, reward.getVisibility());
        reward.performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());

        ADSDK.nowCheckVersion = "HW2";
        assertEquals(View.GONE, startMain().findViewById(R.id.his_reward).getVisibility());
        ADSDK.nowCheckVersion = "";
        ADSDK.mIsGDT = true;
        assertEquals(View.GONE, startMain().findViewById(R.id.his_reward).getVisibility());
    }
}
