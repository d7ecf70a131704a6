package sc;

public final class RowItem {
}
