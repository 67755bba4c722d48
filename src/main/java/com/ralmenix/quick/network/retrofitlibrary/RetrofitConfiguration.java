/*
 * Supplies the connection timeout, services host and network availability used to set up Retrofit.
 */
package com.ralmenix.quick.network.retrofitlibrary;

public interface RetrofitConfiguration {
    long getConnectTimeout();

    String getServicesHost();

    boolean isNetworkAvailable();
}
