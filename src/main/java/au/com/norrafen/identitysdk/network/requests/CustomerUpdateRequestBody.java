/*
 * Pairs a built CustomerUpdateRequest with an AuthzAnswer so that both are carried in one request
 * body. Both are stored as given, without null checks.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.api.AuthzAnswer;

/**
 * Request body to update customer details.
 */
public class CustomerUpdateRequestBody {

   private final CustomerUpdateRequest customerUpdateRequest;
   private final AuthzAnswer authzAnswer;

   public CustomerUpdateRequestBody(CustomerUpdateRequest customerUpdateRequest, AuthzAnswer authzAnswer) {
      this.customerUpdateRequest = customerUpdateRequest;
      this.authzAnswer = authzAnswer;
   }

   public CustomerUpdateRequest getCustomerUpdateRequest() {
      return customerUpdateRequest;
   }

   public AuthzAnswer getAuthzAnswer() {
      return authzAnswer;
   }
}
