package com.jalrirex.main.model.response;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.main.model.Newsflash;

import java.util.List;

/**
 * 首页聚合数据实体类
 */
public class HomePageGatherResponse extends BaseBean {

    /**
     * Each field stays null until its setter is called.
     */
    private List<HomePageGather> lists;   // 动态列表
    private Newsflash newsflash;   // 快讯
    private Pagebar pagebar;  // 分页信息

    /**
     * Gets lists.
     *
     * @return the lists
     */
    public List<HomePageGather> getLists() {
        // Getters return the stored references themselves, so callers share these objects with
        // this response.
        return lists;
    }

    /**
     * Gets newsflash.
     *
     * @return the newsflash
     */
    public Newsflash getNewsflash() {
        return newsflash;
    }

    /**
     * Gets pagebar.
     *
     * @return the pagebar
     */
    public Pagebar getPagebar() {
        return pagebar;
    }

    /**
     * Sets lists.
     *
     * @param lists the lists
     */
    public void setLists(List<HomePageGather> lists) {
        this.lists = lists;
    }

    /**
     * Sets newsflash.
     *
     * @param newsflash the newsflash
     */
    public void setNewsflash(Newsflash newsflash) {
        this.newsflash = newsflash;
    }

    /**
     * Sets pagebar.
     *
     * @param pagebar the pagebar
     */
    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    @Override
    public String toString() {
        // Prints the three fields as stored, including nested toString output.
        return "HomePageGatherResponse{" +
                "lists=" + lists +
                ", Newsflash=" + newsflash +
                ", pagebar=" + pagebar +
                '}';
    }
}
