/*
 * Checks whether an account carries an enabled flag with a given identifier.
 */
package au.com.norrafen.accountssdk.util;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.AccountLevelFlag;

@Deprecated
public class AccountLevelFlagUtil {

    public static <AccountIdentifierT extends AccountIdentifier>boolean isAccountLevelFlagEnabled(Account<AccountIdentifierT> account, String identifier){
        if (identifier != null && account != null && account.getAccountLevelFlags() != null) {
          for(AccountLevelFlag accountLevelFlag : account.getAccountLevelFlags()){
            // The first enabled, non-null flag with an equal identifier returns true. A disabled
            // duplicate doesn't stop the search. A null account, identifier or flag list gives
            // false.
            if(accountLevelFlag != null && identifier.equals(accountLevelFlag.getIdentifier()) && accountLevelFlag.isEnabled()){
              return true;
            }
          }
        }
        return false;
    }
}
