/*
 * Models a block of menu entries. A Block has an id, a name, a type and a list of MenusEntity, and
 * each MenusEntity can hold its own children, forming a tree whose parent link is the pid string.
 * Entries also carry icons, a selected flag, background images, a JumpModel and a TypeDataEntity.
 * Some getters wrap their field in HashUtils.safeString and others return it raw, so check each
 * one before relying on a non-null result.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.util.List;

public class Block extends BaseBean {
    private String block_id;
    private String name;
    private String type;



    /**
     * getMenus hands back this same list object, so changes made through it affect the block
     * itself.
     */
    private java.util.List<MenusEntity> menus;

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }
    public void setName(String name) { 
        this.name = name;
    }
    public String getBlock_id() {
        return HashUtils.safeString(block_id);
    }
    public String getName() {
        return HashUtils.safeString(name);
    }

    /**
     * Unlike getBlock_id and getName, this returns the raw field, which may be null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MenusEntity> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusEntity> menus) {
        this.menus = menus;
    }
    @Override
    public String toString() {
        // Leaves out type, and prints menus recursively through each entry's own toString.
        return "Block [block_id=" + block_id + ", name=" + name  + ", menus="  + menus     + "]";
    }


    /**
     * One menu entry; its children hold further entries of the same type, so a menu may nest to
     * any depth.
     */
    public static class MenusEntity extends BaseBean{

        private static final long serialVersionUID = 1L;

        private String menu_id;
        private String icon;
        private String name;
        private String block_id;
        private TypeDataEntity type_data;
        private JumpModel jump;

        private String icon_selected;
        /**
         * Starts false; setSelected changes only this entry, not its siblings or children.
         */
        private boolean selected;
        /**
         * Id of the parent entry, kept as a string; getPid wraps it in HashUtils.safeString.
         */
        private String pid;
        /**
         * Nested entries, null when never set; getChildren returns this list itself.
         */
        private List<MenusEntity> children;

        private String background;
        private String landing_screen_background;

        /**
         * The two background getters return raw values, unlike the icon getters.
         */
        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getLanding_screen_background() {
            return landing_screen_background;
        }

        public void setLanding_screen_background(String landing_screen_background) {
            this.landing_screen_background = landing_screen_background;
        }

        public JumpModel getJump() {
            return jump;
        }

        public void setJump(JumpModel jump) {
            this.jump = jump;
        }

        public List<MenusEntity> getChildren() {
            return children;
        }

        public void setChildren(List<MenusEntity> children) {
            this.children = children;
        }

        public String getIcon_selected() {
            return HashUtils.safeString(icon_selected);
        }

        public boolean isSelected() {
            return selected;
        }

        public String getPid() {
            return HashUtils.safeString(pid);
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setIcon_selected(String icon_selected) {
            this.icon_selected = icon_selected;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setBlock_id(String block_id) {
            this.block_id = block_id;
        }
        public void setType_data(TypeDataEntity type_data) {
            this.type_data = type_data;
        }
        public String getMenu_id() {
            return HashUtils.safeString(menu_id);
        }
        public String getIcon() {
            return HashUtils.safeString(icon);
        }
        public String getName() {
            return HashUtils.safeString(name);
        }
        public String getBlock_id() {
            return HashUtils.safeString(block_id);
        }
        public TypeDataEntity getType_data() {
            return type_data;
        }


        @Override
        public String toString() {
            // Recurses into children through their own toString, so the output grows with the
            // whole subtree; jump is not printed.
            return "MenusEntity{" +
                    "menu_id='" + menu_id + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", block_id='" + block_id + '\'' +
                    ", type_data=" + type_data +
                    ", icon_selected='" + icon_selected + '\'' +
                    ", selected=" + selected +
                    ", pid='" + pid + '\'' +
                    ", children=" + children +
                    ", background='" + background + '\'' +
                    ", landing_screen_background='" + landing_screen_background + '\'' +
                    '}';
        }

        /**
         * Returns the fixed serial version, 1.
         */
        public long getSerialversionuid() {
            return serialVersionUID;
        }

    }




}
