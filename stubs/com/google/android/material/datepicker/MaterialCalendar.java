// Stand-in for Material's MaterialCalendar: type only, for compiling.
package com.google.android.material.datepicker;

public class MaterialCalendar {
}
