package pd;

public final class SymbolList {
}
