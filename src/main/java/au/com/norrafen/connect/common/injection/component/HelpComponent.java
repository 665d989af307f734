/*
 * Declares the injection entry points for the help screens; AuthenticatedComponent implements it.
 * Each method returns nothing and only populates members on the activity passed in, so callers
 * hand over an instance that already exists.
 */
package au.com.norrafen.connect.common.injection.component;

import au.com.norrafen.connect.help.presentation.view.ContactUsActivity;
import au.com.norrafen.connect.help.presentation.view.FeedbackActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.help.presentation.view.FrequentlyAskedQuestionsActivity;
import au.com.norrafen.connect.help.presentation.view.PrivacyAndSecurityActivity;
import au.com.norrafen.connect.help.presentation.view.RegistrationHelpActivity;
import au.com.norrafen.connect.help.presentation.view.TermsAndConditionsActivity;

public interface HelpComponent {

    void inject(ContactUsActivity contactUsActivity);

    void inject(ForgotPinActivity forgotPinActivity);

    void inject(FrequentlyAskedQuestionsActivity frequentlyAskedQuestionsActivity);

    void inject(PrivacyAndSecurityActivity privacyAndSecurityActivity);

    void inject(RegistrationHelpActivity registrationHelpActivity);

    void inject(TermsAndConditionsActivity termsAndConditionsActivity);

    /**
     * In AuthenticatedComponent this is the one screen wired with a FeedbackPresenter instead of a
     * HelpPresenter.
     */
    void inject(FeedbackActivity feedbackActivity);
}
