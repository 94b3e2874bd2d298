/*
 * Wraps a Network as a picker row, with its name as the title and its id as the key. For example,
 * city Paris, country FR and source S give the subtitle "Paris FR by S", with " (Unofficial)"
 * added for unofficial sources.
 */
package com.evtania.cyclenow.validator;

import com.evtania.cyclenow.api.common.Network;
import com.evtania.cyclenow.uicommon.genericpicker.GenericPickerListItem;

class NetworkPickerListItem extends GenericPickerListItem {

    private final Network network;

    NetworkPickerListItem(Network network) {
        super(network.getName(), network.getId(), PickedType.OTHER);

        this.network = network;

        String suffix = " by ";

        // The id bixi-toronto always shows a fixed source label instead of the id source's
        // friendly name.
        String networkSource = network.getId().equals("bixi-toronto") ? "BikeShareTO" : network.getIdSource().getFriendlyName();

        suffix += networkSource;

        if (network.isUnofficialSource()) {
            suffix += " (Unofficial)";
        }

        setSubTitle(network.getCityName() + " " + network.getCountryCode() + suffix);
    }

    public Network getNetwork() {
        return network;
    }
}
