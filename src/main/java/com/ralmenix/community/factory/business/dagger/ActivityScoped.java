/*
 * Scope marking bindings kept once per activity subcomponent; retained at runtime and documented.
 */
package com.ralmenix.community.factory.business.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
