package com.ellefen.model.ViewModel.visa;

import java.util.List;

public class CountryData {

    private int total;
    private List<Country> rows;

    public int getTotal() {
        return total;
    }

    public List<Country> getRows() {
        return rows;
    }
}
