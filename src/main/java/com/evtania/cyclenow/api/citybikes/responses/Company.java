package com.evtania.cyclenow.api.citybikes.responses;

import java.util.List;

/**
 * Operator names of a network. CompanyDeserializer fills it from either a single string or an
 * array of strings, so it always holds a list.
 */
public class Company {

    private List<String> company;

    public List<String> getCompany() {
        return company;
    }

    public void setCompany(List<String> company) {
        this.company = company;
    }
}
