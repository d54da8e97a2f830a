/*
 * Extends the menu entry with an OfficialStatusBean and an id read from the entry's jump. The copy
 * constructor turns a plain Block.MenusEntity into this subtype by copying each listed property
 * through the inherited setters.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.official.OfficialStatusBean;

public class MenusEntityOfficialStatus extends Block.MenusEntity{

    private OfficialStatusBean officialStatusBean;

    public MenusEntityOfficialStatus(){}

    /**
     * Returns null when ObjectUtils.isNotEmpty reports no jump. Otherwise it returns the jump's
     * first value.
     */
    public String getOfficialID(){
        if (ObjectUtils.isNotEmpty(getJump())) {
            return getJump().getFirstValue();
        }

        return null;
    }

    public OfficialStatusBean getOfficialStatusBean() {
        return officialStatusBean;
    }

    public void setOfficialStatusBean(OfficialStatusBean officialStatusBean) {
        this.officialStatusBean = officialStatusBean;
    }

    /**
     * Copies twelve properties from the source entry. officialStatusBean is not among them, so it
     * stays null until setOfficialStatusBean is called.
     */
    public MenusEntityOfficialStatus(Block.MenusEntity menusEntity){
        setMenu_id(menusEntity.getMenu_id());
        setName(menusEntity.getName());
        setIcon(menusEntity.getIcon());
        setBlock_id(menusEntity.getBlock_id());
        setType_data(menusEntity.getType_data());
        setIcon_selected(menusEntity.getIcon_selected());
        setSelected(menusEntity.isSelected());
        setPid(menusEntity.getPid());
        setChildren(menusEntity.getChildren());
        setBackground(menusEntity.getBackground());
        setLanding_screen_background(menusEntity.getLanding_screen_background());
        setJump(menusEntity.getJump());
    }

}
