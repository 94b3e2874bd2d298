package com.evtania.cyclenow.frankdu.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier for any service-specific object to request their {@link android.app.Service} as a
 * {@link android.content.Context}.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForService { }
