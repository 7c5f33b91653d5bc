/*
 * One page of hotel rows with its paging counters; the row list stays null until it is assigned.
 */
package com.ellefen.model.ViewModel.qthotel;

import java.util.List;

public class QTHotelListEntity {
    public int TotalCount;
    public int TotalPage;
    public int PageNumber;
    public List<QTHotelList> ResponseResultList;
}
