/*
 * Counts down from a start value and reads as finished only at exactly zero, never below it.
 */
package au.com.norrafen.connect.sdk.identity.domain;

public class ApiCounter {

    private int counter;

    public ApiCounter(int counter){
        this.counter = counter;
    }

    public void decrementCounter(){
        this.counter--;
    }

    public boolean isCounterFinished(){
        return counter == 0;
    }

}
