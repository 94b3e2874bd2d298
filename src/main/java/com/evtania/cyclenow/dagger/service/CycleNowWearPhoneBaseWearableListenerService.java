/*
 * Wearable listener service base that supplies one ServiceScopeModule, wrapping this service as
 * its Context, as its service modules.
 */
package com.evtania.cyclenow.dagger.service;

import com.evtania.cyclenow.frankdu.dagger.BaseWearableListenerService;

public abstract class CycleNowWearPhoneBaseWearableListenerService extends BaseWearableListenerService {

    @Override
    protected Object[] getServiceModules() {
        return new Object[]{new ServiceScopeModule(this)};

    }

}
