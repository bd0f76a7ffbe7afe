// Stand-in for the youyi PDF view (com.youyi.yypdflibrary), which no registry serves:
// every page of the PDF rendered with pdfbox-android, one image under the other.
package com.youyi.yypdflibrary.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class YYPDFView extends ScrollView {
    private final LinearLayout pages;
    private OnPdfListenreer listener;
    private int currentPage = -1;

    public YYPDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public void intiPdf(String path, boolean showPageNumber, OnPdfListenreer listener) {
        this.listener = listener;
        pages.removeAllViews();
        int count;
        try (PDDocument document = PDDocument.load(new File(path))) {
            PDFRenderer renderer = new PDFRenderer(document);
            count = document.getNumberOfPages();
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = renderer.renderImage(i);
                ImageView page = new ImageView(getContext());
                page.setAdjustViewBounds(true);
                page.setImageBitmap(bitmap);
                pages.addView(page);
            }
        } catch (Exception e) {
            listener.result(false, path, 0);
            return;
        }
        listener.result(true, path, count);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int total = pages.getChildCount();
        for (int i = total - 1; i >= 0; i--) {
            if (pages.getChildAt(i).getTop() <= t) {
                if (i != currentPage && listener != null) {
                    currentPage = i;
                    listener.onPageChagne(i, total);
                }
                return;
            }
        }
    }

    public interface OnPdfListenreer {
        void onPageChagne(int curPage, int totalPage);

        void result(boolean isSuccess, String path, int totalpage);
    }
}
