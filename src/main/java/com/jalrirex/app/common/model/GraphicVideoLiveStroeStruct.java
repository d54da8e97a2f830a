/*
 * Plain data holder for a product entry: id, sort order, title, cover image, price with its
 * prefix, and a JumpModel for navigation. Setters and getters store and return each field
 * unchanged, so null values pass straight through to callers.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

public class GraphicVideoLiveStroeStruct extends BaseBean {

    private String id; //商品id
    /**
     * Order is kept as a String, so any sorting by it must parse it first; comparing the strings
     * directly would put "10" before "2".
     */
    private String order; //排序
    private String title; //标题
    private String thumb; //封面
    private String price; //价格
    private JumpModel jump;
    private String price_prefix;

    public GraphicVideoLiveStroeStruct() {
    }

    public String getId() {
        return id;
    }

    public JumpModel getJump() {
        return jump;
    }

    public String getOrder() {
        return order;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists every field except price_prefix, and prints jump through JumpModel's own toString.
        return "GraphicVideoLiveStroeStruct{" +
                "id='" + id + '\'' +
                ", order='" + order + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", price='" + price + '\'' +
                ", jump=" + jump +
                '}';
    }
}
