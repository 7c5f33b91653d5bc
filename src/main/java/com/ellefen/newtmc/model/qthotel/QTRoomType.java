/*
 * Expandable group header holding a room type name, its lowest price and its rate plans; its
 * expandable children are typed as QTRoomPrice.
 */
package com.ellefen.newtmc.model.qthotel;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QTRoomType extends AbstractExpandableItem<QTRoomPrice> implements MultiItemEntity, Serializable {
    public String TypeName;
    public int MinPrice;
    public List<QTRoomPrice> Price;


    /**
     * Type 0 separates this header from QTRoomPrice rows of type 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks it as a top-level group for expand and collapse.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
