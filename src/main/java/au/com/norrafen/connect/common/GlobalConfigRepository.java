/*
 * Fetches the global configuration from the identity service and caches the last successful
 * result. getGlobalConfig returns that cache without a network call, and returns null until a
 * fetch succeeds.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

public class GlobalConfigRepository
{
  public static final Integer MAX_RETRIES = Integer.valueOf(5);
  

  private final IdentityService identityService;
  

  private final ErrorEventPublisher errorHandler;
  

  private GlobalConfig globalConfig;
  

  public GlobalConfigRepository(IdentityService identityService, ErrorEventPublisher errorHandler)
  {
    this.identityService = identityService;
    this.errorHandler = errorHandler;
  }
  
  @Nullable
  public GlobalConfig getGlobalConfig()
  {
    return globalConfig;
  }
  
  /**
   * Must run off the main thread. On error the cached value is kept and the result goes to the SSL
   * error mapper, so the returned config may be stale or null.
   */
  @Nullable
  @WorkerThread
  public GlobalConfig fetchGlobalConfig()
  {
    ApiResult<GlobalConfig> result = identityService.getGlobalConfigV2();
    if (result.getError() == null) {
      globalConfig = result.getResponse();
    } else {
      ErrorMapper.handleSslResult(result, errorHandler);
    }
    return globalConfig;
  }
}
