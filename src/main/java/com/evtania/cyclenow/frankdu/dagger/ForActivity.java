package com.evtania.cyclenow.frankdu.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier for objects tied to a single {@link android.app.Activity} instance.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity { }
