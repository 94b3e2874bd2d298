package com.evtania.cyclenow.api.citybikes.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Network;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * One network of the CityBikes API. The network list carries no stations; a single network
 * response does. CityBikes gives no area, so the corners are the network's own point.
 */
public class CityBikeNetwork implements Network {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private Location location;
    /**
     * Sent as a string or as an array; CompanyDeserializer turns both into a list.
     */
    @SerializedName("company")
    @Expose
    private Company company;
    @SerializedName("stations")
    @Expose
    private List<CityBikesStation> stations;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<CityBikesStation> getStations() {
        return stations;
    }

    @Override
    public String getDomain() {
        return null;
    }

    @Override
    public IdSource getIdSource() {
        return IdSource.CITYBIKES;
    }

    /**
     * CityBikes relays some Nextbike systems; those are told by a company name containing
     * "nextbike" in any case, as NetworkConfig does.
     */
    @Override
    public boolean isUnofficialSource() {
        final String companyNames = getCompanyNames();
        return companyNames != null && companyNames.toLowerCase().contains("nextbike");
    }

    /**
     * Company names joined with ", ", or null when none were sent.
     */
    @Override
    public String getCompanyNames() {
        if (company == null || company.getCompany() == null) {
            return null;
        }
        return StringUtils.join(company.getCompany(), ", ");
    }

    /**
     * CityBikes stations report empty slots.
     */
    @Override
    public boolean isShowFreeRacks() {
        return true;
    }

    @Override
    public boolean isReturnToOfficialOnly() {
        return false;
    }

    @Override
    public String getCityName() {
        return location.getCity();
    }

    @Override
    public String getCountryCode() {
        return location.getCountry();
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public double getSouthWestLatitude() {
        return getLatitude();
    }

    @Override
    public double getSouthWestLongitude() {
        return getLongitude();
    }

    @Override
    public double getNorthEastLatitude() {
        return getLatitude();
    }

    @Override
    public double getNorthEastLongitude() {
        return getLongitude();
    }
}
