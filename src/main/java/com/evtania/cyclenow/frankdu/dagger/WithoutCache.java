package com.evtania.cyclenow.frankdu.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier annotation for objects that should be instantiated with caching disabled.
 * <p/>
 * Usage is typically:
 * <pre>{@code
 *
 * \@Inject @WithoutCache Client mClient;
 * }</pre>
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface WithoutCache { }
