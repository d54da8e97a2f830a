/*
 * Holds one prize won by the user. It records what was won (cms_title, item_info, item_id,
 * pictures), its state (status, end_mark, end_info), how it is redeemed (exchange_code, way,
 * way_text) and contact fields (address, name, phone). Fields are set one by one through setters;
 * no constructor fills them and nothing is derived. Most String getters go through
 * HashUtils.safeString, while getUrl, getPics and getTime return the raw field.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.util.List;

/**
 * 我的奖品对象
 */
public class Cdtv5MyAwardStruct{

    /**
     * Held as a String like the other identifiers; no format is checked when it is set.
     */
    private String record_id;
    private String cms_title;
    private String pic_small;
    private String url;
    private String item_info;
    private String status;
    private String end_mark;
    private String end_info;
    /**
     * A time as text, separate from the numeric time field; nothing here converts or compares the
     * two.
     */
    private String got_time;
    private String exchange_code;
    /**
     * Contact fields, returned through HashUtils.safeString like the other text fields.
     */
    private String address;
    private String name;
    private String phone;
    /**
     * Primitive long, so it reads 0 when never set; its unit is not fixed here.
     */
    private long time;
    private String from;
    private String item_id;
    private String way;
    private String way_text;
    private String channel_name;
    private String program;
    private String title;
    /**
     * Stored and returned as the same List reference, so changes a caller makes to the list from
     * getPics show up in this record.
     */
    private List<String> pics;

    public String getAddress() {
        return HashUtils.safeString(address);
    }

    public String getChannel_name() {
        return HashUtils.safeString(channel_name);
    }

    public String getCms_title() {
        return HashUtils.safeString(cms_title);
    }

    public String getEnd_info() {
        return HashUtils.safeString(end_info);
    }

    public String getEnd_mark() {
        return HashUtils.safeString(end_mark);
    }

    public String getExchange_code() {
        return HashUtils.safeString(exchange_code);
    }

    public String getFrom() {
        return HashUtils.safeString(from);
    }

    public String getGot_time() {
        return HashUtils.safeString(got_time);
    }

    public String getItem_id() {
        return HashUtils.safeString(item_id);
    }

    public String getItem_info() {
        return HashUtils.safeString(item_info);
    }

    public String getName() {
        return HashUtils.safeString(name);
    }

    public String getPhone() {
        return HashUtils.safeString(phone);
    }

    public String getPic_small() {
        return HashUtils.safeString(pic_small);
    }

    /**
     * Returns null when setPics was never called, since no empty list is substituted.
     */
    public List<String> getPics() {
        return pics;
    }

    public String getProgram() {
        return HashUtils.safeString(program);
    }

    public String getRecord_id() {
        return HashUtils.safeString(record_id);
    }

    public String getStatus() {
        return HashUtils.safeString(status);
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    /**
     * Returns the field as is and may be null, unlike the String getters that go through
     * HashUtils.safeString.
     */
    public String getUrl() {
        return url;
    }

    public String getWay() {
        return HashUtils.safeString(way);
    }

    public String getWay_text() {
        return HashUtils.safeString(way_text);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCms_title(String cms_title) {
        this.cms_title = cms_title;
    }

    public void setEnd_info(String end_info) {
        this.end_info = end_info;
    }

    public void setEnd_mark(String end_mark) {
        this.end_mark = end_mark;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGot_time(String got_time) {
        this.got_time = got_time;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_info(String item_info) {
        this.item_info = item_info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    /**
     * Stores the given reference directly; a later change to that list is seen here.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Any long is accepted, negative values included; no range is checked.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setWay_text(String way_text) {
        this.way_text = way_text;
    }
}
