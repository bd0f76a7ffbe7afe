/*
 * Robolectric tests for Result02, the in-app document view. It loads a text, Word or PDF file
 * named by the intent, marks search hits, replaces text, strips classes of characters, shares the
 * file and asks on back whether to save. open() writes the content to a file in external storage,
 * starts the activity with a mode and a path, and then waits until the text view is filled rather
 * than assuming the content is there when setup() returns. The file field keeps the last opened
 * file, so the save tests can read it back or turn it into a folder.
 */
package com.pelletro.documentass.Page.Scan_Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Result02Test extends AppTestBase {
    /**
     * Holds the file from the most recent open() call; the PDF test builds its own file and does
     * not touch this field.
     */
    private File file;

    /** Result02 as the history page opens a document in the app. */
    private Result02 open(String mode, String name, String text) throws Exception {
        file = new File(Environment.getExternalStorageDirectory(), name);
        // The content is written as UTF-8 and read back as UTF-8 by the save tests, so non-ASCII
        // text such as the Chinese in the clean test survives the round trip.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(app, Result02.class);
        intent.putExtra("other_mode", mode);
        intent.putExtra("other_path", file.getAbsolutePath());
        Result02 activity = Robolectric.buildActivity(Result02.class, intent).setup().get();
        // open() therefore needs non-empty content, because an empty file would never satisfy this
        // condition.
        waitFor(() -> text(activity).length() > 0);
        return activity;
    }

    private static String text(Result02 activity) {
        return ((TextView) activity.findViewById(R.id.result02_input)).getText().toString();
    }

    private static void click(Result02 activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void aTextFileShowsAndSearchMarksTheWords() throws Exception {
        Result02 activity = open("txt", "a.txt", "one <b>two</b>\none");
        // The markup comes back character for character, so a text file is shown as plain text and
        // not parsed as HTML.
        assertEquals("one <b>two</b>\none", text(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.pdfView).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.result02_title_bar)).getChildAt(2).performClick();
        // The third child of the title bar opens this search view, and typing into its first
        // child, the query field, marks the matches at once.
        ViewGroup search = activity.findViewById(R.id.result02_search_view);
        ((EditText) search.getChildAt(0)).setText("one");
        CharSequence marked = ((TextView) activity.findViewById(R.id.result02_input)).getText();
        ForegroundColorSpan[] spans = ((Spanned) marked).getSpans(0, marked.length(), ForegroundColorSpan.class);
        // "one" occurs twice, at offsets 0 and 15, so there are two spans, while the text itself
        // is left unchanged by the marking.
        assertEquals(2, spans.length);
        // 0xFFFF0000 is opaque red.
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals("one <b>two</b>\none", marked.toString());
    }

    @Test
    public void aWordFileShows() throws Exception {
        assertEquals("word text", text(open("word", "a.doc", "word text")));
    }

    @Test
    public void replacePanelReplacesEveryMatch() throws Exception {
        Result02 activity = open("txt", "a.txt", "cat and cat");
        View panel = activity.findViewById(R.id.result02_lin2);
        // The first b1 tap opens the panel. Replace applies a change and keeps the panel open. A
        // second b1 tap applies the pending change, closes the panel and clears the search field.
        click(activity, R.id.result02_b1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) activity.findViewById(R.id.result01_e1)).setText("cat");
        ((EditText) activity.findViewById(R.id.result01_e2)).setText("dog");
        click(activity, R.id.result02_replace);
        // Every occurrence is replaced: both "cat" become "dog".
        assertEquals("dog and dog", text(activity));
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) activity.findViewById(R.id.result01_e1)).setText("and");
        ((EditText) activity.findViewById(R.id.result01_e2)).setText("or");
        click(activity, R.id.result02_b1);
        assertEquals("dog or dog", text(activity));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.result01_e1)).getText().toString());
    }

    @Test
    public void cleanButtonsRemoveDigitsChineseAndLatin() throws Exception {
        Result02 activity = open("txt", "a.txt", "ab12中文cd");
        // b2 drops digits, so "ab12中文cd" loses "12"; b3 then drops the Chinese characters, leaving
        // "abcd".
        click(activity, R.id.result02_b2);
        assertEquals("ab中文cd", text(activity));
        click(activity, R.id.result02_b3);
        assertEquals("abcd", text(activity));
        ((TextView) activity.findViewById(R.id.result02_input)).setText("x1文y");
        // The buttons act on what the view currently shows, not on the file, so setting the view
        // directly is enough; b4 removes Latin letters, so from "x1文y" only x and y go.
        click(activity, R.id.result02_b4);
        assertEquals("1文", text(activity));
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        Result02 activity = open("txt", "a.txt", "text");
        click(activity, R.id.result02_share);
        // Share starts a chooser, and the send intent inside it streams the opened file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("a.txt"));
    }

    /**
     * Taps the positive or negative button of the newest alert dialog, then calls idle() before
     * the test checks the outcome.
     */
    private static void answer(boolean sure) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void backAsksToSaveAndConfirmingWritesTheText() throws Exception {
        Result02 activity = open("txt", "a.txt", "old");
        ((TextView) activity.findViewById(R.id.result02_input)).setText("new text");
        activity.onBackPressed();
        // Back does not leave at once; it shows the save question first.
        assertFalse(activity.isFinishing());
        answer(true);
        // Confirming writes the current view text over the file, and only then does the screen
        // finish.
        assertEquals("new text", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndStays() throws Exception {
        Result02 activity = open("txt", "a.txt", "old");
        // the file has become a folder, which cannot be written
        file.delete();
        file.mkdir();
        activity.onBackPressed();
        answer(true);
        // The write to a folder fails: the dialog closes, a failure toast appears and the activity
        // stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingTheSaveClosesWithoutWriting() throws Exception {
        Result02 activity = open("txt", "a.txt", "old");
        ((TextView) activity.findViewById(R.id.result02_input)).setText("new text");
        activity.onBackPressed();
        answer(false);
        // Declining leaves the file as it was and still closes the screen.
        assertEquals("old", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeavesAtOnce() throws Exception {
        Result02 activity = open("txt", "a.txt", "old");
        activity.onBackPressed();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The first dialog is dismissed unanswered and the shadow is reset, so any dialog from the
        // second back would be the only one found.
        first.dismiss();
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        // No new dialog appears. No clock time passes between the two back presses, which keeps
        // them inside the two-second window, so the second press finishes the screen directly.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPdfShowsItsPages() throws Exception {
        // The file built here has three pages; the PDF view is shown, and its first child holds
        // one child per page.
        File pdf = pdf("three.pdf", 3);
        Intent intent = new Intent(app, Result02.class);
        intent.putExtra("other_mode", "pdf");
        intent.putExtra("other_path", pdf.getAbsolutePath());
        Result02 activity = Robolectric.buildActivity(Result02.class, intent).setup().get();
        ViewGroup pdfView = activity.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        assertEquals(3, ((ViewGroup) pdfView.getChildAt(0)).getChildCount());
        long size = pdf.length();
        activity.onBackPressed();
        answer(true);
        // In pdf mode, confirming the save leaves the file length unchanged, so the text field is
        // not written into the PDF.
        assertEquals(size, pdf.length());
    }
}
