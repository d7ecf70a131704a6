package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Carries a list through an Intent extra. */
public class ParcelListWrapper<T> implements Serializable {
    public ArrayList<T> list = new ArrayList<>();
}
