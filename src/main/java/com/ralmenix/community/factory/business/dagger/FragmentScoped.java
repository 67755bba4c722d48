/*
 * Scope annotation retained at runtime. Bindings marked with it are shared within one fragment
 * subcomponent.
 */
package com.ralmenix.community.factory.business.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScoped {}
