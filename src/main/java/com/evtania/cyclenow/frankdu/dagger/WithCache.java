package com.evtania.cyclenow.frankdu.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier annotation for objects that should be instantiated with caching enabled.
 * <p/>
 * Usage is typically:
 * <pre>{@code
 *
 * \@Inject @WithCache Client mCachingClient;
 * }</pre>
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface WithCache { }
