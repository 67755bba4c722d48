/*
 * Base interfaces for an MVP layout: a view renderer with spinner, toast, snackbar and
 * back-navigation calls, a presenter with start(T) and detach(), a data source, and a resettable
 * repository.
 */
package com.ralmenix.quick.component.mvp;

/**
 * MVP 各层的基础接口
 */
public interface Contract {

    interface ViewRenderer {
        void showSpinner();

        void showSpinner(String message);

        void hideSpinner();

        void showToast(String message, Object... args);

        void showSnackBar(String message, Object... args);

        void goBack();

        boolean checkIfCanGoBack();
    }

    interface Presenter<T> {
        void start(T t);

        void detach();
    }

    interface DataSource {
    }

    interface Repository {
        void reset();
    }
}
