/*
 * ObjectBox entity storing one past search text per row; the id stays 0 until a put assigns it.
 */
package com.ralmenix.community.factory.business.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 本地数据库表 - 查询历史
 */
@Entity
public class VillageSearchHistory {

    @Id
    public long id;

    /**
     * 搜索文字
     */
    public String searchText;

    public VillageSearchHistory(String searchText) {
        this.searchText = searchText;
    }

    public VillageSearchHistory() {
    }

}
