/*
 * Drives the accounts summary controller with recording proxies: one InvocationHandler answers
 * every interface, giving the fixed load state, account list, group and balance type to getters
 * and recording every other call, prefixed by its role, in calls. The test binds the view, then
 * pushes an error state, then refreshes. It clears calls between steps so each assertion sees only
 * the calls that step made, in order.
 */
package au.com.norrafen.connect.accounts.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.Registry;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The accounts summary controller between the model's load states and the screen: a ready list is
 * shown with its balances, an error empties the screen, and pull to refresh reloads the balances.
 * Model, screen and registry are recording proxies of the contract interfaces.
 */
public class AccountsControllerTest {

    /**
     * Prefixed names of the non-getter calls made on any proxy, in call order; the getter cases
     * return before they reach the add.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<AccountViewModel> accounts =
            Collections.singletonList(new AccountViewModel(new CurrentAccount()));
    /**
     * Returned by every getState, whichever proxy is asked.
     */
    private AccountsContract.AccountsState state = AccountsContract.AccountsState.ACCOUNT_LIST_READY;
    /**
     * The argument of the last showLoadStatus call made on the screen.
     */
    private AccountsState shown;

    @Test
    public void readyListIsShownErrorsEmptyTheScreenAndRefreshReloads() {
        // setView comes before bindView so the calls bindView makes land on the recording screen.
        AccountsControllerImpl controller = new AccountsControllerImpl(
                record(AccountsContract.AccountsPresenter.class, "model."),
                record(Registry.class, "registry."));
        controller.setView(record(AccountsContract.AccountsScreen.class, "view."));

        controller.bindView();
        assertEquals(Collections.singletonList(accounts.get(0)), shown.getAccounts());
        // The screen gets a list equal to the model's, but not the same instance.
        assertNotSame(accounts, shown.getAccounts());
        assertEquals(AccountsContract.BalanceType.CURRENT, shown.getSortOrder());
        // containsAll checks only that each call happened; call order is checked in the two later
        // steps.
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList(
                "view.showContent", "view.showBalanceFilter", "view.showLoadStatus", "view.setLoadStatus", "view.enableRefresh")));

        calls.clear();
        controller.onStateChanged(AccountsContract.AccountsState.ACCOUNTS_ERROR);
        assertEquals(Arrays.asList("view.showEmptyState", "view.showContent", "view.hideContent"), calls);

        calls.clear();
        controller.onRefresh();
        assertEquals(Arrays.asList("model.retry", "view.disableRefresh"), calls);
    }

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type, final String prefix) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                switch (name) {
                    case "getState": return state;
                    case "getAccounts": return accounts;
                    case "getAccountGroup": return new AccountGroup("ACCOUNT_GROUP_ID_ALL", "All accounts", null, null);
                    case "getBalanceType": return AccountsContract.BalanceType.CURRENT;
                    // Listener and id lookups get null, and like the other getters they return
                    // before being recorded.
                    case "addListener": case "getAccountId": case "getAccountGroupId": case "take": return null;
                    case "showLoadStatus": shown = (AccountsState) args[0]; break;
                    default: break;
                }
                calls.add(prefix + name);
                // A null result cannot be unboxed into a boolean return, so boolean methods get
                // false and all other methods get null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }
}
