// Stand-in for Material's R.styleable.MaterialCalendar: for compiling.
package styleable;

import labs.onyx.gasbookingapp.R;

public final class Styleable {
    public static final int[] materialCalendar = R.styleable.MaterialCalendar;

    private Styleable() {
    }
}
