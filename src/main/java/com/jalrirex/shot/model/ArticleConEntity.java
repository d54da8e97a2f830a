/*
 * Bundles a list of AticleBean items with a single ReadilyShootTypeBean channel and a Pagebar for
 * paging, as a BaseEntity. Plain getters and setters move the three values in and out with no
 * checks.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.util.List;


public class ArticleConEntity extends BaseEntity{

    private static final long serialVersionUID = 1L;
    private List<AticleBean> list;
    private ReadilyShootTypeBean channel;
    /**
     * Pagebar has package access, unlike the other two fields, so code in the same package can
     * read or replace it without the accessors.
     */
    Pagebar pagebar;

    public ReadilyShootTypeBean getChannel() {
        return channel;
    }

    public List<AticleBean> getList() {
        return list;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setChannel(ReadilyShootTypeBean channel) {
        this.channel = channel;
    }

    public void setList(List<AticleBean> list) {
        this.list = list;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    @Override
    public String toString() {
        // Prints the constant serialVersionUID next to the three fields, so every instance shows 1
        // there.
        return "ArticleConEntity{" +
                "serialVersionUID=" + serialVersionUID +
                ", list=" + list +
                ", channel=" + channel +
                ", pagebar=" + pagebar +
                '}';
    }
}
