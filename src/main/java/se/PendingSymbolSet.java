package se;

public final class PendingSymbolSet {
}
