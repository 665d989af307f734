/*
 * An interface with no methods, which BankingRepository passes to Retrofit's create to obtain a
 * proxy.
 */
package au.com.norrafen.banking.service;

public interface ServiceMarker {
}
