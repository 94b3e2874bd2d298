/*
 * Remote-views service base whose module list holds one ServiceScopeModule built around the
 * service itself as the Context.
 */
package com.evtania.cyclenow.dagger.service;

import com.evtania.cyclenow.frankdu.dagger.BaseRemoveViewsService;

public abstract class CycleNowBaseRemoteViewsService extends BaseRemoveViewsService {

    @Override
    protected Object[] getServiceModules() {
        return new Object[]{new ServiceScopeModule(this)};
    }
}
