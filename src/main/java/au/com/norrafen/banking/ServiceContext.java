/*
 * The builder keeps a DeviceConfig given through a chainable setter and passes itself and that
 * config to BankingService when createService runs. If the setter was never called, the service
 * receives null.
 */
package au.com.norrafen.banking;

import au.com.norrafen.banking.service.BankingService;
import au.com.norrafen.coreSdk.SdkBuilder;

import java.util.concurrent.TimeUnit;

/**
 * Builds the banking client: the SDK settings of SdkBuilder, the providers it initialises with,
 * and how long cached biller details live.
 */
public class ServiceContext extends SdkBuilder<BankingService> {
    /**
     * Five minutes, which is 300000 ms. getCacheTtl always returns this value, because nothing
     * sets another.
     */
    private static final long DEFAULT_CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private DeviceConfig deviceConfig;

    public ServiceContext setConfigurationProvider(DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
        return this;
    }

    public long getCacheTtl() {
        return DEFAULT_CACHE_TTL_MILLIS;
    }

    @Override
    protected BankingService createService() {
        return new BankingService(this, deviceConfig);
    }
}
