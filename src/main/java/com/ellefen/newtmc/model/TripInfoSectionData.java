/*
 * A section-list entry that is either a header row, carrying a header string plus an extra
 * tripInfo string, or a content row wrapping one TripDetailEntity.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TripInfoSectionData extends SectionEntity<TripDetailEntity> {
    /**
     * The isHeader flag passes through to SectionEntity unchanged, so calling this constructor
     * with false still makes a non-header row with no TripDetailEntity.
     */
    public TripInfoSectionData(boolean isHeader, String header,String tripInfo) {
        super(isHeader, header);
        this.tripInfo=tripInfo;
    }

    /**
     * Content rows leave tripInfo null unless setTripInfo is called afterwards.
     */
    public TripInfoSectionData(TripDetailEntity tripDetailEntity) {
        super(tripDetailEntity);

    }

    public String getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(String tripInfo) {
        this.tripInfo = tripInfo;
    }

    private String tripInfo;

}
