package com.evtania.cyclenow.frankdu.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifying annotation for those objects which should always have a direct reference to the
 * application {@link android.content.Context}.
 */
@Retention(RetentionPolicy.RUNTIME) @Qualifier public @interface ForApplication { }
