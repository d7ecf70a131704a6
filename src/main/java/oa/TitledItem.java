package oa;

/**
 * An entry of the option-info pick list (CommonItemDialog): the list shows its title.
 */
public interface TitledItem {
    String getTitle();
}
