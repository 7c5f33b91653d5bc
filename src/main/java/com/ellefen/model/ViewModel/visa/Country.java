package com.ellefen.model.ViewModel.visa;

public class Country {

    private String id;
    private String countryName;
    private String countryIcon;

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryIcon() {
        return countryIcon;
    }
}
