/*
 * Declares the two injection entry points that fill the members of the logged-out and logged-in
 * help fragments. DaggerHelpComponent implements both.
 */
package au.com.norrafen.connect.help.presentation.di;

import au.com.norrafen.connect.help.presentation.view.LoggedInHelpFragment;
import au.com.norrafen.connect.help.presentation.view.LoggedOutHelpFragment;

public interface HelpComponent {

    // @formatter:off
    void injectLoggedOutHelp(LoggedOutHelpFragment fragment);
    void injectLoggedInHelp(LoggedInHelpFragment fragment);
    // @formatter:on

}
