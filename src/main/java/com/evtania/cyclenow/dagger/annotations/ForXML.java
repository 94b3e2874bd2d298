/*
 * Dagger qualifier kept at runtime to tell same-typed bindings apart by annotation.
 */
package com.evtania.cyclenow.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForXML {
}
