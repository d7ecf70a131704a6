package com.google.android.material.datepicker;

/** Stand-in: a confirm listener of the s_2 date picker, run when its confirm button is tapped. */
public interface t_2 {
    void a();
}
