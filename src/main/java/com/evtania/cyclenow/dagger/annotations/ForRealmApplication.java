/*
 * Runtime-retained qualifier letting Dagger hold this binding apart from same-typed ones.
 */
package com.evtania.cyclenow.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForRealmApplication { }
