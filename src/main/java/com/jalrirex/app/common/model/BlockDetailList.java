/*
 * Holds one block's detail: its id, its name, an order value kept as a string, and a list of the
 * same Block.MenusEntity entries used inside Block. Every getter returns its field unchanged, with
 * no HashUtils wrapping, so unset values come back as null.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

public class BlockDetailList implements Serializable{


    /**
     * Explicit serial version, fixed so that serialized objects stay readable while the class
     * keeps the same fields.
     */
    private static final long serialVersionUID = -6465237897027410019L;

    private List<Block.MenusEntity> menus;
    private String block_id;
    private String name;
    /**
     * Stored as text, so ordering by it compares strings: "10" sorts before "9" unless parsed
     * first.
     */
    private String order;
    public void setMenus(List<Block.MenusEntity> menus) {
        this.menus = menus;
    }
    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public List<Block.MenusEntity> getMenus() {
        return menus;
    }
    public String getBlock_id() {
        return block_id;
    }
    public String getName() {
        return name;
    }
    public String getOrder() {
        return order;
    }


    @Override
    public String toString() {
        return "BlockDetailList{" +
                "menus=" + menus +
                ", block_id='" + block_id + '\'' +
                ", name='" + name + '\'' +
                ", order='" + order + '\'' +
                '}';
    }

}
