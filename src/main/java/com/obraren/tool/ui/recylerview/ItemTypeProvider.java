/*
 * Lets a data item report its own item type as an int.
 */
package com.obraren.tool.ui.recylerview;

/**
 * @desc 条目提供者，作用是根据数据获得条目类型
 */
public interface ItemTypeProvider {
    int getItemType();
}
