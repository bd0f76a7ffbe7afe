/*
 * Holds one his_data row, with the same eight fields in column order; DocumentAssApplication
 * builds these from cursors and stores them through insertData.
 */
package com.pelletro.documentass.Enity;

/**
 * 历史记录
 */
public class HisData {
    /**
     * Null for a new record, so insertData lets SQLite assign it; a set value makes insertData
     * replace the row with that id.
     */
    private Long id;
    private String title;
    private String time;
    private String mode;
    /**
     * querytxt checks for existing records by an exact match on this value.
     */
    private String path;
    private String type;
    private String data01;
    private String data02;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }
}
