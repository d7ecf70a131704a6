package portmodel;

/**
 * One slice of the consolidated portfolio pie and its label row: the holding type's name, its
 * color resource id and its share of the total in percent.
 */
public class PieSliceModel {
    public String label;
    public int colorRes;
    public float percent;
}
