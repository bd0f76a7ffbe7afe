/*
 * Builds and shows a popup menu anchored to a view, with one entry per title and optional icons,
 * and reports the tapped entry to the listener.
 */
package com.pelletro.documentass.CustomView;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * 弹出菜单
 */
public class Pop_tools {
    public static void showPopupMenu(Context context, View view, List<String> titles, Onpoptener onpoptener) {
        showPopupMenu(context, view, titles, null, onpoptener);
    }

    /**
     * resIds 与 titles 一一对应，为每一项的图标
     */
    public static void showPopupMenu(Context context, View view, List<String> titles, int[] resIds, Onpoptener onpoptener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        for (int i = 0; i < titles.size(); i++) {
            // The item id and the order both equal the index, so getItemId() on the tapped item
            // gives its position in titles.
            MenuItem item = popupMenu.getMenu().add(0, i, i, titles.get(i));
            if (resIds != null) {
                // resIds needs at least as many entries as titles.
                item.setIcon(resIds[i]);
            }
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            onpoptener.result(true, item);
            return true;
        });
        popupMenu.show();
    }

    public interface Onpoptener {
        void result(boolean b, MenuItem item);
    }
}
