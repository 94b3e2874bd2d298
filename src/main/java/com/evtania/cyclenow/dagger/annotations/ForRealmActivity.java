/*
 * Qualifier for Dagger, retained at runtime, that distinguishes bindings sharing one type.
 */
package com.evtania.cyclenow.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForRealmActivity { }
