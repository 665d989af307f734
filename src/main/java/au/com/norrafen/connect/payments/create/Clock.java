/*
 * Abstracts the current time behind one method: SystemClock makes a new Date on each call, while
 * FixedClock returns the same Date instance it was built with, every time.
 */
package au.com.norrafen.connect.payments.create;

import androidx.annotation.NonNull;

import java.util.Date;

public interface Clock {

    @NonNull
    Date now();

    class SystemClock implements Clock {

        @NonNull
        @Override
        public Date now() {
            return new Date();
        }
    }

    class FixedClock implements Clock {

        public final Date date;

        public FixedClock(Date date) {
            this.date = date;
        }

        @NonNull
        @Override
        public Date now() {
            return date;
        }
    }
}
