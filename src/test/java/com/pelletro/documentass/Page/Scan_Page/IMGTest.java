/*
 * Checks IMG, the page viewer opened with a record id under imgpathid. Each test stores a
 * pdf-to-image HisData, optionally adds BitmapEnity pages that point to image files, and then
 * opens IMG. IMG shows the pages in a ViewPager, with one indicator dot per page and a line giving
 * the count and the current page, and it shares the shown page. A record without pages is removed
 * and the activity finishes.
 */
package com.pelletro.documentass.Page.Scan_Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.Enity.BitmapEnity;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class IMGTest extends AppTestBase {

    private IMG open(Long id) {
        Intent intent = new Intent(app, IMG.class);
        // The id is put as a Long extra, then the activity is built and taken through setup.
        intent.putExtra("imgpathid", id);
        return Robolectric.buildActivity(IMG.class, intent).setup().get();
    }

    private Long record() {
        HisData record = new HisData();
        record.setTitle("a.pdf转图片");
        record.setMode("pdf转图片");
        record.setData02("2131231028");
        // insertData returns the new record's id, which the pages use as their hisid.
        return app.insertData(record);
    }

    @Test
    public void pagerShowsThePagesAndTheMenuSharesTheShownOne() throws Exception {
        Long id = record();
        for (String name : new String[]{"p1.png", "p2.png"}) {
            BitmapEnity page = new BitmapEnity();
            page.setHisid(id);
            page.setData01(blankImage(name).getAbsolutePath());
            app.insertData(page);
        }
        IMG activity = open(id);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView text = activity.findViewById(R.id.img_text);
        ViewGroup indicator = activity.findViewById(R.id.indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, indicator.getChildCount());
        // The count line shows the total, 2, and the current page, starting at 1.
        assertEquals("共有2张             当前：第1张", text.getText().toString());

        // Moving to the second page updates the count line and selects the second indicator dot.
        pager.setCurrentItem(1);
        assertEquals("共有2张             当前：第2张", text.getText().toString());
        assertTrue(indicator.getChildAt(1).isSelected());

        ((ViewGroup) activity.findViewById(R.id.img_titlebar)).getChildAt(2).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("p2.png"));
    }

    @Test
    public void aRecordWithoutImagesIsRemoved() {
        Long id = record();
        IMG activity = open(id);
        // With no pages the viewer shows a toast, deletes the record and finishes.
        assertEquals("没有转换成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.queryAll(HisData.class).isEmpty());
        assertTrue(activity.isFinishing());
    }
}
