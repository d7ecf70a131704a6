package rd;

public final class ChangeHighlighter {
}
