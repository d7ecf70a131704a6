package qd;

public final class SymbolInfo {
}
