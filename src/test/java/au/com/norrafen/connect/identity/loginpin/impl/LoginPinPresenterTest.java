/*
 * Checks, through recorded calls, what LoginPinPresenter passes to its model, view and navigator.
 * recorder builds a dynamic proxy for an interface, and each call on it appends its prefix plus
 * the method name to the shared calls list. Each step then compares that list with the exact calls
 * expected, in order.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import static org.junit.Assert.assertEquals;


import au.com.norrafen.connect.common.configuration.FeatureTogglesImpl;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in with the PIN: the PIN's one-time password goes to the login model, a locked PIN ends
 * the session, and the forgot-PIN link leads to the reset flow or, with reset switched off, to the
 * forgot-PIN help.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPinPresenterTest {

    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, String prefix) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(prefix + method.getName());
            // Boolean methods answer false because a proxy cannot return null for a primitive
            // result; every other method answers null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    @Test
    public void pinLoginAndForgotPinRouting() {
        FeatureTogglesImpl toggles = new FeatureTogglesImpl();
        LoginPinPresenter presenter =
                new LoginPinPresenter(recorder(LoginPinContract.Presenter.class, "model."), null, toggles);
        LoginPinContract.Model2 screen = recorder(LoginPinContract.Model2.class, "screen.");
        LoginPinContract.Navigator navigator = recorder(LoginPinContract.Navigator.class, "nav.");
        presenter.setView(screen);
        presenter.setNavigation(navigator);
        // Drops the calls made while the view and navigator were attached, so only the calls below
        // are compared.
        calls.clear();

        presenter.login("mangled-pin", null);
        presenter.onPinRejected();
        assertEquals(List.of("model.submitPin", "screen.clearSession"), calls);

        calls.clear();
        presenter.onResume();
        // The first onResume runs with reset-user unset and is expected to call onBack; the second
        // runs after the toggle is switched on and is expected to call openHelp.
        toggles.initFeatureToggles(Collections.singletonMap("reset-user", true));
        presenter.onResume();
        assertEquals(List.of("nav.onBack", "nav.openHelp"), calls);
        // Keeps the two recorders strongly reachable until after the assertions.
        Reference.reachabilityFence(screen);
        Reference.reachabilityFence(navigator);
    }
}
