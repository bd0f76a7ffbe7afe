/*
 * Renders each page of a PDF with PdfBox and saves it as a PNG in the app's files directory under
 * a new unique name. The saved paths are returned in page order.
 */
package com.pelletro.documentass.Tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Utils.IdGenerate;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * pdf 转图片
 */
public class PDFToImage {
    /**
     * 把每一页保存为应用目录下的 png，按页序返回路径；转换失败的页为 null
     */
    public static List<String> pdfToBitmap(Context context, File pdfFile) {
        List<String> paths = new ArrayList<>();
        try (PDDocument document = PDDocument.load(pdfFile)) {
            PDFRenderer renderer = new PDFRenderer(document);
            // Index i of the result is page i, because a failed page adds null instead of being
            // skipped; saveBitmpToAPPFile also returns null when writing fails.
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                try {
                    Bitmap bitmap = renderer.renderImage(i);
                    paths.add(DocumentAssApplication.getInstance().saveBitmpToAPPFile(bitmap, IdGenerate.generateUniqueID()));
                } catch (IOException e) {
                    e.printStackTrace();
                    paths.add(null);
                }
            }
        } catch (IOException e) {
            // If the document cannot be loaded, the returned list is empty.
            e.printStackTrace();
        }
        return paths;
    }
}
