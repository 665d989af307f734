/*
 * Maps account objects to categories through a fixed class-to-category table, and converts
 * categories to and from ints using enum ordinals. fromAccount feeds toInt(Account). fromInt
 * reverses toInt(AccountCategory) only while the enum's declaration order stays the same.
 */
package au.com.norrafen.accountssdk.util;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.accountssdk.domain.CreditCardAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccount;
import au.com.norrafen.accountssdk.domain.InsuranceAccount;
import au.com.norrafen.accountssdk.domain.InvestmentAccount;
import au.com.norrafen.accountssdk.domain.LeasingAccount;
import au.com.norrafen.accountssdk.domain.NabTravelCardAccount;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.domain.QuickBalanceAccount;
import au.com.norrafen.accountssdk.domain.RewardAccount;
import au.com.norrafen.accountssdk.domain.SecuritiesAccount;

import java.util.HashMap;
import java.util.Map;

public class AccountCategoryMapper {
	/**
	 * Filled once in the static block and only read after that; keys are exact runtime classes.
	 */
	private static final Map<Class<? extends Account>, AccountCategory> categoriesByAccountClass = new HashMap<Class<? extends Account>, AccountCategory>();
	
	static {		
		categoriesByAccountClass.put(DomesticAccount.class, AccountCategory.DOMESTIC);
		categoriesByAccountClass.put(CreditCardAccount.class, AccountCategory.CARDS);
		// Both card account classes share CARDS, so the category alone cannot tell them apart.
		categoriesByAccountClass.put(CardAccount.class, AccountCategory.CARDS);
		categoriesByAccountClass.put(NabTravelCardAccount.class, AccountCategory.NTC);
		categoriesByAccountClass.put(QuickBalanceAccount.class, AccountCategory.QUICKBALANCE);
		categoriesByAccountClass.put(PortfolioAccount.class, AccountCategory.PACKAGES);
		categoriesByAccountClass.put(RewardAccount.class, AccountCategory.REWARDS);
		categoriesByAccountClass.put(InvestmentAccount.class, AccountCategory.INVESTMENTS);
		categoriesByAccountClass.put(InsuranceAccount.class, AccountCategory.INSURANCE);
		categoriesByAccountClass.put(SecuritiesAccount.class, AccountCategory.SECURITIES);
		categoriesByAccountClass.put(LeasingAccount.class, AccountCategory.LEASING);
	}

	public static AccountCategory fromAccount(Account account) {
		// Matches only the exact runtime class, so a subclass of a listed type falls to UNKNOWN; a
		// null account throws NullPointerException.
		AccountCategory category = categoriesByAccountClass.get(account.getClass());
		return category == null ? AccountCategory.UNKNOWN : category;
	}

	public static int toInt(Account account) {
		return toInt(fromAccount(account));
	}

	public static int toInt(AccountCategory category) {
		// The ordinal follows declaration order in AccountCategory, so inserting or reordering
		// constants changes every stored number.
		return category.ordinal();
	}
	
	public static AccountCategory fromInt(int category) {
		// Any int outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
		return AccountCategory.values()[category];
	}
}
