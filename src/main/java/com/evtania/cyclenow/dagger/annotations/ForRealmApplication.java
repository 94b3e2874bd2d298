package com.evtania.cyclenow.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier2;

/**
 * Member-less marker; RUNTIME retention keeps it readable through reflection at runtime.
 */
@Qualifier2
@Retention(RetentionPolicy.RUNTIME)
public @interface ForRealmApplication { }
