package portmodel;

/**
 * One slice of the portfolio's total pie: a label and its value. Slices sort by size, largest
 * first, so that updatePieChart can fold the smallest into "Other".
 */
public class PieSlice implements Comparable<PieSlice> {
    public String label;
    public double value;

    @Override
    public int compareTo(PieSlice other) {
        return Double.compare(Math.abs(other.value), Math.abs(value));
    }
}
