/*
 * Contract for one startup step: initialise runs it and reports an InitialisationOutcome.
 */
package au.com.norrafen.connect.initialisation;

public interface InitialisationStep {

    InitialisationOutcome initialise();
}
