package symbol;

import java.io.Serializable;
import java.util.ArrayList;

/** Carries the picked symbols through an Intent extra. */
public class SymbolSelection<T> implements Serializable {
    public ArrayList<T> items = new ArrayList<>();
}
