/*
 * Holds one bitmap_enity row: the id, the owning history id in hisid, a text value in data01 and a
 * time string. DocumentAssApplication fills and stores it.
 */
package com.pelletro.documentass.Enity;

/**
 * 历史记录的图片，hisid 为所属记录的 id
 */
public class BitmapEnity {
    /**
     * Null until insertData stores the row and writes the assigned id back.
     */
    private Long id;
    private Long hisid;
    private String data01;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHisid() {
        return hisid;
    }

    public void setHisid(Long hisid) {
        this.hisid = hisid;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
