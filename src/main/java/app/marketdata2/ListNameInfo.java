/*
 * Immutable set of main list name, sub list name and board type in which any null becomes an empty
 * string, so no field is ever null.
 */
package app.marketdata2;

import java.io.Serializable;

public final class ListNameInfo implements Serializable {
    public final String mainListName;
    public final String subListName;

    public final String boardType;

    /**
     * Every name is empty, the value DataItem uses when it has no list names.
     */
    public ListNameInfo() {
        this("", "", "");
    }

    public ListNameInfo(String mainListName, String subListName, String boardType) {
        if (subListName == null) {
            subListName = "";
        }
        if (boardType == null) {
            boardType = "";
        }
        if (mainListName == null) {
            mainListName = "";
        }

        this.mainListName = mainListName;
        this.subListName = subListName;
        this.boardType = boardType;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mainListName=").append(this.mainListName);
        sb.append(", subListName=").append(this.subListName);
        sb.append(", boardType=").append(this.boardType);
        return sb.toString();
    }
}
