/*
 * Dagger qualifier, kept at runtime, that separates one binding from same-typed bindings.
 */
package com.evtania.cyclenow.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForRealm {
}
