package com.evtania.cyclenow.dagger.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Defines injectable Dedux nav promoter.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NavPromoterDedux {}
