package com.ralmenix.community.factory.business.ui.main;

import dagger.Module;

/**
 * MainActivity has no presenter: its injected members (repository, message box) are
 * component-wide bindings, so this module adds nothing.
 */
@Module
public abstract class MainModule {
}
