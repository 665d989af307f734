/*
 * Checks the presenter by recording every call it makes on its collaborators. recorder builds a
 * dynamic proxy for a contract interface. The proxy appends the prefix and method name to calls,
 * plus ":" and the first argument when that argument is a String, and returns null. Each step
 * clears calls, calls the presenter once, then compares the whole ordered list, so an extra,
 * missing or reordered call fails.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import static org.junit.Assert.assertEquals;


import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal-information step of the user reset: the date of birth and email address are
 * checked before the answers go to the model, and a successful submit ends the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationInteractorTest {

    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, String prefix) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(prefix + method.getName() + (args == null || args.length == 0 || !(args[0] instanceof String) ? "" : ":" + args[0]));
            // Returning null suits void methods; an interface method with a primitive return type
            // would throw NullPointerException when null is unboxed.
            return null;
        });
    }

    @Test
    public void answersAreCheckedBeforeTheResetIsSubmitted() {
        PersonalInformationInteractor presenter =
                new PersonalInformationInteractor(recorder(PersonalInformationContract.PersonalInformationModel.class, "model."));
        // Building the presenter may already call the model, so clearing here keeps those calls
        // out of the first comparison.
        calls.clear();
        // The presenter holds these weakly, so the test keeps them.
        PersonalInformationContract.PersonalInformationView view =
                recorder(PersonalInformationContract.PersonalInformationView.class, "view.");
        PersonalInformationContract.PersonalInformationNavigator navigator =
                recorder(PersonalInformationContract.PersonalInformationNavigator.class, "nav.");
        presenter.setView(view);
        presenter.setNavigation(navigator);

        // An empty date and an address without "@" are the first case.
        presenter.saveDetails("", "not-an-email");
        assertEquals(List.of("view.showSuccess", "view.showTitleSelector"), calls);

        calls.clear();
        // 32/01/1990 is not a real date, while the address is well formed.
        presenter.saveDetails("32/01/1990", "jo@bank.example");
        assertEquals(List.of("view.showError4", "model.setEmailAddress:jo@bank.example"), calls);

        calls.clear();
        // A real date and a well-formed address are the last input case.
        presenter.saveDetails("28/02/1990", "jo@bank.example");
        assertEquals(List.of("model.setPhoneNumber:28/02/1990", "model.setEmailAddress:jo@bank.example", "model.startReset"), calls);

        calls.clear();
        presenter.onSubmitSucceeded();
        assertEquals(List.of("view.dismissLoading", "nav.showResetSuccess"), calls);
        // The fences keep view and navigator strongly reachable up to this point, so a garbage
        // collection cannot clear the presenter's references before onSubmitSucceeded has used
        // them.
        java.lang.ref.Reference.reachabilityFence(view);
        java.lang.ref.Reference.reachabilityFence(navigator);
    }
}
