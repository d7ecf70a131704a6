package list.reorder;

/**
 * An adapter whose rows ReorderCallback may move by drag.
 */
public interface ReorderList {
}
