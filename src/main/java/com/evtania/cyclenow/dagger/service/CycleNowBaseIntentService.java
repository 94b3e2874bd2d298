/*
 * Base for intent services that hands its superclass one ServiceScopeModule built around the
 * service itself as the Context.
 */
package com.evtania.cyclenow.dagger.service;

import com.evtania.cyclenow.frankdu.dagger.BaseIntentService;

public abstract class CycleNowBaseIntentService extends BaseIntentService {

    public CycleNowBaseIntentService(String name) {
        super(name);
    }


    @Override
    protected Object[] getServiceModules() {
        return new Object[]{new ServiceScopeModule(this)};
    }
}
