/*
 * An immutable list row holding a title, an image resource id and the id of the record it stands
 * for, all set in the constructor.
 */
package com.pelletro.mylibrary.Enity;

/**
 * 列表项：标题、图片 id 与记录 id
 */
public class Recyle01 {
    private String t1;
    private int img1;
    private Long id;

    public Recyle01(String t1, int img1, Long id) {
        this.t1 = t1;
        this.img1 = img1;
        this.id = id;
    }

    public String getT1() {
        return t1;
    }

    public int getImg1() {
        return img1;
    }

    public Long getId() {
        return id;
    }
}
